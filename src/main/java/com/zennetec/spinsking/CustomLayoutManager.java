/*
 * LinearLayoutManager whose vertical scrolling can be switched off and back on at run time through
 * setScrollEnabled.
 */
package com.zennetec.spinsking;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {

    // scrollEnabled flag determines scrolling ability.
    private boolean scrollEnabled = true;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    /**
     * Read on each canScrollVertically call, so a change applies to the next scroll; horizontal
     * scrolling is not overridden and stays unaffected.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling is allowed only while enabled.
        return scrollEnabled && super.canScrollVertically();
    }
}
