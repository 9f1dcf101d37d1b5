/*
 * Binds BuyerActivity's views and back-button click for ButterKnife. The constructor looks up each
 * required id in the given root view and assigns it to the matching activity field. unbind clears
 * those fields and removes the click listener again.
 */
package com.melvoria.agrojay.dashboard.BuyerModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.agrojay.R;

public class BuyerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call finds it null and throws.
   */
  private BuyerActivity target;

  /**
   * Kept so unbind can remove the click listener installed in the constructor.
   */
  private View viewIvBack;

  @UiThread
  public BuyerActivity_ViewBinding(BuyerActivity target) {
    // Uses the window's decor view as the root, so it has to run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerActivity_ViewBinding(final BuyerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, then calls
    // onViewClicked, which performs a back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.ivlogo, "field 'ivlogo'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'viewPager'", ViewPager.class);
    target.pd = Utils.findRequiredViewAsType(source, R.id.pd, "field 'pd'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivlogo = null;
    target.ivSearch = null;
    target.ivShare = null;
    target.ivNotification = null;
    target.actionbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.pd = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
