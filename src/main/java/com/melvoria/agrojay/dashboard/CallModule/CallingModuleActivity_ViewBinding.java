/*
 * Connects CallingModuleActivity's annotated fields and click method to its layout views. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each required view by id, assigns it to the target and wraps both clickable
 * views in debouncing listeners that forward to onViewClicked. unbind reverses this once: it nulls
 * the target's fields and detaches the two listeners, and a second call throws.
 */
package com.melvoria.agrojay.dashboard.CallModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;
import com.melvoria.agrojay.helper.MovableFloatingActionButton;

public class CallingModuleActivity_ViewBinding implements Unbinder {
  private CallingModuleActivity target;

  private View view7f0a02f6;

  private View view7f0a0261;

  @UiThread
  public CallingModuleActivity_ViewBinding(CallingModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallingModuleActivity_ViewBinding(final CallingModuleActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception if the id is missing from the layout or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the back button's listener.
    view7f0a02f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_AddWorkstatus, "field 'fabAddWorkstatus' and method 'onViewClicked'");
    target.fabAddWorkstatus = Utils.castView(view, R.id.fab_AddWorkstatus, "field 'fabAddWorkstatus'", MovableFloatingActionButton.class);
    view7f0a0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCall = Utils.findRequiredViewAsType(source, R.id.rvCall, "field 'rvCall'", RecyclerView.class);
    target.pd = Utils.findRequiredViewAsType(source, R.id.pd, "field 'pd'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingModuleActivity target = this.target;
    // Clearing target here makes unbind one-shot; a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fabAddWorkstatus = null;
    target.rvCall = null;
    target.pd = null;

    view7f0a02f6.setOnClickListener(null);
    view7f0a02f6 = null;
    view7f0a0261.setOnClickListener(null);
    view7f0a0261 = null;
  }
}
