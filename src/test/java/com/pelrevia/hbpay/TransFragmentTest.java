/*
 * Tests MainActivity's trade tab against the local back-end. Each test signs in, opens the tab,
 * drives widgets through AppTest's helpers and waits for the asynchronous answers with waitFor or
 * settleRequests before asserting. The private helpers all read views from the main field, so
 * openTrade must run before any of them. The expected amounts, counts and labels come from the
 * server's data, so changing that data means changing these numbers.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrevia.hbpay.activity.TransDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TransFragmentTest extends AppTest {
    /**
     * Set by openTrade; text, type, choose, treeRows and the other helpers read their views from
     * it.
     */
    private MainActivity main;

    /** Signs in, opens the trade tab and waits for its totals. */
    private void openTrade(String user) {
        main = startMain(user, "888888").get();
        // Letting the start-up requests finish before clicking the tab keeps their answers from
        // mixing with the tab's own totals request.
        settleRequests();
        click(main.findViewById(R.id.ll_trans));
        settleRequests();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void pickDate(int id, LocalDate date) {
        AppTest.pickDate(main.findViewById(id), date);
    }

    /** Picks both dates, 60 days back to today, and the filters given, then searches. */
    private void search(Runnable filters) {
        pickDate(R.id.tv_data, LocalDate.now().minusDays(60));
        pickDate(R.id.tv_endtime, LocalDate.now());
        filters.run();
        click(main.findViewById(R.id.bt_search));
        // The total being shown and non-empty is the sign that the search answer has arrived and
        // been applied.
        waitFor(() -> main.findViewById(R.id.tv_money).getVisibility() == View.VISIBLE && !text(R.id.tv_money).isEmpty());
    }

    private void type(int id, String value) {
        ((EditText) main.findViewById(id)).setText(value);
    }

    private void choose(int id, int index) {
        AppTest.choose(main.findViewById(id), index);
    }

    /**
     * Holds only the rows the RecyclerView has attached, not every adapter item. The level is
     * taken from the row's left padding at 20 px per level, so a padding of 40 reads as "2:label".
     */
    private List<String> treeRows() {
        RecyclerView tree = main.findViewById(R.id.tree_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            rows.add(row.getPaddingLeft() / 20 + ":" + ((TextView) row.findViewById(R.id.tree_label)).getText());
        }
        return rows;
    }

    private void openTree() {
        openTree(main);
    }

    private View treeRow(String label) {
        return treeRow(main.findViewById(R.id.tree_list), label);
    }

    @Test
    public void totalsLoadWhenTheTabShows() {
        openTrade("A001");
        // Today's total is 1000 + 250.5 from the two transactions dated today.
        waitFor(() -> text(R.id.today_monry).equals("1250.50"));
        assertEquals("2", text(R.id.today_num));
        double month = 0;
        // These arrays have to agree with the server's transactions for the assertion to hold. The
        // month total is computed at run time because entries one or two days old fall in the
        // previous month early in a month. On the 15th the total is 1000 + 250.5 + 300 + 500 +
        // 66.6 = 2117.10. On the 1st it is 1250.50. The 45-day entry never lands in the current
        // month.
        int[] daysAgo = {0, 0, 45, 1, 2, 2};
        double[] amounts = {1000, 250.5, 88, 300, 500, 66.6};
        for (int i = 0; i < daysAgo.length; i++) {
            month += LocalDate.now().minusDays(daysAgo[i]).getMonth() == LocalDate.now().getMonth() ? amounts[i] : 0;
        }
        assertEquals(String.format("%.2f", month), text(R.id.month_num));
    }

    @Test
    public void totalsOfAnUnknownAgentShowTheServerMessage() {
        // A999 is not an agent in the data, so the totals request fails and its message appears in
        // the 提示 dialog.
        openTrade("A999");
        waitForDialog("提示");
        assertEquals("代理商不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void totalsFailureToasts() throws Exception {
        // With the server down the totals request fails and only a toast reports it. The finally
        // block restarts the server so later tests in the same JVM still have one.
        BackendServer.stop();
        try {
            openTrade("A001");
            waitForToast("查询交易出错");
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void answersAfterThePageIsGoneAreDropped() {
        // There are no assertions. The test passes as long as the answers to the tab and
        // agent-tree requests, arriving after the activity is destroyed, throw nothing.
        ActivityController<MainActivity> controller = startMain("A001", "888888");
        settleRequests();
        controller.get().findViewById(R.id.ll_trans).performClick();
        controller.get().findViewById(R.id.tv_agent).performClick();
        controller.pause().stop().destroy();
        settleRequests();
    }

    @Test
    public void searchNeedsDatesAndAFilter() {
        openTrade("A001");
        // The checks run in order: start date, then end date, then a filter. Each click reports
        // only the first missing item, and the search panel stays open throughout.
        click(main.findViewById(R.id.bt_search));
        assertEquals("开始时间不能为空", ShadowToast.getTextOfLatestToast());
        // The fixed date only checks that the field shows the yyyy-MM-dd form.
        pickDate(R.id.tv_data, LocalDate.of(2026, 3, 5));
        assertEquals("2026-03-05", text(R.id.tv_data));
        click(main.findViewById(R.id.bt_search));
        assertEquals("结束时间不能为空", ShadowToast.getTextOfLatestToast());
        pickDate(R.id.tv_endtime, LocalDate.now());
        click(main.findViewById(R.id.bt_search));
        assertEquals("请选择合作机构或者输入商户编号、名称、流水号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void merchantSearchListsItsTransactions() {
        openTrade("A001");
        search(() -> type(R.id.et_business_num, "M001"));
        assertEquals("1250.50", text(R.id.tv_money));
        assertEquals("2", text(R.id.tv_count));
        assertEquals(View.GONE, main.findViewById(R.id.ll_agent_info).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_search).getVisibility());
        // The list holds one row per transaction, matching the count of 2 above.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.trans_list)).getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutTransactionsShowsZeros() {
        openTrade("A001");
        // An order number that matches no transaction gives zero totals and the empty-list view.
        search(() -> type(R.id.et_order, "T9999"));
        assertEquals("0.00", text(R.id.tv_money));
        assertEquals("0", text(R.id.tv_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_notrans).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.trans_list).getVisibility());
    }

    @Test
    public void choicesFilterTheSearch() {
        openTrade("A001");
        search(() -> {
            type(R.id.et_name, "鸿福");
            // choose picks by position in the option list: index 1 of the card type shows 贷记卡 and
            // index 1 of the smart-POS choice shows 否.
            choose(R.id.tv_type, 1);
            choose(R.id.smart_select, 1);
        });
        assertEquals("贷记卡", text(R.id.tv_type));
        assertEquals("否", text(R.id.smart_select));
        assertEquals("250.50", text(R.id.tv_money));
        // iv_select reopens the search panel with the earlier choices kept, so the second search
        // changes only the filters chosen here.
        click(main.findViewById(R.id.iv_select));
        choose(R.id.tv_type, 4);
        choose(R.id.smart_select, 0);
        choose(R.id.tv_pay_type, 0);
        assertEquals("刷卡", text(R.id.tv_pay_type));
        click(main.findViewById(R.id.bt_search));
        waitFor(() -> text(R.id.tv_money).equals("1000.00"));
        click(main.findViewById(R.id.iv_select));
        choose(R.id.tv_pay_type, 4);
        assertEquals("全部", text(R.id.tv_pay_type));
    }

    @Test
    public void agentSearchShowsTheBreakdownAndItsDetailPages() {
        openTrade("A001");
        search(() -> {
            // The agent is picked inside the filters runnable, after both dates have been set.
            openTree();
            click(treeRow("华东分公司-A002"));
        });
        assertEquals("A002", text(R.id.tv_agent));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_agent_info).getVisibility());
        // The agent breakdown adds up as 66.60 from agents below A002 plus 88.00 from its own
        // merchants, giving 154.60 over 1 + 1 = 2 transactions.
        assertEquals("154.60", text(R.id.tv_money));
        assertEquals("2", text(R.id.tv_count));
        assertEquals("1", text(R.id.tv_agent_count));
        assertEquals("+66.60", text(R.id.tv_agent_money));
        assertEquals("1", text(R.id.tv_merc_count));
        assertEquals("+88.00", text(R.id.tv_merc_money));
        click(main.findViewById(R.id.rl_agent));
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // merchant-detail intent.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TransDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("agent", detail.getStringExtra("type"));
        assertEquals("A002", detail.getStringExtra("num"));
        assertEquals(LocalDate.now().toString(), detail.getStringExtra("end"));
        click(main.findViewById(R.id.rl_merc));
        assertEquals("merc", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void failedSearchShowsTheServerMessage() throws Exception {
        openTrade("A001");
        // Renaming A001 in the server's data after sign-in makes the signed-in agent unknown, so
        // the next search fails with the server's message.
        useData(data -> agent(data, "A001").addProperty("agentNum", "A000"));
        pickDate(R.id.tv_data, LocalDate.now());
        pickDate(R.id.tv_endtime, LocalDate.now());
        type(R.id.et_business_num, "M001");
        click(main.findViewById(R.id.bt_search));
        // The null check covers a latest dialog that has no dialog_content view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString().equals("代理商不存在"));
    }

    @Test
    public void agentAndMerchantFieldsExcludeEachOther() {
        openTrade("A001");
        openTree();
        // Picking an agent fills tv_agent and closes the tree. Typing a merchant name then clears
        // the agent, and picking the agent again clears the name.
        click(treeRow("上海代理-A004"));
        assertEquals("A004", text(R.id.tv_agent));
        assertEquals(View.GONE, main.findViewById(R.id.tree_list).getVisibility());
        type(R.id.et_name, "外滩");
        assertEquals("", text(R.id.tv_agent));
        openTree();
        click(treeRow("上海代理-A004"));
        assertEquals("", text(R.id.et_name));
    }

    @Test
    public void agentTreeNestsSixLevelsAndToggles() {
        openTrade("A001");
        openTree();
        // Rows are listed depth first, so A003 follows the whole A002 branch; the leading number
        // is the indent level.
        assertEquals(List.of("0:总代理-A001", "1:华东分公司-A002", "2:上海代理-A004", "3:浦东代理-A005", "4:陆家嘴代理-A006",
                "5:世纪大道代理-A007", "1:华南分公司-A003"), treeRows());
        // Clicking A002's icon collapses its branch. The forced layout makes the RecyclerView
        // detach the hidden rows before treeRows reads its children.
        click(treeRow("华东分公司-A002").findViewById(R.id.tree_icon));
        RecyclerView tree = main.findViewById(R.id.tree_list);
        tree.layout(0, 0, 480, 2000);
        assertEquals(List.of("0:总代理-A001", "1:华东分公司-A002", "1:华南分公司-A003"), treeRows());
        // Clicking the agent field while the tree is open closes the tree.
        click(main.findViewById(R.id.tv_agent));
        assertEquals(View.GONE, main.findViewById(R.id.tree_list).getVisibility());
    }

    @Test
    public void failedAgentTreeIsAskedForAgain() {
        // The failed tree request shows a dialog. ShadowDialog.reset clears the latest dialog so
        // the second wait cannot pass on the first one, which proves the second click asks the
        // server again.
        openTrade("A999");
        click(main.findViewById(R.id.tv_agent));
        waitForDialog("提示");
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        click(main.findViewById(R.id.tv_agent));
        waitForDialog("提示");
    }

    @Test
    public void panelsToggle() {
        openTrade("A001");
        // iv_select toggles the search panel, and iv_cha closes it and leaves the transaction list
        // visible.
        click(main.findViewById(R.id.iv_select));
        assertEquals(View.GONE, main.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_top_info).getVisibility());
        click(main.findViewById(R.id.iv_select));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_agent_info).getVisibility());
        click(main.findViewById(R.id.iv_cha));
        assertEquals(View.GONE, main.findViewById(R.id.ll_search).getVisibility());
        assertTrue(main.findViewById(R.id.trans_list).getVisibility() == View.VISIBLE);
    }
}
