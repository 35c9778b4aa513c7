// Stand-in for the game-center SDK's player report.
package com.nearme.game.sdk.common.model.biz;

import java.util.Arrays;
import java.util.Map;

public class ReportUserGameInfoParam {

    private final String text;

    public ReportUserGameInfoParam(String roleName, String roleLevel, int power, String coin, String gem, String vip, Map<String, Number> extra) {
        text = Arrays.asList(roleName, roleLevel, power, coin, gem, vip, extra).toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
