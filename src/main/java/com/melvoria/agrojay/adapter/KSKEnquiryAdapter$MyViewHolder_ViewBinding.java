/*
 * Looks up the twelve views of a KSKEnquiryAdapter order row by id and assigns them to the
 * MyViewHolder fields, then sets each field back to null on unbind. Every lookup is required and
 * typed. A row layout that lacks one of these ids, or holds it as another widget type, therefore
 * fails while the binding is being built.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKEnquiryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what marks the binding as released.
   */
  private KSKEnquiryAdapter.MyViewHolder target;

  @UiThread
  public KSKEnquiryAdapter$MyViewHolder_ViewBinding(KSKEnquiryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or of the
    // wrong type.
    target.productDate = Utils.findRequiredViewAsType(source, R.id.product_date, "field 'productDate'", AppCompatTextView.class);
    target.productimage = Utils.findRequiredViewAsType(source, R.id.productimage, "field 'productimage'", AppCompatImageView.class);
    target.tvMyenquiryproductName = Utils.findRequiredViewAsType(source, R.id.tv_myenquiryproductName, "field 'tvMyenquiryproductName'", AppCompatTextView.class);
    target.tvMyenquiryproductCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_myenquiryproductCompanyname, "field 'tvMyenquiryproductCompanyname'", AppCompatTextView.class);
    target.tvCSTITLE = Utils.findRequiredViewAsType(source, R.id.tvCS_TITLE, "field 'tvCSTITLE'", AppCompatTextView.class);
    target.tvEnquirytype = Utils.findRequiredViewAsType(source, R.id.tvEnquirytype, "field 'tvEnquirytype'", AppCompatTextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", AppCompatTextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvStatuss = Utils.findRequiredViewAsType(source, R.id.tvStatuss, "field 'tvStatuss'", AppCompatTextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.btnSendFeedback = Utils.findRequiredViewAsType(source, R.id.btnSendFeedback, "field 'btnSendFeedback'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSKEnquiryAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, while the local copy is still used below to
    // reach them.
    this.target = null;

    // Nulling each view reference means the holder no longer keeps the row's views reachable
    // through these fields.
    target.productDate = null;
    target.productimage = null;
    target.tvMyenquiryproductName = null;
    target.tvMyenquiryproductCompanyname = null;
    target.tvCSTITLE = null;
    target.tvEnquirytype = null;
    target.tvMobile = null;
    target.ll = null;
    target.ratingBar = null;
    target.tvStatuss = null;
    target.rl = null;
    target.btnSendFeedback = null;
  }
}
