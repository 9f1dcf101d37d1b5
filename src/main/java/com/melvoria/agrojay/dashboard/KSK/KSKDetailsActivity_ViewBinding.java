/*
 * Connects a KSKDetailsActivity to the views in its layout and routes two image clicks to its
 * handler methods. The constructor finds each view by id under a root view and stores it on the
 * matching activity field. It also keeps the two clickable views locally so that unbind can detach
 * their listeners. unbind may run only once after binding. It nulls every field it set and removes
 * both listeners, so this object no longer holds references to the activity or its views.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;

public class KSKDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here means the bindings were already cleared.
     */
    private KSKDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity has its own field for
     * ivBack, but none for ivNotification.
     */
    private View ivBackView;
    private View ivNotificationView;

    @UiThread
    public KSKDetailsActivity_ViewBinding(KSKDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout; setContentView must have run first or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KSKDetailsActivity_ViewBinding(final KSKDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException if the id is not under source, and puts
        // the description string into that error message.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType both requires the view and checks its class, so a layout that
        // uses another widget type fails here and not later in the activity.
        target.tabKSK = Utils.findRequiredViewAsType(source, R.id.tabKSK, "field 'tabKSK'", TabLayout.class);
        target.ViewpagerKSK = Utils.findRequiredViewAsType(source, R.id.ViewpagerKSK, "field 'ViewpagerKSK'", ViewPager.class);
        target.ivKskImage = Utils.findRequiredViewAsType(source, R.id.ivKskImage, "field 'ivKskImage'", AppCompatImageView.class);
        target.tvKskName = Utils.findRequiredViewAsType(source, R.id.tvKskName, "field 'tvKskName'", AppCompatTextView.class);
        target.tvKskConsultantname = Utils.findRequiredViewAsType(source, R.id.tvKskConsultantname, "field 'tvKskConsultantname'", AppCompatTextView.class);
        target.tvKskAddress = Utils.findRequiredViewAsType(source, R.id.tvKskAddress, "field 'tvKskAddress'", TextView.class);
        target.RatingKsk = Utils.findRequiredViewAsType(source, R.id.RatingKsk, "field 'RatingKsk'", RatingBar.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", AppCompatTextView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", AppCompatTextView.class);
        // ivNotification is bound only for its click, which goes to onivShareClicked; it is not
        // stored on the target.
        view = Utils.findRequiredView(source, R.id.ivNotification, "method 'onivShareClicked'");
        ivNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivShareClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KSKDetailsActivity target = this.target;
        // A second unbind fails fast instead of clearing fields that may already belong to a newer
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tabKSK = null;
        target.ViewpagerKSK = null;
        target.ivKskImage = null;
        target.tvKskName = null;
        target.tvKskConsultantname = null;
        target.tvKskAddress = null;
        target.RatingKsk = null;
        target.tvDistance = null;
        target.tvView = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivNotificationView.setOnClickListener(null);
        ivNotificationView = null;
    }
}
