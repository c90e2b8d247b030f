/*
 * The dialog gets the fixed title 提示 and no MessageListener, so pressing its buttons notifies
 * nobody.
 */
package com.pelrevia.hbpay.utils;

import android.content.Context;

import com.pelrevia.hbpay.view.ErrorDialog;

public class ErrorDialogUtil {
    /**
     * Shows the server's message in an ErrorDialog that either button closes.
     */
    public static void showDialog(Context context, String msg) {
        ErrorDialog errorDialog = new ErrorDialog(context);
        errorDialog.setTitle("提示");
        errorDialog.setContent(msg);
        errorDialog.show();
    }
}
