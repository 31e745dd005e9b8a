package com.engine.jucailin.web;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KQCalendarSettingActionTest extends HostTestSupport {

    @BeforeEach
    void rows() {
        sql("insert into kq_calendar_name(id,calendar_name) values(1,'默认日历'),(2,'工厂日历')");
    }

    @Test
    void calendarListShowsEveryCalendar() throws Exception {
        assertEquals(asList("默认日历", "工厂日历"), at(get("calendarSetting/getCalendarSettingList"), "$.datas[*].calendar_name"));
    }

    @Test
    void calendarFormIsFilledOnlyForAKnownBill() throws Exception {
        String value = "$.condition[0].items[0].value";
        assertEquals("工厂日历", at(get("calendarSetting/getCalendarSettingForm", "billid", "2"), value));
        assertEquals("", at(get("calendarSetting/getCalendarSettingForm"), value));
        assertEquals("", at(get("calendarSetting/getCalendarSettingForm", "billid", "99"), value));
    }

    @Test
    void calendarTreeListsTheCalendarsMatchingTheKeyword() throws Exception {
        assertEquals(asList("1", "2"), at(get("calendarSetting/getCalendarSettingTree"), "$.rootCompany.subs[*].id"));
        assertEquals(asList("工厂日历"), at(get("calendarSetting/getCalendarSettingTree", "keyword", "工厂"), "$.rootCompany.subs[*].name"));
    }
}
