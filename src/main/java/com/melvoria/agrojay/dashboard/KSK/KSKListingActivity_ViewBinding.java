/*
 * Binds KSKListingActivity's back button, search field, list and no-data panel by id, and routes
 * debounced back clicks to onViewClicked. Lookups are required, so a missing id or a widget of the
 * wrong type throws while binding. unbind may run once; it nulls these fields and detaches the
 * click listener.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKListingActivity_ViewBinding implements Unbinder {
    private KSKListingActivity target;

    private View ivBackView;

    @UiThread
    public KSKListingActivity_ViewBinding(KSKListingActivity target) {
        // Searches the whole window from the decor view, which needs setContentView to have run
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KSKListingActivity_ViewBinding(final KSKListingActivity target, View source) {
        this.target = target;

        View view;
        // One lookup fills the ivBack field and supplies the view that gets the click listener;
        // the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks in quick succession are ignored, so onViewClicked runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The layout id is edt_seatrchProduct while the field is edtSeatrchProduct; renaming
        // either side means changing this lookup to match.
        target.edtSeatrchProduct = Utils.findRequiredViewAsType(source, R.id.edt_seatrchProduct, "field 'edtSeatrchProduct'", AppCompatEditText.class);
        target.recyclerviewKsk = Utils.findRequiredViewAsType(source, R.id.recyclerview_ksk, "field 'recyclerviewKsk'", RecyclerView.class);
        target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KSKListingActivity target = this.target;
        // Throws on a second call so bindings are cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.edtSeatrchProduct = null;
        target.recyclerviewKsk = null;
        target.rlSelectConsultantNoData = null;

        // Detaching the listener drops its captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
