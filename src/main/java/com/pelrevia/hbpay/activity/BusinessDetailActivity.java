/*
 * Fills the content frame that PlainActivity's layout provides, so super.onCreate must run first
 * to set that layout.
 */
package com.pelrevia.hbpay.activity;

import android.os.Bundle;

import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.fragment.BusinessDetailInfoFragmet;

/**
 * Hosts BusinessDetailInfoFragmet under a title bar.
 */
public class BusinessDetailActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds only on a fresh start; after recreation the fragment manager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new BusinessDetailInfoFragmet())
                    .commit();
        }
    }
}
