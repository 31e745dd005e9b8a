/*
 * End-to-end tests of the calendar endpoints: list, form, tree, holiday add and edit with sync
 * calendars, right menu and import form. Each test starts from the emptied tables plus calendars 1
 * (默认日历) and 2 (工厂日历). Most checks go over HTTP with the host's default user. Others call the
 * service directly through ServiceUtil with a hand-built User, to choose the uid and the language.
 */
package com.engine.jucailin.web;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.engine.common.util.ServiceUtil;
import com.engine.jucailin.service.KQCalendarSettingService;
import com.engine.jucailin.service.impl.KQCalendarSettingServiceImpl;
import com.engine.jucailin.util.DbTools;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import weaver.hrm.User;

class KQCalendarSettingActionTest extends HostTestSupport {

    /**
     * JUnit 5 runs the superclass's emptyTables before this method, so these rows always land in
     * empty tables.
     */
    @BeforeEach
    void rows() {
        sql("insert into kq_calendar_name(id,calendar_name) values(1,'默认日历'),(2,'工厂日历')");
    }

    @Test
    void calendarListShowsEveryCalendar() throws Exception {
        // The list is ordered by id, hence this exact order.
        assertEquals(asList("默认日历", "工厂日历"), at(get("calendarSetting/getCalendarSettingList"), "$.datas[*].calendar_name"));
    }

    @Test
    void calendarFormIsFilledOnlyForAKnownBill() throws Exception {
        String value = "$.condition[0].items[0].value";
        assertEquals("工厂日历", at(get("calendarSetting/getCalendarSettingForm", "billid", "2"), value));
        // A missing billid and an unknown one (99) both leave the name field empty.
        assertEquals("", at(get("calendarSetting/getCalendarSettingForm"), value));
        assertEquals("", at(get("calendarSetting/getCalendarSettingForm", "billid", "99"), value));
    }

    @Test
    void calendarTreeListsTheCalendarsMatchingTheKeyword() throws Exception {
        assertEquals(asList("1", "2"), at(get("calendarSetting/getCalendarSettingTree"), "$.rootCompany.subs[*].id"));
        // The keyword 工厂 matches only calendar 2.
        assertEquals(asList("工厂日历"), at(get("calendarSetting/getCalendarSettingTree", "keyword", "工厂"), "$.rootCompany.subs[*].name"));
        // The ASCII-named row checks keyword matching on plain text.
        sql("insert into kq_calendar_name(id,calendar_name) values(3,'Shanghai office')");
        assertEquals(asList("Shanghai office"), at(get("calendarSetting/getCalendarSettingTree", "keyword", "Shanghai"), "$.rootCompany.subs[*].name"));
    }

    /** calendarId:holidayDate:changeType:holidayDesc of every holiday row, in order. */
    private static List<String> holidays() {
        // H2's || joins the four columns into one string per row. Ordering by calendar and date
        // keeps the expected lists deterministic.
        List<String> rows = new ArrayList<>();
        for (Map<String, String> row : DbTools.getSqlToList("select calendarId||':'||holidayDate||':'||changeType||':'||holidayDesc as r from kq_HolidaySet order by calendarId,holidayDate")) {
            rows.add(row.get("r"));
        }
        return rows;
    }

    private static KQCalendarSettingService serviceFor(int uid, int language) {
        // The user is built by hand so a test can pick a uid without the right (2) or a language
        // (8, 9) other than the HTTP default.
        User user = new User();
        user.setUid(uid);
        user.setLanguage(language);
        // The service is taken from ServiceUtil rather than created with new, as the web action
        // obtains it.
        return (KQCalendarSettingService) ServiceUtil.getService(KQCalendarSettingServiceImpl.class, user);
    }

    @Test
    void addHolidaySetWritesEachDayToTheCalendarAndItsSyncCalendars() throws Exception {
        // The range crosses the year end, so 2026-12-30 through 2027-01-01 gives 3 days. isSync
        // "1" with syncCalendarIds "2" copies them to calendar 2, giving 6 rows.
        assertEquals("1", get("calendarSetting/addHolidaySet", "calendarId", "1", "startDate", "2026-12-30", "endDate", "2027-01-01",
                "changeType", "1", "holidayDesc", "元旦", "isSync", "1", "syncCalendarIds", "2").get("sign"));
        assertEquals(asList("1:2026-12-30:1:元旦", "1:2026-12-31:1:元旦", "1:2027-01-01:1:元旦",
                "2:2026-12-30:1:元旦", "2:2026-12-31:1:元旦", "2:2027-01-01:1:元旦"), holidays());
    }

    @Test
    void editHolidaySetChangesTheRowAndReplacesThatDateInSyncCalendars() throws Exception {
        // Calendar 2 holds a row on the same date and one on another date, so the test can show
        // which sync rows the edit replaces.
        sql("insert into kq_HolidaySet(calendarId,holidayDate,changeType,holidayDesc) values(1,'2026-10-01',1,'国庆'),(2,'2026-10-01',1,'国庆'),(2,'2026-10-02',1,'国庆')");
        String id = DbTools.getSqlToMap("select id from kq_HolidaySet where calendarId=1").get("id");
        // isSync "true" is accepted as well as "1".
        assertEquals("1", get("calendarSetting/editHolidaySet", "id", id, "calendarId", "1", "holidayDate", "2026-10-01",
                "changeType", "2", "holidayDesc", "调班", "isSync", "true", "syncCalendarIds", "2").get("sign"));
        // The edit rewrites calendar 1's row and overwrites calendar 2's 10-01 row, while 10-02
        // stays 国庆.
        assertEquals(asList("1:2026-10-01:2:调班", "2:2026-10-01:2:调班", "2:2026-10-02:1:国庆"), holidays());
        get("calendarSetting/editHolidaySet", "id", id, "calendarId", "1", "holidayDate", "2026-10-03",
                "changeType", "2", "holidayDesc", "调班", "isSync", "1", "syncCalendarIds", "2");
        // After the date moves to 10-03, calendar 2 loses its 10-01 row and gains 10-03. Its
        // unrelated 10-02 row survives.
        assertEquals(asList("1:2026-10-03:2:调班", "2:2026-10-02:1:国庆", "2:2026-10-03:2:调班"), holidays());
    }

    @Test
    void holidayWritesNeedTheRightAndReportAFailedInsert() throws Exception {
        // A mutable copy, because the edit check below adds holidayDate.
        Map<String, Object> params = new HashMap<>(ImmutableMap.of("calendarId", "1", "startDate", "2026-05-01", "endDate", "2026-05-01", "changeType", "1"));
        // Uid 2 is refused for both add and edit, with status "-1".
        assertEquals("-1", serviceFor(2, 7).addHolidaySet(params).get("status"));
        params.put("holidayDate", "2026-05-01");
        assertEquals("-1", serviceFor(2, 7).editHolidaySet(params).get("status"));
        // A changeType of "x" makes the insert fail, which is reported as sign "-1". The empty
        // table afterwards shows no row was written.
        assertEquals("-1", get("calendarSetting/addHolidaySet", "calendarId", "1", "startDate", "2026-05-01", "endDate", "2026-05-01", "changeType", "x").get("sign"));
        assertEquals(asList(), holidays());
    }

    @Test
    void rightMenuFollowsTheChosenCalendarAndTheListView() throws Exception {
        String types = "$.btnMenu[*].type";
        // Without isList the menu has BTN_Init and no BTN_COLUMN. The list view swaps them and
        // adds a buttonSelect with keys 0 and 1.
        assertEquals(asList("BTN_Addnew", "BTN_Import", "BTN_Init", "BTN_log"), at(get("calendarSetting/getRightMenu", "calendarId", "1"), types));
        JSONObject list = get("calendarSetting/getRightMenu", "calendarId", "1", "isList", "true");
        assertEquals(asList("BTN_Addnew", "BTN_Import", "BTN_log", "BTN_COLUMN"), at(list, types));
        assertEquals(asList("0", "1"), at(list, "$.buttonSelect[*].key"));
        // Both an empty calendarId and "0" give a menu with no buttons.
        for (String calendarId : new String[] {"", "0"}) {
            assertEquals(ImmutableMap.of("btnMenu", asList()), get("calendarSetting/getRightMenu", "calendarId", calendarId, "isList", "true"));
        }
    }

    @Test
    void importFormLinksTheTemplateOfTheUsersLanguage() throws Exception {
        String templet = "$.condition[0].items[0].value";
        JSONObject form = get("calendarSetting/getImportForm");
        // The HTTP default user gets the base template path, both as the first item's value and as
        // the second group's link.
        assertEquals("/hrm/import/templet/KQHolidaySetWithCalendarSet.xls", at(form, templet));
        assertEquals("/hrm/import/templet/KQHolidaySetWithCalendarSet.xls", at(form, "$.condition[1].items[0].link"));
        // Languages 8 and 9 select other template folders, spelled exactly as the service writes
        // them.
        assertEquals("/hrm/import/templet/englisgh/KQHolidaySetWithCalendarSet.xls", at(serviceFor(1, 8).getImportForm(new HashMap<>()), templet));
        assertEquals("/hrm/import/templet/traditional/KQHolidaySetWithCalendarSet.xls", at(serviceFor(1, 9).getImportForm(new HashMap<>()), templet));
    }
}
