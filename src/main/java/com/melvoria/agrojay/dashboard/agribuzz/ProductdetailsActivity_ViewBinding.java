/*
 * Binds ProductdetailsActivity's viewpager and ratingbar fields to their views by id, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ProductdetailsActivity_ViewBinding implements Unbinder {
  private ProductdetailsActivity target;

  @UiThread
  public ProductdetailsActivity_ViewBinding(ProductdetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductdetailsActivity_ViewBinding(ProductdetailsActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductdetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ratingbar = null;
  }
}
