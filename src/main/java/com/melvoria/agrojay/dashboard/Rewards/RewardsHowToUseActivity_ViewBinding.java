/*
 * Connects a RewardsHowToUseActivity to its layout. The constructor stores the tvTittle text view
 * in the activity and attaches a debounced listener to ivBack that calls onViewClicked. unbind
 * clears that field, detaches the listener and nulls the target, so a second call throws.
 */
package com.melvoria.agrojay.dashboard.Rewards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class RewardsHowToUseActivity_ViewBinding implements Unbinder {
  private RewardsHowToUseActivity target;

  private View view131e;

  @UiThread
  public RewardsHowToUseActivity_ViewBinding(RewardsHowToUseActivity target) {
    // The decor view is the lookup root, so binding must come after setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsHowToUseActivity_ViewBinding(final RewardsHowToUseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener.
    view131e = view;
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
    RewardsHowToUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;

    view131e.setOnClickListener(null);
    view131e = null;
  }
}
