/*
 * Connects ProductListActivity's @BindView fields and its back-button handler to views in the
 * layout, and clears them again on unbind.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  private View ivBackView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // The one-argument constructor looks views up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener forwards a click to onViewClicked, which calls onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rvProductList, "field 'rvProductList'", RecyclerView.class);
    target.ivSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.ivSelectConsultantNoData, "field 'ivSelectConsultantNoData'", AppCompatImageView.class);
    target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
    target.rvCat = Utils.findRequiredViewAsType(source, R.id.rvCat, "field 'rvCat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvProductList = null;
    target.ivSelectConsultantNoData = null;
    target.rlSelectConsultantNoData = null;
    target.rvCat = null;

    // Detaching the listener releases the reference it holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
