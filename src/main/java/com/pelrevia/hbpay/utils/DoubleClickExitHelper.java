/*
 * Handles the back key for one activity. The first press sets isOnKeyBacking, shows a toast and
 * posts a reset to run after 2000 ms. A second press before that reset cancels it and finishes
 * every activity in BaseApplication.activityList, then this one. Other keys return false, so the
 * activity handles them itself.
 */
package com.pelrevia.hbpay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelrevia.hbpay.BaseApplication;

import java.util.ArrayList;

/**
 * Back once shows a toast; back again within 2 seconds closes every open activity.
 */
public class DoubleClickExitHelper {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isOnKeyBacking;
    private final Runnable onBackTimeRunnable = () -> isOnKeyBacking = false;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            mHandler.removeCallbacks(onBackTimeRunnable);
            // Iterates over a copy, so the loop is not disturbed if finishing an activity removes
            // entries from activityList.
            for (Activity activity : new ArrayList<>(BaseApplication.activityList)) {
                activity.finish();
            }
            mActivity.finish();
        } else {
            isOnKeyBacking = true;
            ToastUtil.ToastShort(mActivity, "再按一次退出程序");
            mHandler.postDelayed(onBackTimeRunnable, 2000);
        }
        return true;
    }
}
