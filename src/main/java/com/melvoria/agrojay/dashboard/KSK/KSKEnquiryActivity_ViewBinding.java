/*
 * Binds KSKEnquiryActivity's back button, enquiry list, shimmer layout, no-data panel and progress
 * bar by id, and sends debounced back clicks to onViewClicked. Every lookup is required, so a
 * layout missing any of these ids fails at bind time and not later with a null field. unbind may
 * run once; it nulls each of these fields and detaches the click listener.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKEnquiryActivity_ViewBinding implements Unbinder {
    private KSKEnquiryActivity target;

    private View ivBackView;

    @UiThread
    public KSKEnquiryActivity_ViewBinding(KSKEnquiryActivity target) {
        // The decor view root means the whole window is searched, so setContentView must come
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KSKEnquiryActivity_ViewBinding(final KSKEnquiryActivity target, View source) {
        this.target = target;

        View view;
        // ivBack is needed both as a field and as a click source, so one lookup serves both and
        // the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks in quick succession are ignored, so a double tap calls onBackPressed only once
        // through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerviewKsk = Utils.findRequiredViewAsType(source, R.id.recyclerview_ksk, "field 'recyclerviewKsk'", RecyclerView.class);
        target.llshimmer = Utils.findRequiredViewAsType(source, R.id.llshimmer, "field 'llshimmer'", LinearLayout.class);
        target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
        // The activity's pd field is filled here, before onCreate continues past bind.
        target.pd = Utils.findRequiredViewAsType(source, R.id.pd, "field 'pd'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KSKEnquiryActivity target = this.target;
        // A second unbind throws instead of clearing the target's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.recyclerviewKsk = null;
        target.llshimmer = null;
        target.rlSelectConsultantNoData = null;
        target.pd = null;

        // Removing the listener breaks its captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
