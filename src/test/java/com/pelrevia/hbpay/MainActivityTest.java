/*
 * Robolectric tests of MainActivity's start-up sequence and navigation against BackendServer,
 * whose data a test can reshape with useData before starting. After sign-in the screen stores the
 * agent's details in BaseApplication and then shows dialogs: a version update when the app record
 * is newer, a face-check prompt while videocheck is "0", an initial-password warning, today's
 * notices, and a negative-profit warning that follows the notices. These dialogs appear
 * asynchronously, so the tests wait on the latest dialog's title, on dialog identity or on stored
 * values instead of asserting at once. Each test starts from a fresh sign-in through startMain or
 * signIn.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrevia.hbpay.activity.AgentExbandFeeActivity;
import com.pelrevia.hbpay.activity.BusinessDetailActivity;
import com.pelrevia.hbpay.activity.BusinessManageActivity;
import com.pelrevia.hbpay.activity.ChangePwdActivity;
import com.pelrevia.hbpay.activity.CollectPersonActivity;
import com.pelrevia.hbpay.activity.ExbandFeeActivity;
import com.pelrevia.hbpay.activity.LoginActivity;
import com.pelrevia.hbpay.activity.MessageActivity;
import com.pelrevia.hbpay.activity.MinusProfitActivity;
import com.pelrevia.hbpay.activity.ProfitMangeActivity;
import com.pelrevia.hbpay.activity.TerminalManageActivity;
import com.pelrevia.hbpay.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    /**
     * Returns the next activity the given activity started, or null if there is none.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startUpStoresTheAgentAndShowsTodaysNotices() {
        MainActivity main = startMain("A001", "888888").get();
        // Agent A001 with password 888888 has one notice for today, so the notices dialog is
        // titled with a count of one.
        Dialog notices = waitForDialog("您有1条公告");
        assertEquals("总代理", BaseApplication.get("name", ""));
        assertEquals("A001", BaseApplication.get("num", ""));
        assertEquals("张伟", BaseApplication.get("corporatname", ""));
        assertEquals("i6zhECQtRhpnqRtXExXYueQyB5hi7pMa", BaseApplication.get("id", ""));
        assertEquals("1", BaseApplication.get("isOpenAggregation", ""));
        assertEquals("1", BaseApplication.get("videocheck", ""));
        assertEquals("今晚22:00至次日2:00系统升级，期间暂停交易查询。", ((TextView) notices.findViewById(R.id.dialog_content)).getText().toString());
        // The notice dialog's positive button opens MessageActivity.
        click(notices.findViewById(R.id.dialog_positive));
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void serverFailureDismissesTheLoadingDialog() throws Exception {
        // With the server stopped, the failure toast must appear and the loading dialog must be
        // closed; the restart is in finally so later tests still reach the server.
        BackendServer.stop();
        try {
            MainActivity main = startMain("A001", "888888").get();
            waitForToast("服务器连接异常，请稍候再试");
            assertFalse(main.getTipDialog().isShowing());
        } finally {
            BackendServer.start();
        }
    }

    @Test
    public void faceCheckAsksForPermissionsFirst() {
        // Agent A002 has not done the face check, so the prompt appears and the stored videocheck
        // is "0".
        MainActivity main = startMain("A002", "888888").get();
        assertEquals("0", waitForVideoCheck());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        // The prompt's positive button first requests permissions, with request code 0.
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
        // Simulates denial of both camera and storage permissions, which must give the permission
        // toast and then show the prompt again as a new dialog.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请先授予相关权限", ShadowToast.getTextOfLatestToast());
        Dialog first = ShadowDialog.getLatestDialog();
        // The identity check stops the wait from ending on the first prompt, which is still the
        // latest dialog until the new one appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void faceCheckUploadMarksTheAgentAndARepeatIsRefused() throws Exception {
        // A004 is reset to videoCheck "0" and both permissions are granted, so the positive button
        // goes straight to upload.
        useData(data -> agent(data, "A004").addProperty("videoCheck", "0"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMain("A004", "888888");
        waitForVideoCheck();
        Dialog firstCheck = ShadowDialog.getLatestDialog();
        // A second start of MainActivity shows a second prompt while the first is still open, so
        // both prompts can be accepted one after the other.
        startMain("A004", "888888");
        waitFor(() -> ShadowDialog.getLatestDialog() != firstCheck && ShadowDialog.getLatestDialog().isShowing());
        Dialog secondCheck = ShadowDialog.getLatestDialog();

        click(firstCheck.findViewById(R.id.dialog_positive));
        waitForToast("视频认证成功");
        // Accepting the second prompt after the first upload has succeeded is refused with the
        // already-verified toast, after which start-up continues to the notices and videocheck is
        // stored as "1".
        click(secondCheck.findViewById(R.id.dialog_positive));
        waitForToast("该代理商已完成视频认证");
        waitForDialog("您有1条公告");
        assertEquals("1", BaseApplication.get("videocheck", ""));
    }

    @Test
    public void leavingTheFaceCheckSignsOut() {
        MainActivity main = startMain("A002", "888888").get();
        waitForVideoCheck();
        // Leaving the face check signs out: isLogin becomes "false", LoginActivity is opened and
        // the main screen finishes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative));
        assertEquals("false", BaseApplication.get("isLogin", ""));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Waits for a dialog titled with the prompt title, then returns the stored videocheck value.
     */
    private static String waitForVideoCheck() {
        waitForDialog("提示");
        return BaseApplication.get("videocheck", "");
    }

    /**
     * Gives app record "2" versionCode 2, version name 2.0 and the given flag, so start-up finds a
     * newer version; flag "1" marks it forced and "0" optional.
     */
    private static AlertDialog waitForUpdate(String flag) throws Exception {
        useData(data -> {
            JsonObject app = data.getAsJsonObject("apps").getAsJsonObject("2");
            app.addProperty("versionCode", 2);
            app.addProperty("versionName", "2.0");
            app.addProperty("flag", flag);
        });
        startMain("A001", "888888");
        // Polls until any AlertDialog exists, because the version check answers asynchronously.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v2.0", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        return update;
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        AlertDialog update = waitForUpdate("0");
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button's ACTION_VIEW intent is recorded on the application's shadow, not on
        // the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }

    @Test
    public void optionalUpdateCanBeSkippedToThePasswordCheck() throws Exception {
        AlertDialog update = waitForUpdate("0");
        click(update.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitForDialog("您有1条公告");
    }

    @Test
    public void forcedUpdateHasNoCancel() throws Exception {
        AlertDialog update = waitForUpdate("1");
        // A forced update hides the cancel button, so the dialog cannot be skipped.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void initialPasswordAsksForAChangeAgainOnReturn() {
        // Password 123456 triggers the initial-password warning; its positive button opens
        // ChangePwdActivity and hides the dialog.
        ActivityController<MainActivity> controller = startMain("A001", "123456");
        Dialog warning = waitForDialog("提示");
        assertEquals("为了您的账户安全，请修改初始密码！", ((TextView) warning.findViewById(R.id.dialog_content)).getText().toString());
        click(warning.findViewById(R.id.dialog_positive));
        assertEquals(ChangePwdActivity.class.getName(), next(controller.get()).getComponent().getClassName());
        assertFalse(warning.isShowing());
        // Running the activity through stop and restart shows the hidden warning again, so
        // returning without changing the password asks once more.
        controller.pause().stop().restart().start().resume();
        assertTrue(warning.isShowing());
    }

    @Test
    public void negativeProfitWarningFollowsTheNotices() {
        MainActivity main = startMain("A003", "888888").get();
        // Agent A003 has a notice and negative profit; closing the notices with the negative
        // button brings the warning, whose positive button opens MinusProfitActivity.
        click(waitForDialog("您有1条公告").findViewById(R.id.dialog_negative));
        Dialog warning = waitForDialog("警告");
        click(warning.findViewById(R.id.dialog_positive));
        assertEquals(MinusProfitActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void withoutNoticesTheNegativeProfitWarningComesStraightAway() throws Exception {
        // With no notices, A003's negative-profit warning appears without a notices dialog before
        // it.
        useData(data -> data.add("notices", new JsonArray()));
        startMain("A003", "888888");
        waitForDialog("警告");
    }

    @Test
    public void withoutNoticesOrNegativeProfitNoDialogShows() throws Exception {
        useData(data -> data.add("notices", new JsonArray()));
        startMain("A001", "888888");
        // Waits until the stored videocheck is "1" and the requests have settled; the latest
        // dialog must then be absent, hidden, or one without a dialog_title view.
        waitFor(() -> BaseApplication.get("videocheck", "").equals("1"));
        settleRequests();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing() || latest.findViewById(R.id.dialog_title) == null);
    }

    @Test
    public void tabsAndSwipesMoveThePagerAndTheHighlight() {
        MainActivity main = startMain("A001", "888888").get();
        ViewPager pager = main.findViewById(R.id.main_vp);
        // The tab rows map to pages: ll_trans to page 1, ll_setting to page 2, ll_home to page 0,
        // and each tap also checks the matching radio button.
        click(main.findViewById(R.id.ll_trans));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.radio_trans)).isChecked());
        click(main.findViewById(R.id.ll_setting));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.radio_setting)).isChecked());
        click(main.findViewById(R.id.ll_home));
        assertEquals(0, pager.getCurrentItem());
        // Moving the pager directly must also move the highlight: the settings radio becomes
        // checked and the home radio is cleared.
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_setting)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.radio_home)).isChecked());
    }

    @Test
    public void startTypeOneOpensTheTradeTab() {
        signIn("A001", "888888");
        // A start_type extra of "1" opens the screen on the trade page, index 1.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("start_type", "1"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity main = startMain("A001", "888888").get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the press-again toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2100 ms the two-second window has passed, so the next press starts a new window
        // and only toasts again; the third press falls inside that window and finishes the screen.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeEntriesOpenTheScreensAndThePersonPageShowsTheAgent() {
        MainActivity main = startMain("A001", "888888").get();
        waitFor(() -> BaseApplication.get("num", "").equals("A001"));
        // Each home entry id paired with the screen it must start; the two fee entries also have
        // their extras checked below.
        Object[][] entries = {
                {R.id.entry_business_manage, BusinessManageActivity.class},
                {R.id.entry_terminal_manage, TerminalManageActivity.class},
                {R.id.entry_profit_manage, ProfitMangeActivity.class},
                {R.id.entry_exband_fee, ExbandFeeActivity.class},
                {R.id.entry_agent_exband_fee, AgentExbandFeeActivity.class},
                {R.id.entry_collect_person, CollectPersonActivity.class},
                {R.id.entry_business_detail, BusinessDetailActivity.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            Intent intent = next(main);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            if (entry[1] == ExbandFeeActivity.class) {
                assertEquals("收单费率", intent.getStringExtra("title"));
                assertEquals("stand", intent.getStringExtra("key"));
            }
            if (entry[1] == AgentExbandFeeActivity.class) {
                // The agent fee entry passes the signed-in agent's own number as the selected
                // agent.
                assertEquals("A001", intent.getStringExtra("selectAgentNum"));
            }
        }
        // The settings page shows the stored agent name and number.
        click(main.findViewById(R.id.ll_setting));
        assertEquals("总代理", ((TextView) main.findViewById(R.id.person_name)).getText().toString());
        assertEquals("A001", ((TextView) main.findViewById(R.id.person_num)).getText().toString());
    }

    @Test
    public void plainScreensShowTheirTitleAndGoBack() {
        // Started without an intent; the title bar still shows the screen's own title and its back
        // button finishes it.
        ChangePwdActivity changePwd = start(ChangePwdActivity.class, null);
        assertEquals("修改密码", ((TextView) changePwd.findViewById(R.id.top_title)).getText().toString());
        click(changePwd.findViewById(R.id.top_back_btn));
        assertTrue(changePwd.isFinishing());
        // The web page screen takes its title from the intent's "title" extra.
        WebPageActivity web = start(WebPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("title", "活动").putExtra("url", "about:blank"));
        assertEquals("活动", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
        assertNotNull(web.findViewById(R.id.content_frame));
    }
}
