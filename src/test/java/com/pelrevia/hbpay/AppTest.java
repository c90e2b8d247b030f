/*
 * Base class for the app's Robolectric tests. Before each test it starts BackendServer; after each
 * it waits until OkGo has no running calls and the main looper is idle, then clears the hbpay.data
 * property. Helpers sign an agent in through BaseApplication, start activities, and drive the UI
 * by clicking views and idling the main looper. Answers arrive on OkHttp threads, so every check
 * that depends on the back-end goes through waitFor, which idles the looper until its condition
 * holds or 10 seconds pass.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * What the tests share: the back-end stand-in, waiting for its answers, and the signed-in agent.
 */
public abstract class AppTest {
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    /** Lets every request of the test answer, so that none lands in the next test. */
    @After
    public void settle() {
        settleRequests();
        // Clears the data file chosen by useData, so it does not carry over into the next test.
        System.clearProperty("hbpay.data");
    }

    /** Waits until every request sent has answered and its callbacks have run. */
    public static void settleRequests() {
        // Both conditions are needed: a finished call may still have its callback queued on the
        // main looper.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Points the back-end at a copy of its data with the change made. */
    public static void useData(Consumer<JsonObject> change) throws IOException {
        // The path is relative, so it resolves against the working directory and the tests must
        // run from the module root.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).getAsJsonObject();
        change.accept(data);
        // Each call writes a new temporary file, leaving the checked-in data file unchanged.
        Path file = Files.createTempFile("hbpay-data", ".json");
        Files.writeString(file, data.toString());
        System.setProperty("hbpay.data", file.toString());
    }

    /** The agent's record in the back-end's data. */
    public static JsonObject agent(JsonObject data, String agentNum) {
        // Scans agents in order and returns the first whose agentNum matches; if none matches, the
        // test fails with that number as the message.
        for (com.google.gson.JsonElement agent : data.getAsJsonArray("agents")) {
            if (agent.getAsJsonObject().get("agentNum").getAsString().equals(agentNum)) {
                return agent.getAsJsonObject();
            }
        }
        throw new AssertionError(agentNum);
    }

    /** Signs the agent in and starts MainActivity, as LoginActivity does. */
    public static ActivityController<MainActivity> startMain(String user, String password) {
        signIn(user, password);
        // setup() runs create, start and resume, so MainActivity is resumed when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper until the condition holds, as the back-end's answers arrive. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second limit in wall-clock time. Each round idles, checks and then sleeps 10 ms, so
        // a condition that is already true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once the deadline has passed and the condition is still
            // false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void signIn(String user, String password) {
        // Only stores the credentials under user and password in BaseApplication; it does not
        // contact the back-end itself.
        BaseApplication.set("user", user);
        BaseApplication.set("password", password);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Drives the activity through create, start and resume before returning it.
        return controller.setup().get();
    }

    public static void waitForToast(String text) {
        // Compares only with the latest toast, so a matching toast that was followed by another
        // one does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Dialog waitForDialog(String title) {
        // Waits until the latest dialog is showing and has a dialog_title view whose text equals
        // the title, as ColorDialog-based dialogs such as ErrorDialog do.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the date field and picks the date in its picker. */
    public static void pickDate(View field, LocalDate date) {
        click(field);
        // Assumes the click opened a DatePickerDialog as the latest dialog; otherwise the cast
        // fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so March, month 3 in LocalDate, is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the choice field and picks the item at the index, unless a toast answers instead. */
    public static void choose(View field, int index) {
        // Both are reset, so the wait below sees only what this click produces.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        click(field);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            // When only a toast came, nothing is chosen and the caller can check the toast
            // instead.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        }
    }

    /** Taps the screen's agent field, waits for the tree and lays its rows out. */
    public static RecyclerView openTree(Activity screen) {
        click(screen.findViewById(R.id.tv_agent));
        waitFor(() -> screen.findViewById(R.id.tree_list).getVisibility() == View.VISIBLE);
        RecyclerView tree = screen.findViewById(R.id.tree_list);
        // Measures at a fixed 480 px width with unbounded height and lays the list out at that
        // size, so its rows exist as children and treeRow can find them.
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tree.layout(0, 0, 480, tree.getMeasuredHeight());
        return tree;
    }

    public static View treeRow(RecyclerView tree, String label) {
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            // Only laid-out children are searched, and the first row whose tree_label text matches
            // is returned.
            if (((TextView) row.findViewById(R.id.tree_label)).getText().toString().equals(label)) {
                return row;
            }
        }
        throw new AssertionError(label);
    }

    public static void click(View view) {
        view.performClick();
        // Idles the main looper so that work posted by the click runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
