/*
 * Binds an activity's views by resource id onto its fields, wires the back icon's click to the
 * activity's onViewClicked method, and clears all of it again on unbind. The two-argument
 * constructor does every lookup against a given source view, while the one-argument form passes
 * the activity window's decor view as that source. The binding holds the activity until unbind,
 * and unbind can run only once, because a second call finds target already null and throws.
 */
package com.melvoria.agrojay.FPO;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class BuyerdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the same activity's fields; setting it to null also marks this binding
   * as cleared.
   */
  private BuyerdetailsActivity target;

  /**
   * The back icon view, kept so unbind can remove the click listener attached in the constructor.
   */
  private View view7f0a02f6;

  @UiThread
  public BuyerdetailsActivity_ViewBinding(BuyerdetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerdetailsActivity_ViewBinding(final BuyerdetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a02f6 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class, so a
    // mismatched layout fails as soon as the activity binds.
    target.tvCompanyname = Utils.findRequiredViewAsType(source, R.id.tvCompanyname, "field 'tvCompanyname'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.imgShopImage = Utils.findRequiredViewAsType(source, R.id.img_shopImage, "field 'imgShopImage'", AppCompatImageView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", AppCompatTextView.class);
    target.textViewFollow = Utils.findRequiredViewAsType(source, R.id.tvfollow, "field 'textViewFollow'", AppCompatTextView.class);
    target.tvfollowers = Utils.findRequiredViewAsType(source, R.id.tvfollowers, "field 'tvfollowers'", AppCompatTextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerdetailsActivity target = this.target;
    // The field is copied to a local first so the activity's fields can still be cleared through
    // it after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCompanyname = null;
    target.ivSearch = null;
    target.ivShare = null;
    target.ivNotification = null;
    target.actionbar = null;
    target.imgShopImage = null;
    target.tvShopname = null;
    target.textViewFollow = null;
    target.tvfollowers = null;
    target.tvView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0a02f6.setOnClickListener(null);
    view7f0a02f6 = null;
  }
}
