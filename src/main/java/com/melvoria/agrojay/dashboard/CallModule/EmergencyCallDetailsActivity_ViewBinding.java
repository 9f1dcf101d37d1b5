package com.melvoria.agrojay.dashboard.CallModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

/**
 * Binds this activity's views into its fields and wires the back button's click; unbind() undoes
 * both.
 */
public class EmergencyCallDetailsActivity_ViewBinding implements Unbinder {
  private EmergencyCallDetailsActivity target;

  private View viewBack;

  @UiThread
  public EmergencyCallDetailsActivity_ViewBinding(EmergencyCallDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyCallDetailsActivity_ViewBinding(final EmergencyCallDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.ivlogo, "field 'ivlogo'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.tvCallCat = Utils.findRequiredViewAsType(source, R.id.tvCallCat, "field 'tvCallCat'", TextView.class);
    target.tvCallDate = Utils.findRequiredViewAsType(source, R.id.tvCallDate, "field 'tvCallDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivQuesAnsAdapterImage = Utils.findRequiredViewAsType(source, R.id.iv_QuesAnsAdapterImage, "field 'ivQuesAnsAdapterImage'", AppCompatImageView.class);
    target.tvCallSoution = Utils.findRequiredViewAsType(source, R.id.tvCallSoution, "field 'tvCallSoution'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llCallsolution = Utils.findRequiredViewAsType(source, R.id.llCallsolution, "field 'llCallsolution'", LinearLayout.class);
    target.llAnswerImage = Utils.findRequiredViewAsType(source, R.id.llAnswerImage, "field 'llAnswerImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyCallDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivlogo = null;
    target.actionbar = null;
    target.tvCallCat = null;
    target.tvCallDate = null;
    target.tvStatus = null;
    target.ivQuesAnsAdapterImage = null;
    target.tvCallSoution = null;
    target.ivNotification = null;
    target.ivShare = null;
    target.ivSearch = null;
    target.llCallsolution = null;
    target.llAnswerImage = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
