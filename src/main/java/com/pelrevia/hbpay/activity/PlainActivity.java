/*
 * Sets one shared layout whose title bar all plain screens reuse; subclasses add content after
 * super.onCreate.
 */
package com.pelrevia.hbpay.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrevia.hbpay.R;

/**
 * The plainest screen: a title bar with the screen's label from the manifest and a back button.
 */
public class PlainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because the title and back views come from it. The title is
        // read from getTitle, which a subclass can change by calling setTitle before
        // super.onCreate.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.top_title)).setText(getTitle());
        // The back button closes only this activity.
        findViewById(R.id.top_back_btn).setOnClickListener(v -> finish());
    }
}
