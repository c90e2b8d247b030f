/*
 * A plain ScrollView with only the constructor the layout inflater calls, so it can be named in
 * XML layouts.
 */
package com.pelrevia.hbpay.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
