/*
 * Builds a dialog whose texts, colour, animation and button listeners are stored by chained
 * setters before show(); onCreate then inflates dialog_color and copies the stored values into its
 * views. Because the values are applied only in onCreate, setters called after the dialog is first
 * shown do not change what is on screen. A button whose text is null is hidden, so a one-button
 * dialog is made by setting only that listener.
 */
package com.pelrevia.hbpay.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrevia.hbpay.R;

/**
 * A dialog with a title, a text and up to two buttons on a panel of the given colour.
 */
public class ColorDialog extends Dialog {
    private CharSequence mTitle;
    private CharSequence mContentText;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private OnPositiveListener mPositiveListener;
    private OnNegativeListener mNegativeListener;
    private boolean mAnimationEnable;
    /**
     * Panel colour applied in onCreate; it stays white unless setColor is called.
     */
    private int mColor = android.graphics.Color.WHITE;

    public ColorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color);
        // When enabled, the platform's standard dialog animation is applied to the window.
        if (mAnimationEnable && getWindow() != null) {
            getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        }
        findViewById(R.id.dialog_panel).setBackgroundColor(mColor);
        ((TextView) findViewById(R.id.dialog_title)).setText(mTitle);
        ((TextView) findViewById(R.id.dialog_content)).setText(mContentText);
        Button positive = findViewById(R.id.dialog_positive);
        positive.setText(mPositiveText);
        // Hidden when no text was given; for example, if setPositiveListener was never called,
        // mPositiveText is null and the button is GONE.
        positive.setVisibility(mPositiveText == null ? View.GONE : View.VISIBLE);
        // A click passes this dialog to the listener; the button does not dismiss the dialog by
        // itself, so the listener must call dismiss when the dialog should close.
        positive.setOnClickListener(v -> mPositiveListener.onClick(this));
        Button negative = findViewById(R.id.dialog_negative);
        negative.setText(mNegativeText);
        negative.setVisibility(mNegativeText == null ? View.GONE : View.VISIBLE);
        negative.setOnClickListener(v -> mNegativeListener.onClick(this));
    }

    /**
     * Overrides Dialog.setTitle to store the text for dialog_title only; it does not call super,
     * so the window's own title stays unset.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    /**
     * Each setter only stores its value for onCreate and returns this, so calls can be chained.
     */
    public ColorDialog setContentText(CharSequence text) {
        mContentText = text;
        return this;
    }

    public ColorDialog setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
        return this;
    }

    public ColorDialog setColor(int color) {
        mColor = color;
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }
}
