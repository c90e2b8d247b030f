/*
 * Callback that DockingExpandableListView uses to fill its header for a group; it always passes
 * expanded as true.
 */
package com.pelrevia.hbpay.view;

import android.view.View;

public interface IDockingHeaderUpdateListener {
    void onUpdate(View headerView, int groupPosition, boolean expanded);
}
