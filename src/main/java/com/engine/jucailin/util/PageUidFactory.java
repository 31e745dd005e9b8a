/*
 * Maps a list page key to a fixed page identifier string and returns "" for unknown keys, so each
 * list keeps a stable id.
 */
package com.engine.jucailin.util;

import java.util.UUID;

public class PageUidFactory {

    public static String getHrmPageUid(String param) {
        // Keys are compared exactly, including case.
        if ("KQPersonGroupList".equals(param)) {
            // 考勤人员组
            return "d0c6abf5-b722-4187-ac6c-e8735a01c329";
        } else if("KQCycleSettingList".equals(param)) {
            // 周期配置
            return "01c6e218-5d4a-4826-9e4a-d123924d58ce";
        } else if("KQCycleList".equals(param)) {
            // 周期开账
            return "c1dc1669-8a8d-4c4f-b80c-c9a3e2eaa0dc";
        } else if("KQCycledetailList".equals(param)) {
            // 开账详情
            return "ace2b4e9-7922-4049-8758-b1c5bcc2c962";
        } else if("KQCalendarSettingList".equals(param)) {
            // 日历设置
            return "5b0f3c1e-2d7a-4e8b-9c41-7f6a2e9d8b13";
        }
        return "";
    }

    /**
     * Prints ten random UUIDs to standard error; it plays no part in getHrmPageUid, whose mappings
     * are literal.
     */
    public static void main(String[]args) {
        // test
        for(int i =0;i<10;i++) {
            UUID uuid = UUID.randomUUID();
            System.err.println(uuid);
        }
    }
}
