/*
 * Robolectric tests for LoginActivity's sign-in button. Without a password it shows a toast,
 * stores nothing and stays open. With an account and a password it stores both, sets isLogin to
 * "true", starts MainActivity and finishes. The second test then starts MainActivity with the
 * captured intent and waits until the agent's name from the server is stored.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelrevia.hbpay.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    @Test
    public void emptyPasswordIsRefused() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("A001");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The empty default coming back shows that no user was stored.
        assertEquals("", BaseApplication.get("user", ""));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInStoresTheAgentAndOpensMain() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The login screen hides the shared title bar's back button.
        assertEquals(View.GONE, login.findViewById(R.id.top_back_btn).getVisibility());
        ((EditText) login.findViewById(R.id.et_account)).setText("A001");
        ((EditText) login.findViewById(R.id.et_password)).setText("888888");
        click(login.findViewById(R.id.bt_login));
        assertEquals("A001", BaseApplication.get("user", ""));
        assertEquals("888888", BaseApplication.get("password", ""));
        assertEquals("true", BaseApplication.get("isLogin", ""));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Started with the exact intent the login screen sent, so MainActivity sees the same
        // extras.
        start(MainActivity.class, next);
        // The agent's details arrive asynchronously, so the test polls until the name is stored
        // and only then checks the number.
        waitFor(() -> BaseApplication.get("name", "").equals("总代理"));
        assertEquals("A001", BaseApplication.get("num", ""));
    }
}
