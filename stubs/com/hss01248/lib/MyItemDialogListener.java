// Stand-in for DialogUtil's MyItemDialogListener (com.hss01248.lib), which no registry here serves.
package com.hss01248.lib;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(String text, int position);

    public abstract void onBottomBtnClick();
}
