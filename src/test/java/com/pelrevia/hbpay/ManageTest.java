/*
 * Robolectric tests of the merchant and terminal management screens: totals shown on open,
 * expandable groups whose rows load when a group is tapped, and a filter panel whose confirm sends
 * the query again and updates the counts and later groups. open signs in and stores the activity
 * in screen, and text, list, choose, openPanel, confirm and pickAgent all act on that stored
 * activity, so open must run first. Rows are read straight from the list's adapter by building
 * each child view, so the checks do not depend on which rows are laid out.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.pelrevia.hbpay.activity.AgentCancelActivity;
import com.pelrevia.hbpay.activity.AgentInActivity;
import com.pelrevia.hbpay.activity.AgentStockActivity;
import com.pelrevia.hbpay.activity.BusinessManageActivity;
import com.pelrevia.hbpay.activity.StockCancelActivity;
import com.pelrevia.hbpay.activity.TerminalManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTest {
    /**
     * The activity under test, set by open and read by every other helper.
     */
    private Activity screen;

    /**
     * Signs in as A001, starts the screen without an intent, settles the requests and checks the
     * total shown on tv_total.
     */
    private <T extends Activity> T open(Class<T> type, String countId, String count) {
        signIn("A001", "888888");
        T activity = start(type, null);
        screen = activity;
        settleRequests();
        assertEquals(count, text(R.id.tv_total));
        return activity;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ExpandableListView list() {
        return screen.findViewById(R.id.business_list);
    }

    /** Taps the group and waits for its rows; returns each row's first line. */
    private List<String> openGroup(int group) {
        ExpandableListView list = list();
        // Simulates a tap on the group header at its flat list position, with the group index as
        // the id.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        // The wait also ends on any toast, so a failed load ends it instead of timing out.
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(group) > 0 || ShadowToast.getTextOfLatestToast() != null);
        return rows(group);
    }

    private List<String> rows(int group) {
        ExpandableListAdapter adapter = list().getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            // Passing null as the convert view builds a fresh row for each child; only its
            // child_num text is collected.
            View row = adapter.getChildView(group, i, false, null, list());
            rows.add(((TextView) row.findViewById(R.id.child_num)).getText().toString());
        }
        return rows;
    }

    private void choose(int id, int index) {
        AppTest.choose(screen.findViewById(id), index);
    }

    private void openPanel() {
        click(screen.findViewById(R.id.top_right_btn));
        // Advances the main looper 600 ms so the panel's delayed work has run before its views are
        // checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private void confirm(String count) {
        // Cleared first, so the wait ends on the answer and not on the count shown before it.
        ((TextView) screen.findViewById(R.id.tv_total)).setText("");
        click(screen.findViewById(R.id.tv_confirm));
        waitFor(() -> text(R.id.tv_total).equals(count));
    }

    private void pickAgent(String label) {
        // Opens the agent tree for the screen and taps the row with the given label.
        click(treeRow(openTree(screen), label));
    }

    @Test
    public void merchantCountsShowOnOpen() {
        open(BusinessManageActivity.class, "tv_total", "1");
        assertEquals("其他商户：1户", text(R.id.tv_other));
        assertEquals("聚合商户：2户", text(R.id.tv_collect));
        assertEquals("普通商户：3户", text(R.id.tv_common));
    }

    @Test
    public void merchantGroupsLoadTheirRowsOneAtATime() throws Exception {
        open(BusinessManageActivity.class, "tv_total", "1");
        // Group 0 lists all six merchants; opening group 1 closes group 0, so only one group is
        // open at a time.
        assertEquals(List.of("M001", "M002", "M003", "M004", "M005", "M006"), openGroup(0));
        assertTrue(list().isGroupExpanded(0));
        assertEquals(List.of("M003", "M005"), openGroup(1));
        assertFalse(list().isGroupExpanded(0));
        assertTrue(list().isGroupExpanded(1));
        // With the merchant list emptied, tapping the open group closes it, and opening it again
        // shows the single no-data placeholder row.
        useData(data -> data.add("merchants", new JsonArray()));
        list().performItemClick(null, 1, 1);
        assertFalse(list().isGroupExpanded(1));
        assertEquals(List.of("暂无数据"), openGroup(1));
    }

    @Test
    public void dockedHeaderFollowsTheOpenGroup() throws Exception {
        open(BusinessManageActivity.class, "tv_total", "1");
        openGroup(0);
        // The list needs a size before the docked header is computed; the header is then read from
        // the private mDockingHeader field and shows the open group's title.
        list().layout(0, 0, 480, 800);
        java.lang.reflect.Field header = list().getClass().getDeclaredField("mDockingHeader");
        header.setAccessible(true);
        View docked = (View) header.get(list());
        assertEquals("全部商户", ((TextView) docked.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void failedMerchantLoadEmptiesTheGroup() throws Exception {
        open(BusinessManageActivity.class, "tv_total", "1");
        // Changing A001's agent number makes the server report the agent as missing; the group
        // then stays empty, with no placeholder row.
        useData(data -> agent(data, "A001").addProperty("agentNum", "A000"));
        openGroup(0);
        waitForToast("代理商不存在");
        assertEquals(List.of(), rows(0));
    }

    @Test
    public void merchantFilterPanelFiltersCountsAndLaterGroups() {
        open(BusinessManageActivity.class, "tv_total", "1");
        openGroup(0);
        openPanel();
        // Opening the panel closes any open group, shows ll_search and disables the button that
        // opened it.
        assertFalse(list().isGroupExpanded(0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search).getVisibility());
        assertFalse(screen.findViewById(R.id.top_right_btn).isEnabled());
        choose(R.id.busi_type, 2);
        assertEquals("普通商户", text(R.id.busi_type));
        choose(R.id.smart_select, 1);
        assertEquals("所属商户", text(R.id.smart_select));
        ((EditText) screen.findViewById(R.id.busi_name)).setText("南山花店");
        // Filtering by common merchants named 南山花店 leaves one merchant, updates the per-type
        // counts and, once the panel has closed, limits group 0 to M004.
        confirm("1");
        assertEquals("普通商户：1户", text(R.id.tv_common));
        assertEquals("聚合商户：0户", text(R.id.tv_collect));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search).getVisibility());
        assertTrue(list().isEnabled());
        assertEquals(List.of("M004"), openGroup(0));

        openPanel();
        pickAgent("华东分公司-A002");
        assertEquals("A002", text(R.id.tv_agent));
        choose(R.id.smart_select, 0);
        // A start date 100 days back is shown as year-month-day; reset then clears both the type
        // and the date.
        LocalDate from = LocalDate.now().minusDays(100);
        pickDate(screen.findViewById(R.id.tv_data), from);
        assertEquals(from.toString(), text(R.id.tv_data));
        click(screen.findViewById(R.id.tv_reset));
        assertEquals("", text(R.id.busi_type));
        assertEquals("", text(R.id.tv_data));
        choose(R.id.busi_type, 1);
        confirm("2");
        assertEquals("聚合商户：2户", text(R.id.tv_collect));
    }

    @Test
    public void merchantBackClosesThePanelFirst() {
        open(BusinessManageActivity.class, "tv_total", "1");
        openPanel();
        // The first back press only closes the filter panel; the second one finishes the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void terminalCountsAndGroups() {
        // The terminal screen shows four per-type counts; the third group has no terminals and
        // shows the placeholder row.
        open(TerminalManageActivity.class, "tv_total", "2");
        assertEquals("自备机：1台", text(R.id.tv_other));
        assertEquals("售卖机：1台", text(R.id.tv_collect));
        assertEquals("活动机：0台", text(R.id.tv_common));
        assertEquals("自备机活动二：0台", text(R.id.tv_self));
        assertEquals(List.of("SN0001"), openGroup(0));
        assertEquals(List.of("SN0002"), openGroup(1));
        assertFalse(list().isGroupExpanded(0));
        assertEquals(List.of("暂无数据"), openGroup(2));
    }

    @Test
    public void terminalStatusFiltersListsAndCounts() {
        open(TerminalManageActivity.class, "tv_total", "2");
        openPanel();
        // Changing the scope selection raises the total to 5 and fills group 2; setting the status
        // to unbound then leaves one terminal, emptying group 2 but keeping SN0001 in group 0.
        choose(R.id.smart_select, 1);
        confirm("5");
        assertEquals(List.of("SN0003", "SN0004"), openGroup(2));
        openPanel();
        choose(R.id.terminal_status, 1);
        assertEquals("未绑定", text(R.id.terminal_status));
        confirm("1");
        assertEquals(List.of("暂无数据"), openGroup(2));
        assertEquals(List.of("SN0001"), openGroup(0));
    }

    @Test
    public void terminalModelNeedsAVendorAndFollowsIt() {
        open(TerminalManageActivity.class, "tv_total", "2");
        openPanel();
        // The model field needs a vendor first, and changing the vendor clears the chosen model.
        click(screen.findViewById(R.id.agent_type));
        assertEquals("请先选择厂商", ShadowToast.getTextOfLatestToast());
        choose(R.id.busi_type, 1);
        assertEquals("海联设备", text(R.id.busi_type));
        choose(R.id.agent_type, 1);
        assertEquals("HL-3000", text(R.id.agent_type));
        choose(R.id.busi_type, 0);
        assertEquals("", text(R.id.agent_type));
        choose(R.id.smart_select, 1);
        confirm("3");
        assertEquals("自备机：2台", text(R.id.tv_other));
    }

    @Test
    public void terminalTypeClearsTheActivity() {
        open(TerminalManageActivity.class, "tv_total", "2");
        openPanel();
        choose(R.id.active_type, 1);
        assertEquals("达标奖励", text(R.id.active_type));
        // Changing the terminal type clears the chosen activity type.
        choose(R.id.terminal_type, 0);
        assertEquals("全部", text(R.id.terminal_type));
        assertEquals("", text(R.id.active_type));
        choose(R.id.terminal_type, 2);
        assertEquals("售卖机", text(R.id.terminal_type));
        choose(R.id.active_type, 1);
        ((EditText) screen.findViewById(R.id.tv_sn)).setText("SN000");
        confirm("1");
        assertEquals("售卖机：1台", text(R.id.tv_collect));
        // Reset clears the terminal type and the serial number, and confirming again restores the
        // unfiltered total of 2.
        click(screen.findViewById(R.id.tv_reset));
        assertEquals("", text(R.id.terminal_type));
        assertEquals("", text(R.id.tv_sn));
        confirm("2");
    }

    @Test
    public void agentNamesWithAHyphenKeepTheirNumber() throws Exception {
        // Gives A002 a name that itself contains a hyphen; all three screens must still take the
        // agent number from the final part of the label, after the last hyphen.
        useData(data -> agent(data, "A002").addProperty("agentName", "华东-分公司"));
        open(BusinessManageActivity.class, "tv_total", "1");
        openPanel();
        pickAgent("华东-分公司-A002");
        assertEquals("A002", text(R.id.tv_agent));
        open(TerminalManageActivity.class, "tv_total", "2");
        openPanel();
        pickAgent("华东-分公司-A002");
        assertEquals("A002", text(R.id.tv_agent));
        MainActivity main = startMain("A001", "888888").get();
        click(main.findViewById(R.id.ll_trans));
        click(treeRow(openTree(main), "华东-分公司-A002"));
        assertEquals("A002", ((TextView) main.findViewById(R.id.tv_agent)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void terminalPanelScrollsToItsButtonsAboveTheMask() {
        open(TerminalManageActivity.class, "tv_total", "2");
        openPanel();
        View confirm = screen.findViewById(R.id.tv_confirm);
        confirm.requestRectangleOnScreen(new Rect(0, 0, confirm.getWidth(), confirm.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] button = new int[2];
        int[] mask = new int[2];
        confirm.getLocationInWindow(button);
        screen.findViewById(R.id.bottom_mong).getLocationInWindow(mask);
        assertTrue(confirm.getHeight() > 0);
        assertTrue(button[1] + confirm.getHeight() <= mask[1]);
    }

    @Test
    public void emptyTerminalChoicesToast() throws Exception {
        open(TerminalManageActivity.class, "tv_total", "2");
        // With the event list emptied on the server, choosing an activity type shows the no-data
        // toast.
        useData(data -> data.add("events", new JsonArray()));
        openPanel();
        choose(R.id.active_type, 0);
        waitForToast("没有查询到数据");
    }

    @Test
    public void stockEntriesOpenTheirScreens() {
        open(TerminalManageActivity.class, "tv_total", "2");
        // The four stock entries and the screens they must start.
        Object[][] entries = {{R.id.rl_zdrk, AgentInActivity.class}, {R.id.rl_rkcx, AgentCancelActivity.class},
                {R.id.rl_zdck, AgentStockActivity.class}, {R.id.rl_cxcx, StockCancelActivity.class}};
        for (Object[] entry : entries) {
            click(screen.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
