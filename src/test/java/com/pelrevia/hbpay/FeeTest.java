/*
 * Robolectric tests for the acquiring-fee screens ExbandFeeActivity and AgentExbandFeeActivity
 * against the local BackendServer. Each screen lists one expandable row per event, checks five
 * input fields in a fixed order on submit, and stores accepted rows in a static saveMap keyed by
 * merchant type. row() picks a child of ll_exband and keeps it in a field; fill, submit, image and
 * field all act on that stored row, so row must be called first. clearSaved runs before every test
 * because the static maps would otherwise carry saved entries into the next test.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevia.hbpay.activity.AgentExbandFeeActivity;
import com.pelrevia.hbpay.activity.ExbandFeeActivity;
import com.pelrevia.hbpay.activity.NewOrderActivity;
import com.pelrevia.hbpay.activity.ProfitMangeActivity;
import com.pelrevia.hbpay.activity.SearchProfitActivity;
import com.pelrevia.hbpay.entity.NewAgentUpdateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeeTest extends AppTest {
    /**
     * The row that the fill, submit, image and field helpers act on; set only by row().
     */
    private View row;

    @Before
    public void clearSaved() {
        // Both maps are static and outlive the activities, so they are emptied before each test.
        ExbandFeeActivity.saveMap.clear();
        AgentExbandFeeActivity.saveMap.clear();
    }

    /** Opens the screen from the home page entry, as the signed-in agent, and waits for its rows. */
    private Activity openFromHome(String agentNum, int entry, Class<? extends Activity> type) {
        // Signs in through MainActivity, taps the home entry, checks that the started intent
        // targets the expected screen and starts the screen with that same intent, so its extras
        // are the ones the home page sets.
        MainActivity main = startMain(agentNum, "888888").get();
        settleRequests();
        click(main.findViewById(entry));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity fees = start(type, intent);
        settleRequests();
        return fees;
    }

    private Activity openFees(String agentNum, String key) {
        // Skips the home page: the agent is stored under "num" and the intent carries the title
        // and the merchant-type key, "stand" or "oneYard" in these tests.
        BaseApplication.set("num", agentNum);
        Activity fees = start(ExbandFeeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExbandFeeActivity.class)
                .putExtra("title", "收单费率").putExtra("key", key));
        settleRequests();
        return fees;
    }

    private View row(Activity fees, int index) {
        row = ((LinearLayout) fees.findViewById(R.id.ll_exband)).getChildAt(index);
        return row;
    }

    /**
     * Parameter order follows the submit checks: debit-card fee, debit-card cap, credit-card fee,
     * profit-share ratio, T0 cost.
     */
    private void fill(String debitFee, String debitCap, String creditFee, String ratio, String t0) {
        ((EditText) row.findViewById(R.id.jiejika_one)).setText(debitFee);
        ((EditText) row.findViewById(R.id.jiejika_two)).setText(debitCap);
        ((EditText) row.findViewById(R.id.et_djk)).setText(creditFee);
        ((EditText) row.findViewById(R.id.et_frbl)).setText(ratio);
        ((EditText) row.findViewById(R.id.tv_t0)).setText(t0);
    }

    private String submit() {
        // Reset first so a submit that shows no toast returns null instead of an older toast text;
        // the bound-value test relies on that null.
        ShadowToast.reset();
        click(row.findViewById(R.id.bt_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    private int image(int id) {
        // Returns the drawable resource the image was created from, so the tests can compare it
        // with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String field(int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<NewAgentUpdateData.SdPayBean.FeeListBean.ParentFeeListBean> saved() {
        // Saved entries for the "stand" type; null while nothing was ever saved for that type.
        return ExbandFeeActivity.saveMap.get("stand");
    }

    @Test
    public void feeScreenShowsOneRowPerEventThatTogglesOpen() {
        Activity fees = openFromHome("A001", R.id.entry_exband_fee, ExbandFeeActivity.class);
        assertEquals("收单费率", ((TextView) fees.findViewById(R.id.top_title)).getText().toString());
        // Agent A001 has two events for "stand" in the test data, hence two rows.
        assertEquals(2, ((LinearLayout) fees.findViewById(R.id.ll_exband)).getChildCount());
        row(fees, 1);
        assertEquals("达标奖励", field(R.id.tv_name));
        // The hints carry per-event limits: row 1 asks for a debit fee of at least 0.52, while row
        // 0 accepts 0.50 in the tests below.
        assertEquals("≥0.52", ((EditText) row.findViewById(R.id.jiejika_one)).getHint().toString());
        assertEquals("≤ 0.02  且 ≥ 0.015", ((EditText) row.findViewById(R.id.tv_t0)).getHint().toString());
        // Tapping the header opens the child panel and turns the arrow down; a second tap closes
        // it and turns the arrow right.
        click(row.findViewById(R.id.ll_parent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_child).getVisibility());
        assertEquals(R.drawable.arrow_bottom, image(R.id.iv_arrow));
        click(row.findViewById(R.id.ll_parent));
        assertEquals(View.GONE, row.findViewById(R.id.ll_child).getVisibility());
        assertEquals(R.drawable.price_arrow_right, image(R.id.iv_arrow));
        click(fees.findViewById(R.id.top_back_btn));
        assertTrue(fees.isFinishing());
    }

    @Test
    public void submitChecksEachFieldInOrder() {
        row(openFees("A001", "stand"), 0);
        fill("", "", "", "", "");
        assertEquals("借记卡费率不能为空", submit());
        fill("0.5", "", "", "", "");
        assertEquals("借记卡封顶不能为空", submit());
        fill("0.5", "20", "", "", "");
        assertEquals("贷记卡费率不能为空", submit());
        fill("0.5", "20", "0.55", "", "");
        assertEquals("分润比例不能为空", submit());
        fill("0.5", "20", "0.55", "80", "");
        assertEquals("T0使用成本不能为空", submit());
        // A lone "." is not a valid number, so it fails the number check before any bound is
        // compared.
        fill(".", "20", "0.55", "80", "0.01");
        assertEquals("请输入正确的数值", submit());
        // Bounds for row 0 are tested one at a time with values just past them: debit fee 0.49
        // below 0.50, cap 19 below 20, credit fee 0.54 below 0.55, ratio 81 above 80, T0 0.021
        // above 0.02 and 0.009 below the parent agent's 0.01.
        fill("0.49", "20", "0.55", "80", "0.01");
        assertEquals("借记卡费率不能低于0.50%", submit());
        fill("0.5", "19", "0.55", "80", "0.01");
        assertEquals("借记卡封顶不能低于20元", submit());
        fill("0.5", "20", "0.54", "80", "0.01");
        assertEquals("贷记卡费率不能低于0.55%", submit());
        fill("0.5", "20", "0.55", "81", "0.01");
        assertEquals("分润比例不能高于80%", submit());
        fill("0.5", "20", "0.55", "80", "0.021");
        assertEquals("T0使用成本不能高于0.02%", submit());
        fill("0.5", "20", "0.55", "80", "0.009");
        assertEquals("T0使用成本不能低于上级代理0.01%", submit());
        // A submit that fails any check saves nothing, so the map still has no entry.
        assertEquals(null, saved());
    }

    @Test
    public void valuesOnTheBoundsAreSavedOncePerEventAndRestored() {
        row(openFees("A001", "stand"), 0);
        click(row.findViewById(R.id.ll_parent));
        // Every value sits exactly on its bound, so all checks pass: no toast, the light turns on
        // and the row collapses.
        fill("0.5", "20", "0.55", "80", "0.02");
        assertEquals(null, submit());
        assertEquals(R.drawable.light_on, image(R.id.iv_light));
        assertEquals(View.GONE, row.findViewById(R.id.ll_child).getVisibility());
        // A second submit for the same event replaces the saved entry rather than adding one, so
        // the list still has one element, holding the later values.
        fill("0.6", "25", "0.6", "70", "0.01");
        submit();
        assertEquals(1, saved().size());
        assertEquals("E01", saved().get(0).getEventnum());
        assertEquals("0.6", saved().get(0).getT1debitcardfee());

        // Reopening the screen refills row 0 from saveMap, while row 1, which was never submitted,
        // keeps its light off.
        row(openFees("A001", "stand"), 0);
        assertEquals(R.drawable.light_on, image(R.id.iv_light));
        assertEquals("25", field(R.id.jiejika_two));
        assertEquals("0.01", field(R.id.tv_t0));
        // The row's context is the freshly opened activity, so this selects row 1 of that same
        // screen.
        row(((Activity) row.getContext()), 1);
        assertEquals(R.drawable.light_off, image(R.id.iv_light));
    }

    @Test
    public void resetDropsTheSavedEntry() {
        row(openFees("A001", "stand"), 0);
        // 0.015 lies between the 0.01 floor and the 0.02 ceiling, so this submit is accepted and
        // saved.
        fill("0.6", "25", "0.6", "70", "0.015");
        submit();
        click(row.findViewById(R.id.ll_parent));
        // Delete empties the inputs, puts T0 back to 0.01, turns the light off, collapses the row
        // and removes the saved entry, leaving an empty list rather than null.
        click(row.findViewById(R.id.bt_delete));
        assertEquals("", field(R.id.jiejika_one));
        assertEquals("0.01", field(R.id.tv_t0));
        assertEquals(R.drawable.light_off, image(R.id.iv_light));
        assertEquals(View.GONE, row.findViewById(R.id.ll_child).getVisibility());
        assertEquals(0, saved().size());
    }

    @Test
    public void emptyAndRefusedEventListsToast() {
        // Agent A003 gets an empty event list and the screen shows the empty-data toast; the
        // "oneYard" key is refused for A001 with a different toast.
        openFees("A003", "stand");
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
        openFees("A001", "oneYard");
        assertEquals("没有该商户类型的费率", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverFailureGoesThroughShowErr() throws Exception {
        // The restart sits in finally so later tests still reach the server even when this one
        // fails; the error toast arrives asynchronously, hence waitForToast.
        BackendServer.stop();
        try {
            openFees("A001", "stand");
            waitForToast("服务器异常");
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void agentFeeScreenSetsTheSelectedAgentsRates() {
        // The agent screen is reached with the signed-in agent as the selected agent and saves
        // into its own static map, leaving ExbandFeeActivity's map untouched.
        Activity fees = openFromHome("A001", R.id.entry_agent_exband_fee, AgentExbandFeeActivity.class);
        assertEquals("收单费率", ((TextView) fees.findViewById(R.id.top_title)).getText().toString());
        row(fees, 0);
        fill("0.5", "20", "0.55", ".", "0.01");
        assertEquals("请输入正确的数值", submit());
        fill("0.5", "20", "0.55", "80", "0.01");
        submit();
        assertEquals("E01", AgentExbandFeeActivity.saveMap.get("stand").get(0).getEventnum());
        assertEquals(null, saved());

        // Signed in as A002 and selecting A003, the server refuses the request and the screen
        // shows a refusal toast.
        BaseApplication.set("num", "A002");
        start(AgentExbandFeeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgentExbandFeeActivity.class)
                .putExtra("selectAgentNum", "A003"));
        settleRequests();
        assertEquals("无权设置该代理商", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profitMenuOpensItsScreens() {
        // The profit menu's two entries open NewOrderActivity and SearchProfitActivity, and its
        // back button finishes it.
        MainActivity main = startMain("A001", "888888").get();
        click(main.findViewById(R.id.entry_profit_manage));
        ProfitMangeActivity profit = start(ProfitMangeActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("利润管理", ((TextView) profit.findViewById(R.id.top_title)).getText().toString());
        click(profit.findViewById(R.id.ll_agent_manage));
        assertEquals(NewOrderActivity.class.getName(), shadowOf(profit).getNextStartedActivity().getComponent().getClassName());
        click(profit.findViewById(R.id.ll_business_manage));
        assertEquals(SearchProfitActivity.class.getName(), shadowOf(profit).getNextStartedActivity().getComponent().getClassName());
        click(profit.findViewById(R.id.top_back_btn));
        assertTrue(profit.isFinishing());
    }
}
