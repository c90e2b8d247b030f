/*
 * Signs in through the real login screen, then follows the intent that the login started into
 * MainActivity. It runs the main looper until start-up work settles, then renders the activity
 * window, plus any dialog showing on top, into one bitmap. printTexts walks the same view tree and
 * prints the texts that are on screen, so the console and the PNG show the same state.
 */
package com.pelrevia.hbpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrevia.hbpay.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The README's start command: the host's part of running the app. It signs in from the launcher
 * with the account and password given (hbpay.user, hbpay.password), lets MainActivity's start-up
 * requests answer, saves the screen shown to target/hbpay-start.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        // setupActivity takes the activity through create, start and resume, so the login views
        // exist and can take text and clicks.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(System.getProperty("hbpay.user", "A001"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("hbpay.password", "888888"));
        click(login.findViewById(R.id.bt_login));
        MainActivity main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        // idle() only runs what is already queued. The 30 ms sleeps give answers from background
        // threads time to be posted, so the 100 rounds allow roughly three seconds of wall time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        View screen = main.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view. NATIVE graphics mode makes draw()
        // produce real pixels, and the w360dp-h640dp qualifier fixes the screen size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("== screen texts ==");
        printTexts(screen);
        // A dialog has its own window, so drawing the activity's decor view leaves it out; it is
        // painted over the screen by hand below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View panel = dialog.getWindow().getDecorView();
            // A translucent black fill dims the screen behind the dialog.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the panel. For example, a 720 px screen and a 600 px panel give an x offset
            // of (720 - 600) / 2 = 60.
            canvas.translate((screen.getWidth() - panel.getWidth()) / 2f, (screen.getHeight() - panel.getHeight()) / 2f);
            panel.draw(canvas);
            canvas.restore();
            System.out.println("== dialog texts ==");
            printTexts(panel);
        }
        try (FileOutputStream out = new FileOutputStream("target/hbpay-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to target/hbpay-start.png ==");
        // Shuts down the local back-end once the capture is written.
        BackendServer.stop();
    }

    /**
     * Depth first, in child order. A view that is not VISIBLE or has no visible rectangle is
     * skipped together with its whole subtree. Empty TextViews, including empty EditTexts, print
     * nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
