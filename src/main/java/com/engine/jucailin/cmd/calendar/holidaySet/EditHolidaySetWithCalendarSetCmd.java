/*
 * Applies one edited holiday setting and, if asked, mirrors it into other calendars, with a
 * SimpleBizLogger watching the affected rows. The constructor points that logger at every calendar
 * named in calendarId and syncCalendarIds and calls before straight away; getLogContexts returns
 * its contexts after execute. execute checks the edit right, reads the row's current date, updates
 * the row, and touches the sync calendars only if that update reports success. The result map
 * carries sign and message.
 */
package com.engine.jucailin.cmd.calendar.holidaySet;

import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.biz.SimpleBizLogger;
import com.engine.common.constant.BizLogSmallType4Hrm;
import com.engine.common.constant.BizLogType;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;
import com.engine.jucailin.util.DbTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weaver.conn.RecordSet;
import weaver.general.Util;
import weaver.hrm.HrmUserVarify;
import weaver.hrm.User;
import weaver.systeminfo.SystemEnv;

/**
 * Updates one kq_HolidaySet row by id. When isSync is "1" or "true", it then replaces the rows for
 * the row's old and new holidayDate in each calendar listed in syncCalendarIds.
 */
public class EditHolidaySetWithCalendarSetCmd extends AbstractCommonCommand<Map<String, Object>> {

    /**
     * Created per command instance; it is shared between the constructor and getLogContexts.
     */
    private SimpleBizLogger logger;

    public EditHolidaySetWithCalendarSetCmd(Map<String, Object> params, User user) {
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
        // Includes the sync calendars, because execute may delete and insert rows in them as well.
        String mainSql = "select * from kq_HolidaySet where calendarId in (" + calendarIds + ")";
        logger.setMainSql(mainSql, "id");
        logger.setMainPrimarykey("id");
        logger.setMainTargetNameMethod("com.engine.kq.util.KQTransMethod.getTargetName4HolidaySet", "column:calendarId+column:holidayDate+" + user.getLanguage());

        // Runs in the constructor, so it sees the table before execute updates or deletes
        // anything.
        logger.before(bizLogContext);

    }

    @Override
    public BizLogContext getLogContext() {
        // Returns null; log entries come through getLogContexts.
        return null;
    }

    @Override
    public List<BizLogContext> getLogContexts() {
        return logger.getBizLogContexts();
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {
        Map<String, Object> resultMap = new HashMap<>(1);
        String id = Util.null2String(params.get("id"));
        String calendarId = Util.null2String(params.get("calendarId"));
        String holidayDate = Util.null2String(params.get("holidayDate"));
        String changeType = Util.null2String(params.get("changeType"));
        String holidayDesc = Util.null2String(params.get("holidayDesc"));
        // relatedDay falls back to -1 when it is missing or not a number.
        int relatedDay = Util.getIntValue((String) params.get("relatedDay"), -1);
        String isSync = Util.null2String(params.get("isSync"));
        String syncCalendarIds = Util.null2String(params.get("syncCalendarIds"));
        try {
            // Without the KQHolidaySetEdit:Edit right nothing changes; this return uses the key
            // status, while the other paths use sign.
            boolean canEdit = HrmUserVarify.checkUserRight("KQHolidaySetEdit:Edit", user);
            if (!canEdit) {
                resultMap.put("status", "-1");
                resultMap.put("message", SystemEnv.getHtmlLabelName(2012, user.getLanguage()));
                return resultMap;
            }

            // calendarId and holidayDate are overwritten as well, so an edit can move the row to
            // another calendar or date. The old date is read first, for the sync calendars.
            String oldHolidayDate = Util.null2String(DbTools.getSqlToMap("select holidayDate from kq_HolidaySet where id=?", id).get("holidaydate"));
            String updateSql = "update kq_HolidaySet set changeType=?,holidayDesc=?,relatedDay=?,calendarId=?,holidayDate=? where id=?";
            RecordSet recordSet = new RecordSet();
            // If the update reports failure, the sync calendars are left untouched and the else
            // branch reports failure.
            boolean flag = recordSet.executeUpdate(updateSql, changeType, holidayDesc, relatedDay, calendarId, holidayDate, id);
            if (flag) {
                resultMap.put("sign", "1");
                resultMap.put("message", SystemEnv.getHtmlLabelName(83551, user.getLanguage()));
                // The two placeholders take the new date and then the old date; when the date was
                // not changed, both carry the same value and only that date is cleared.
                String deleteSql = "delete from kq_HolidaySet where calendarId=? and holidayDate in (?,?)";
                String insertSql = " insert into kq_HolidaySet(calendarId,holidayDate,changeType,holidayDesc,relatedDay) values(?,?,?,?,?)";
                if (isSync.equals("1") || isSync.equals("true")) {
                    List<String> syncCalendarIdList = Util.TokenizerString(syncCalendarIds, ",");
                    for (int j = 0; j < syncCalendarIdList.size(); j++) {
                        String tempCalendarId = syncCalendarIdList.get(j);
                        // Rows are matched on the old and the new holidayDate. Existing rows for
                        // those dates in a sync calendar are deleted, and the new date is inserted
                        // again with the edited values.
                        recordSet.executeUpdate(deleteSql, tempCalendarId, holidayDate, oldHolidayDate);
                        flag = recordSet.executeUpdate(insertSql, tempCalendarId, holidayDate, changeType, holidayDesc, relatedDay);
                        // The first failed insert returns at once; sync calendars handled earlier
                        // in the loop keep their new rows.
                        if (!flag) {
                            resultMap.put("sign", "-1");
                            resultMap.put("message", SystemEnv.getHtmlLabelName(84544, user.getLanguage()));
                            return resultMap;
                        }
                    }
                }

                // In this branch the update succeeded and any failed sync insert has already
                // returned, so flag is true here.
                if (flag) {
                    resultMap.put("sign", "1");
                    resultMap.put("message", SystemEnv.getHtmlLabelName(83551, user.getLanguage()));
                } else {
                    resultMap.put("sign", "-1");
                    resultMap.put("message", SystemEnv.getHtmlLabelName(84544, user.getLanguage()));
                }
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

}
