/*
 * Connects each widget field of the enquiry row holder to its view in the inflated row, and later
 * releases those references. The constructor fills twelve fields in one pass over the source view,
 * and unbind nulls the same twelve fields. Fields are usable only between the two calls.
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

public class AgribuzzEnquiryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private AgribuzzEnquiryAdapter.MyViewHolder target;

  @UiThread
  public AgribuzzEnquiryAdapter$MyViewHolder_ViewBinding(AgribuzzEnquiryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id in the row and casts it to the given class. If the view is absent
    // or of another type, it throws, and the quoted field name is what the error reports. All
    // twelve views must exist in the layout, or the row fails when created.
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
    AgribuzzEnquiryAdapter.MyViewHolder target = this.target;
    // A second unbind ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected while the holder object lives on;
    // reading a field after this gives null.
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
