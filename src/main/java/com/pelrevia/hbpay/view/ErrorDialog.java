/*
 * Wires both buttons of a ColorDialog in the constructor, so callers only add the content text
 * and, if they want, a MessageListener. The listener can be set any time before a click, because
 * it is read when a button is pressed. This dialog always passes an empty string to Yes.
 */
package com.pelrevia.hbpay.view;

import android.content.Context;

import com.pelrevia.hbpay.utils.ColorDialog;

/**
 * A ColorDialog with 确定 and 取消; each closes it and tells the MessageListener, when there is one.
 */
public class ErrorDialog extends ColorDialog {
    private MessageListener mMessageListener;

    public ErrorDialog(Context context) {
        super(context);
        setPositiveListener("确定", dialog -> {
            dismiss();
            if (mMessageListener != null) {
                mMessageListener.Yes("");
            }
        });
        setNegativeListener("取消", dialog -> {
            dismiss();
            if (mMessageListener != null) {
                mMessageListener.No();
            }
        });
    }

    public void setContent(String content) {
        setContentText(content);
    }

    public void setMessageListener(MessageListener messageListener) {
        mMessageListener = messageListener;
    }

    public interface MessageListener {
        void Yes(String phone);

        void No();
    }
}
