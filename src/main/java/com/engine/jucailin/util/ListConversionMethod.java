/*
 * Turns stored codes into display text for list columns. The code-to-label methods compare the
 * string against fixed codes and return "" for any other value. getCycleName and
 * getCalendarNameById instead look a name up by numeric id with a single-row query through
 * DbTools. getDepartMentName asks DepartmentComInfo for the name.
 */
package com.engine.jucailin.util;

import java.util.Map;

import weaver.general.Util;
import weaver.hrm.company.DepartmentComInfo;

/**
 * 查询页面某个字段转换字典内容用到的方法
 */
public class ListConversionMethod {

    public String getPersonGroupUserFor(String userfor,String languageId){
        String userforShow = "";
        // userfor must not be null, because equals is called on it. For example, "3" yields 假期额度
        // and "9" yields "".
        if (userfor.equals("0")) {
            userforShow = "通用";
        } else if (userfor.equals("1")) {
            userforShow = "排班";
        } else if (userfor.equals("2")) {
            userforShow = "打卡";
        }else if(userfor.equals("3")){
            userforShow ="假期额度";
        }else if(userfor.equals("4")){
            userforShow ="考勤方案";
        }else if(userfor.equals("5")){
            userforShow ="管理员权限";
        }
        return userforShow;
    }

    /**
     * 周期状态
     */
    public String getCyclestate(String cyclestate,String languageId){
        String stateShow = "";

        // The codes "1" and "2" are the values KQCycleSettingServiceImpl writes in closeBill and
        // endBill.
        if (cyclestate.equals("0")) {
            stateShow = "待关账";
        } else if (cyclestate.equals("1")) {
            stateShow = "已关账";
        } else if (cyclestate.equals("2")) {
            stateShow = "已结账";
        }
        return stateShow;
    }

    /**
     * 周期名称
     */
    public String getCycleName(String cyclename,String languageId){
        // The argument is an id of kq_cycle_setting, not a name. It goes through Util.getIntValue
        // before it is joined into the SQL, and the cyclename column of the returned row is the
        // result.
        String sql = "select cyclename from kq_cycle_setting where id="
                + Util.getIntValue(cyclename);
        Map<String, String> data = DbTools.getSqlToMap(sql);
        return data.get("cyclename");
    }

    /**
     *周期状态
     */
    public String getCycledetailstate(String cyclestate,String languageId){
        String stateShow = "";
        if (cyclestate.equals("0")) {
            stateShow = "开账";
        } else if (cyclestate.equals("1")) {
            stateShow = "关账";
        }
        return stateShow;
    }

    /**
     * 是否
     */
    public String getCheckValue(String value,String languageId){
        String stateShow = "";
        if (value.equals("0")) {
            stateShow = "否";
        } else if (value.equals("1")) {
            stateShow = "是";
        }
        return stateShow;
    }

    /**
     * 部门
     */
    public String getDepartMentName(String department,String languageId){
        DepartmentComInfo departmentComInfo = new DepartmentComInfo();
        return departmentComInfo.getDepartmentname(department);


    }

    /**
     * This method is static, unlike the others here, so it can be called without an instance.
     */
    public static String getCalendarNameById(String calendarId) {
        String sql = "select calendar_name from kq_calendar_name where id="
                + Util.getIntValue(calendarId);
        Map<String, String> data = DbTools.getSqlToMap(sql);
        return data.get("calendar_name");
    }

}
