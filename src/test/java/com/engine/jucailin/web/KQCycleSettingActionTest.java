/*
 * End-to-end tests of the cycle endpoints: setting list, tree and form; period list, form and
 * search condition; department detail list and form; and the close and end actions. In each
 * fixture table the row with delete_type '1' is deleted. The tests check that deleted rows never
 * appear, that names and state texts are joined in, and that the close and end actions answer only
 * POST.
 */
package com.engine.jucailin.web;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KQCycleSettingActionTest extends HostTestSupport {

    @BeforeEach
    void rows() {
        // Setting rows cover all three delete_type cases: null (1), '0' (2) and '1' (3, deleted).
        sql("insert into kq_cycle_setting(id,cyclename,ifdefault,memo,delete_type) values(1,'月度周期','1','每月',null),(2,'季度周期','0','','0'),(3,'旧月度','0','','1')");
        // kq_cycle.cyclename stores the setting's id (1 or 2), which the endpoints turn into a
        // name. Period 3 is deleted and uses year 2024, so that year must not be offered.
        sql("insert into kq_cycle(id,cyclename,attendcycle,yearly,months,startdate,enddate,cyclestate,delete_type) values"
                + "(1,1,'2026-01','2026','01','2026-01-01','2026-01-31','0',null),(2,2,'2025-12','2025','12','2025-12-01','2025-12-31','0',null),(3,1,'x','2024','01','','','0','1')");
        // No column list, so these values follow the test schema's column order.
        sql("insert into hrmdepartment values(7,'研发部'),(8,'财务部')");
        // Detail row 3 is deleted, so only departments 7 and 8 show, one closed ('1') and one open
        // ('0').
        sql("insert into kq_cycle_dt1(id,department,cyclestate,close_date,memo,delete_type) values(1,7,'1','2026-02-01','m',null),(2,8,'0','','',null),(3,7,'0','','','1')");
    }

    @Test
    void cycleSettingListShowsLiveRowsAndFiltersByName() throws Exception {
        // Setting 3 is hidden, while setting 2 with delete_type '0' still shows.
        assertEquals(asList("月度周期", "季度周期"), at(get("cycleSetting/getCycleSettingList"), "$.datas[*].cyclename"));
        assertEquals(asList("1"), at(get("cycleSetting/getCycleSettingList", "cyclename", "月度"), "$.datas[*].id"));
    }

    @Test
    void cycleSettingTreeHasOneNodePerLiveSettingMatchingTheKeyword() throws Exception {
        JSONObject root = get("cycleSetting/getCycleSettingTree").getJSONObject("rootCompany");
        assertEquals(asList("月度周期", "季度周期"), at(root, "$.subs[*].name"));
        assertEquals(true, root.get("isParent"));
        // 月度 also occurs in the deleted 旧月度, yet only id 1 comes back.
        assertEquals(asList("1"), at(get("cycleSetting/getCycleSettingTree", "keyword", "月度"), "$.rootCompany.subs[*].id"));
        // With no match the root reports no children.
        assertEquals(false, at(get("cycleSetting/getCycleSettingTree", "keyword", "none"), "$.rootCompany.isParent"));
        // delete_type is left null, which counts as not deleted.
        sql("insert into kq_cycle_setting(id,cyclename) values(4,'Monthly cycle')");
        assertEquals(asList("4"), at(get("cycleSetting/getCycleSettingTree", "keyword", "Monthly"), "$.rootCompany.subs[*].id"));
    }

    @Test
    void cycleSettingFormIsFilledOnlyForAKnownBill() throws Exception {
        String values = "$.condition[0].items[*].value";
        // The five items hold two empty fields, then the name, the default flag and the memo of
        // setting 1.
        assertEquals(asList("", "", "月度周期", "1", "每月"), at(get("cycleSetting/getCycleSettingForm", "billid", "1"), values));
        // No billid and an unknown billid both give five empty values.
        assertEquals(Collections.nCopies(5, ""), at(get("cycleSetting/getCycleSettingForm"), values));
        assertEquals(Collections.nCopies(5, ""), at(get("cycleSetting/getCycleSettingForm", "billid", "99"), values));
    }

    @Test
    void cycleListShowsLivePeriodsWithNameAndStateTexts() throws Exception {
        JSONObject list = get("cycleSetting/getCycleList");
        assertEquals(asList("1", "2"), at(list, "$.datas[*].id"));
        assertEquals(asList("月度周期", "季度周期"), at(list, "$.datas[*].cyclename"));
        // Period state '0' reads 待关账.
        assertEquals(asList("待关账", "待关账"), at(list, "$.datas[*].cyclestate"));
        // The cyclename filter compares against the stored setting id, so "2" finds period 2.
        assertEquals(asList("2"), at(get("cycleSetting/getCycleList", "cyclename", "2"), "$.datas[*].id"));
        assertEquals(Collections.emptyList(), at(get("cycleSetting/getCycleList", "cyclename", "99"), "$.datas[*].id"));
    }

    @Test
    void cycleListFiltersByTheSearchFormsYear() throws Exception {
        // Only period 2 falls in 2025.
        assertEquals(asList("2"), at(get("cycleSetting/getCycleList", "yearly", "2025"), "$.datas[*].id"));
    }

    @Test
    void cycleFormShowsThePeriodAndItsSettingName() throws Exception {
        JSONObject form = get("cycleSetting/getCycleForm", "billid", "1");
        // Item 2 carries the period's attendcycle, and item 1's browser shows the setting name
        // from replaceDatas.
        assertEquals("2026-01", at(form, "$.condition[0].items[2].value"));
        assertEquals("月度周期", at(form, "$.condition[0].items[1].browserConditionParam.replaceDatas[0].name"));
        assertEquals(Collections.emptyList(), at(get("cycleSetting/getCycleForm"), "$.condition[0].items[1].browserConditionParam.replaceDatas"));
        // This points period 2 at the deleted setting 3, so its name is no longer offered.
        sql("update kq_cycle set cyclename=3 where id=2");
        form = get("cycleSetting/getCycleForm", "billid", "2");
        assertEquals("2025-12", at(form, "$.condition[0].items[2].value"));
        assertEquals(Collections.emptyList(), at(form, "$.condition[0].items[1].browserConditionParam.replaceDatas"));
    }

    @Test
    void searchConditionOffersTheLiveYearsAndCycleNames() throws Exception {
        JSONObject condition = get("cycleSetting/getCycleSearchCondition");
        // group by gives no order
        assertEquals(new HashSet<>(asList("2025", "2026")), new HashSet<>((List<?>) at(condition, "$.condition[0].items[0].options[*].key")));
        // Names come only from live settings, so 旧月度 is absent.
        assertEquals(new HashSet<>(asList("季度周期", "月度周期")), new HashSet<>((List<?>) at(condition, "$.condition[0].items[1].options[*].showname")));
    }

    @Test
    void detailListShowsDepartmentNameAndStateAndFiltersByDepartment() throws Exception {
        JSONObject list = get("cycleSetting/getCycledetailList");
        // Department ids are shown as names from hrmdepartment.
        assertEquals(asList("研发部", "财务部"), at(list, "$.datas[*].department"));
        // Detail state '1' reads 关账 and '0' reads 开账, texts distinct from the period states.
        assertEquals(asList("关账", "开账"), at(list, "$.datas[*].cyclestate"));
        // The department filter takes the id, 8 here.
        assertEquals(asList("2"), at(get("cycleSetting/getCycledetailList", "department", "8"), "$.datas[*].id"));
    }

    @Test
    void detailFormIsFilledFromTheBill() throws Exception {
        // The values are in the order department id, state, close date, an empty field and memo.
        assertEquals(asList("7", "1", "2026-02-01", "", "m"), at(get("cycleSetting/getCycledetailForm", "billid", "1"), "$.condition[0].items[*].value"));
    }

    @Test
    void closeBillAndEndBillSetThePeriodStateOnlyByPost() throws Exception {
        // open is used because data would fail on the 405 error stream. The unchanged states below
        // confirm the GETs wrote nothing.
        assertEquals(405, open("GET", "cycleSetting/closeBill", "id", "1").getResponseCode());
        assertEquals(405, open("GET", "cycleSetting/endBill", "id", "2").getResponseCode());
        assertEquals(asList("待关账", "待关账"), at(get("cycleSetting/getCycleList"), "$.datas[*].cyclestate"));
        assertEquals("1", post("cycleSetting/closeBill", "id", "1").get("sign"));
        assertEquals("1", post("cycleSetting/endBill", "id", "2").get("sign"));
        // closeBill sets 已关账 and endBill sets 已结账, each on its own period.
        assertEquals(asList("已关账", "已结账"), at(get("cycleSetting/getCycleList"), "$.datas[*].cyclestate"));
        // A non-numeric id is reported as sign "-1" instead of an HTTP error.
        assertEquals("-1", post("cycleSetting/closeBill", "id", "x").get("sign"));
    }
}
