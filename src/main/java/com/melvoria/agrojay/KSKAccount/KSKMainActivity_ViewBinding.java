/*
 * Connects KSKMainActivity's annotated fields and click handler to its views. The constructor
 * looks up llEnquiry and tvCompanyInfo under a root view, stores them on the activity, and sets a
 * debounced listener that calls onViewClicked. unbind clears those references and the listener.
 */
package com.melvoria.agrojay.KSKAccount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKMainActivity_ViewBinding implements Unbinder {
  private KSKMainActivity target;

  /**
   * Kept so unbind can remove the click listener from the enquiry view.
   */
  private View view2131362787;

  @UiThread
  public KSKMainActivity_ViewBinding(KSKMainActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KSKMainActivity_ViewBinding(final KSKMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llEnquiry, "field 'llEnquiry' and method 'onViewClicked'");
    target.llEnquiry = Utils.castView(view, R.id.llEnquiry, "field 'llEnquiry'", FrameLayout.class);
    view2131362787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tvCompanyInfo, "field 'tvCompanyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSKMainActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEnquiry = null;
    target.tvCompanyInfo = null;

    view2131362787.setOnClickListener(null);
    view2131362787 = null;
  }
}
