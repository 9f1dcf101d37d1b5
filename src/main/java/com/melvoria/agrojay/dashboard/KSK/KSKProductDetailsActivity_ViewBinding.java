/*
 * Binds KSKProductDetailsActivity's rating bar and sends debounced ivBack clicks to onViewClicked.
 * Both lookups are required and throw if an id is missing. unbind, allowed once, nulls the field
 * and detaches the listener.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKProductDetailsActivity_ViewBinding implements Unbinder {
    private KSKProductDetailsActivity target;

    private View ivBackView;

    @UiThread
    public KSKProductDetailsActivity_ViewBinding(KSKProductDetailsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KSKProductDetailsActivity_ViewBinding(final KSKProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        // ivBack is bound only for its click; no activity field receives it, so the view is kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KSKProductDetailsActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingbar = null;

        // Detaching the listener drops its captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
