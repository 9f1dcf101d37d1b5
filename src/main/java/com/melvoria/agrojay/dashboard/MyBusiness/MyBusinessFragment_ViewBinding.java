/*
 * Binds the views of a MyBusinessFragment layout to the fragment's fields, routes the submit
 * button's clicks to the fragment's onViewClicked, and undoes all of this in unbind. The
 * constructor must run on the UI thread after the layout has been inflated into source. Each
 * lookup throws, naming the field, if a view id is missing or has the wrong type. unbind works
 * once; a second call throws because target has already been cleared.
 */
package com.melvoria.agrojay.dashboard.MyBusiness;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class MyBusinessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings have been cleared.
   */
  private MyBusinessFragment target;

  /**
   * Kept apart from target.btnSubmit so unbind can still detach the click listener after it has
   * nulled the fragment's field.
   */
  private View btnSubmitView;

  @UiThread
  public MyBusinessFragment_ViewBinding(final MyBusinessFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing R.id.btnSubmit fails
    // with a message that points at both uses of the view.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops further taps until the main thread resets it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Despite its name, ivlogo is cast to TextView, so the view with this id must be a TextView or
    // the type check throws.
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.ivlogo, "field 'ivlogo'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.tvLabname = Utils.findRequiredViewAsType(source, R.id.tv_Labname, "field 'tvLabname'", TextView.class);
    target.etBuissName = Utils.findRequiredViewAsType(source, R.id.etBuissName, "field 'etBuissName'", EditText.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.etOwnerName, "field 'etOwnerName'", EditText.class);
    target.etBuisContactno = Utils.findRequiredViewAsType(source, R.id.etBuisContactno, "field 'etBuisContactno'", EditText.class);
    target.etBuissTalukaid = Utils.findRequiredViewAsType(source, R.id.etBuissTalukaid, "field 'etBuissTalukaid'", EditText.class);
    target.etBuissAddress = Utils.findRequiredViewAsType(source, R.id.etBuissAddress, "field 'etBuissAddress'", EditText.class);
    target.spinnerSelectType = Utils.findRequiredViewAsType(source, R.id.spinner_selectType, "field 'spinnerSelectType'", AppCompatSpinner.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvBuisname = Utils.findRequiredViewAsType(source, R.id.tvBuisname, "field 'tvBuisname'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessFragment target = this.target;
    // This guard turns a double unbind into an explicit error instead of a silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view is released, so any later call reaches the guard above.
    this.target = null;

    target.btnSubmit = null;
    target.ivlogo = null;
    target.ivSearch = null;
    target.ivShare = null;
    target.ivNotification = null;
    target.actionbar = null;
    target.tvLabname = null;
    target.etBuissName = null;
    target.etOwnerName = null;
    target.etBuisContactno = null;
    target.etBuissTalukaid = null;
    target.etBuissAddress = null;
    target.spinnerSelectType = null;
    target.tvRemark = null;
    target.tvBuisname = null;
    target.tvOwnerName = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvContact = null;
    target.llTwo = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
