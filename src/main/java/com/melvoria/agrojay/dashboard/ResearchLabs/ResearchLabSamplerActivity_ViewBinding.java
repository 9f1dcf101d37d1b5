/*
 * Binds ResearchLabSamplerActivity's fields to views found under a given root view and wires two
 * debounced clicks: llCoupon calls onViehwClicked and btnSamler calls onViewClicked. The
 * one-argument constructor uses the activity's window decor view as that root. unbind works only
 * once. It clears the target's view fields and removes both listeners, so the views no longer
 * reach the activity.
 */
package com.melvoria.agrojay.dashboard.ResearchLabs;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ResearchLabSamplerActivity_ViewBinding implements Unbinder {
    private ResearchLabSamplerActivity target;

    private View view7f0a03e1;
    private View view7f0a00db;

    @UiThread
    public ResearchLabSamplerActivity_ViewBinding(ResearchLabSamplerActivity target) {
        // The activity's content view must already be set, since every lookup runs against its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResearchLabSamplerActivity_ViewBinding(final ResearchLabSamplerActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent, and the typed variants also throw if
        // the view is of another class. The quoted text names the field in that error.
        target.tvLabname = Utils.findRequiredViewAsType(source, R.id.tv_Labname, "field 'tvLabname'", TextView.class);
        target.etFarmerName = Utils.findRequiredViewAsType(source, R.id.etFarmerName, "field 'etFarmerName'", EditText.class);
        target.etVillageName = Utils.findRequiredViewAsType(source, R.id.etVillageName, "field 'etVillageName'", EditText.class);
        target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
        target.etTaluka = Utils.findRequiredViewAsType(source, R.id.etTaluka, "field 'etTaluka'", Spinner.class);
        target.etDistrict = Utils.findRequiredViewAsType(source, R.id.etDistrict, "field 'etDistrict'", Spinner.class);
        target.etAlternativeNo = Utils.findRequiredViewAsType(source, R.id.etAlternativeNo, "field 'etAlternativeNo'", EditText.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
        // llCoupon is both a bound field and a click target, so one lookup serves both. castView
        // checks that it is a RelativeLayout before assigning it.
        view = Utils.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'onViehwClicked'");
        target.llCoupon = Utils.castView(view, R.id.llCoupon, "field 'llCoupon'", RelativeLayout.class);
        // Kept so that unbind can detach this listener later.
        view7f0a03e1 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap runs onViehwClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViehwClicked();
            }
        });
        target.tvSamplerCharge = Utils.findRequiredViewAsType(source, R.id.tvSamplerCharge, "field 'tvSamplerCharge'", TextView.class);
        // btnSamler is bound only for its click and has no field in the target.
        view = Utils.findRequiredView(source, R.id.btnSamler, "method 'onViewClicked'");
        view7f0a00db = view;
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
        ResearchLabSamplerActivity target = this.target;
        // Nulling target first makes any second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabname = null;
        target.etFarmerName = null;
        target.etVillageName = null;
        target.etPincode = null;
        target.etTaluka = null;
        target.etDistrict = null;
        target.etAlternativeNo = null;
        target.tvAmount = null;
        target.tvDiscount = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.tvSamplerCharge = null;

        // Removing the listeners drops the anonymous classes' references to target.
        view7f0a03e1.setOnClickListener(null);
        view7f0a03e1 = null;
        view7f0a00db.setOnClickListener(null);
        view7f0a00db = null;
    }
}
