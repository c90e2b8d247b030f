// Stand-in for DialogUtil's StytledDialog (com.hss01248.lib), which no registry here serves: a
// single-choice list dialog that reports the picked text and index.
package com.hss01248.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.util.List;

public class StytledDialog {
    public static Dialog showIosSingleChoose(Context context, final List<String> words, boolean outsideTouchable,
                                             boolean cancelable, final MyItemDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(words.toArray(new String[0]), (d, which) -> listener.onItemClick(words.get(which), which))
                .setNegativeButton("取消", (d, which) -> listener.onBottomBtnClick())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }
}
