/*
 * Writes holiday settings into kq_HolidaySet for each date from startDate to endDate, first for
 * calendarId and then, when isSync is "1" or "true", for each id in syncCalendarIds. The
 * constructor points a SimpleBizLogger at the rows of all those calendars and calls before at
 * once, so the logger is set up before execute writes anything. getLogContexts later returns what
 * that logger gathered. execute checks the add right, walks the dates through addDays, replaces
 * any existing row for each calendar and date, and returns a map with sign and message.
 */
package com.engine.jucailin.cmd.calendar.holidaySet;

import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.biz.SimpleBizLogger;
import com.engine.common.constant.BizLogSmallType4Hrm;
import com.engine.common.constant.BizLogType;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.conn.RecordSet;
import weaver.general.Util;
import weaver.hrm.HrmUserVarify;
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

public class AddHolidaySetWithCalendarSetCmd extends AbstractCommonCommand<Map<String, Object>> {

    /**
     * Created per command instance; the constructor configures it and getLogContexts reads it
     * after execute.
     */
    private SimpleBizLogger logger;

    public AddHolidaySetWithCalendarSetCmd(Map<String, Object> params, User user) {
        this.user = user;
        this.params = params;
        this.logger = new SimpleBizLogger();

        String calendarId = Util.null2String(params.get("calendarId"));
        String syncCalendarIds = Util.null2String(params.get("syncCalendarIds"));
        // calendar ids are numeric; strip anything else before building the log query
        String calendarIds = (calendarId + (syncCalendarIds.equals("") ? "" : "," + syncCalendarIds)).replaceAll("[^0-9,]", "");
        BizLogContext bizLogContext = new BizLogContext();
        bizLogContext.setLogType(BizLogType.HRM_ENGINE);
        bizLogContext.setBelongType(BizLogSmallType4Hrm.HRM_ENGINE_KQ_HOLIDAYSET);
        bizLogContext.setLogSmallType(BizLogSmallType4Hrm.HRM_ENGINE_KQ_HOLIDAYSET);
        bizLogContext.setParams(params);
        logger.setUser(user);
        // Covers the main and sync calendars together, so the log spans every calendar this
        // command may write.
        String mainSql = "select * from kq_HolidaySet where calendarId in (" + calendarIds + ")";
        logger.setMainSql(mainSql, "id");
        logger.setMainPrimarykey("id");
        // The logged target name is built from each row's calendarId and holidayDate columns plus
        // the user's language id.
        logger.setMainTargetNameMethod("com.engine.kq.util.KQTransMethod.getTargetName4HolidaySet", "column:calendarId+column:holidayDate+" + user.getLanguage());

        // Called in the constructor, so it runs before execute has changed the table.
        logger.before(bizLogContext);

    }

    @Override
    public BizLogContext getLogContext() {
        // Returns null; log entries are delivered through getLogContexts instead.
        return null;
    }

    @Override
    public List<BizLogContext> getLogContexts() {
        return logger.getBizLogContexts();
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> resultMap = new HashMap<>(1);
        String calendarId = Util.null2String(params.get("calendarId"));
        String startDate = Util.null2String(params.get("startDate"));
        String endDate = Util.null2String(params.get("endDate"));
        String changeType = Util.null2String(params.get("changeType"));
        String holidayDesc = Util.null2String(params.get("holidayDesc"));
        // Falls back to -1 when relatedDay is missing or not a number.
        int relatedDay = Util.getIntValue((String) params.get("relatedDay"), -1);
        String isSync = Util.null2String(params.get("isSync"));
        String syncCalendarIds = Util.null2String(params.get("syncCalendarIds"));

        try {
            // Without the KQHolidaySetAdd:Add right nothing is written; this early return reports
            // under the key status, while the other paths use sign.
            boolean canAdd = HrmUserVarify.checkUserRight("KQHolidaySetAdd:Add", user);
            if (!canAdd) {
                resultMap.put("status", "-1");
                resultMap.put("message", SystemEnv.getHtmlLabelName(2012, user.getLanguage()));
                return resultMap;
            }
            boolean flag = true;
            String deleteSql = "delete from kq_HolidaySet where calendarId=? and holidayDate=?";
            String insertSql = " insert into kq_HolidaySet(calendarId,holidayDate,changeType,holidayDesc,relatedDay) values(?,?,?,?,?)";
            RecordSet recordSet = new RecordSet();
            // The loop includes both ends of the range: if days is 2, i takes 0, 1 and 2, giving
            // three dates. If days is negative the loop is skipped, flag keeps its initial true,
            // and success is reported.
            int days = Util.dayDiff(startDate, endDate);
            for (int i = 0; i <= days; i++) {
                String holidayDate = addDays(startDate, i);
                // Deleting first means that re-adding a date replaces that calendar's row for it
                // rather than adding a second one.
                recordSet.executeUpdate(deleteSql, calendarId, holidayDate);
                flag = recordSet.executeUpdate(insertSql, calendarId, holidayDate, changeType, holidayDesc, relatedDay);
                // The first failed insert returns at once; rows already written for earlier dates
                // or calendars are not undone by this method.
                if (!flag) {
                    resultMap.put("sign", "-1");
                    resultMap.put("message", SystemEnv.getHtmlLabelName(84544, user.getLanguage()));
                    return resultMap;
                } else {
                    resultMap.put("sign", "1");
                    resultMap.put("message", SystemEnv.getHtmlLabelName(83551, user.getLanguage()));
                }
                // Sync calendars are handled inside the date loop, so each date is written to the
                // main calendar and then to every sync calendar before the next date.
                if (isSync.equals("1") || isSync.equals("true")) {
                    List<String> syncCalendarIdList = Util.TokenizerString(syncCalendarIds, ",");
                    for (int j = 0; j < syncCalendarIdList.size(); j++) {
                        String tempCalendarId = syncCalendarIdList.get(j);
                        recordSet.executeUpdate(deleteSql, tempCalendarId, holidayDate);
                        flag = recordSet.executeUpdate(insertSql, tempCalendarId, holidayDate, changeType, holidayDesc, relatedDay);
                        if (!flag) {
                            resultMap.put("sign", "-1");
                            resultMap.put("message", SystemEnv.getHtmlLabelName(84544, user.getLanguage()));
                            return resultMap;
                        }
                    }
                }

            }
            // A failed insert returns early, so flag can only be true here and this always reports
            // success.
            if (flag) {
                resultMap.put("sign", "1");
                resultMap.put("message", SystemEnv.getHtmlLabelName(83551, user.getLanguage()));
            } else {
                resultMap.put("sign", "-1");
                resultMap.put("message", SystemEnv.getHtmlLabelName(84544, user.getLanguage()));
            }
            return resultMap;
        } catch (Exception e) {
            resultMap.put("sign", "-1");
            resultMap.put("message", SystemEnv.getHtmlLabelName(382661, user.getLanguage()));
            writeLog(e);
            return resultMap;
        }
    }

    // Returns the yyyy-MM-dd date that lies num days after the given date.
    private static String addDays(String date, int num) {
        // A new formatter on each call, because SimpleDateFormat must not be shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd = Calendar.getInstance();
        Date tempDate = null;
        try {
            tempDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cd.setTime(tempDate);
        // Calendar.add carries over month and year, so adding 1 to the last day of December gives
        // the first day of the next January.
        cd.add(Calendar.DATE, num);
        return sdf.format(cd.getTime());
    }
}
