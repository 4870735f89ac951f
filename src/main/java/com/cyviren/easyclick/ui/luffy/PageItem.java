/*
 * Icon resource and label of one launcher tile, collected by buildPages before being written into
 * a page's views.
 */
package com.cyviren.easyclick.ui.luffy;

class PageItem {
    final LuffyMainActivity activity;

    public int iconResId = 0;

    public String labelText = "";

    public PageItem(LuffyMainActivity activity, int resId, String label) {
        this.activity = activity;
        this.iconResId = resId;
        this.labelText = label;
    }
}
