/*
 * Base for screens that record themselves in BaseApplication.activityList from onCreate to
 * onDestroy and share one loading dialog per activity. Subclasses must supply view setup, a
 * numbered data request, handling of a parsed JSON answer with a flag, a filter check and their
 * own dialog. None of these abstract methods is called from this class, so the order in which they
 * run is up to each subclass.
 */
package com.pelrevia.hbpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrevia.hbpay.utils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null until then.
     */
    protected Context mContext;
    private QMUITipDialog mTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added after super.onCreate; onDestroy removes the same instance, so the list holds each
        // activity only while it is alive.
        BaseApplication.activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activityList.remove(this);
    }

    public QMUITipDialog getTipDialog() {
        // Built on the first call and reused afterwards, so every show and dismiss acts on one
        // dialog.
        if (mTipDialog == null) {
            mTipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载...")
                    .create();
            // Neither a touch outside nor the back key closes it, so it stays up until dismiss is
            // called, for example from showErr.
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setCancelable(false);
        }
        return mTipDialog;
    }

    /**
     * Dismisses whichever dialog is passed in, not necessarily this activity's own, and then shows
     * the short server-error toast.
     */
    public void showErr(QMUITipDialog tipDialog) {
        tipDialog.dismiss();
        ToastUtil.ToastShort(mContext, "服务器异常");
    }

    public abstract void initView();

    public abstract void requestData(int index, String... params) throws Exception;

    public abstract void processBusinessWork(Activity activity, JSONObject jsonObject, int flag, String... params) throws IOException, JSONException;

    public abstract boolean filter();

    public abstract Dialog getDialog();
}
