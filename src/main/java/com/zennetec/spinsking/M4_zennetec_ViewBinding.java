/*
 * Butter Knife binding for M4_zennetec. Each lookup throws if its view is missing from source or
 * has another type, naming the field, so the layout must hold all four ids. The spin button's view
 * is held so unbind can detach its click listener.
 */
package com.zennetec.spinsking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the spin button, its click handler and three views of M4_zennetec from the given root
 * view.
 */
public class M4_zennetec_ViewBinding implements Unbinder {

    private View spinBtnView;

    public M4_zennetec_ViewBinding(M4_zennetec target, View source) {
        View view;
        // The description string goes into the exception thrown when R.id.spinBtn is absent.
        view = Utils.findRequiredView(source, R.id.spinBtn, "field 'spinBtn' and method 'spin'");
        target.spinBtn = Utils.castView(view, R.id.spinBtn, "field 'spinBtn'", ImageView.class);
        // Kept so unbind can reach the view directly rather than through the target.
        spinBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls spin once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.spin(view);
            }
        });
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", ImageView.class);
        target.spins = Utils.findRequiredViewAsType(source, R.id.spins, "field 'spins'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the listener and this reference are cleared; the target's view fields stay set.
        spinBtnView.setOnClickListener(null);
        spinBtnView = null;
    }
}
