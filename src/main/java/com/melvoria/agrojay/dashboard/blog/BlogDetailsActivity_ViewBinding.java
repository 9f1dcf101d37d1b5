/*
 * Connects a BlogDetailsActivity to its views: the constructor looks up tvFollow as a FancyButton
 * and gives ivBack a debounced click listener that calls target.onViewClicked(). unbind releases
 * both and may run only once.
 */
package com.melvoria.agrojay.dashboard.blog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class BlogDetailsActivity_ViewBinding implements Unbinder {
  private BlogDetailsActivity target;

  private View ivBack;

  @UiThread
  public BlogDetailsActivity_ViewBinding(BlogDetailsActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogDetailsActivity_ViewBinding(final BlogDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", FancyButton.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollow = null;

    // Removing the listener drops the view's reference to it, and through it to target.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
