package com.zennetec.spinsking.machine3_zennetec;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A flag that starts true can force canScrollVertically() to return false, whatever the
 * superclass returns.
 */
public class CustomLayoutManager_zennetec2 extends
        LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomLayoutManager_zennetec2(Context context) {
        super(context);
    }

    /**
     * This takes effect on the next canScrollVertically() call and triggers no layout itself.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    // Scrolling is allowed only while enabled
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
