/*
 * Looks up the offer row's image view by id into RewardsOfferAdapter.ViewHolder.ivOffer and clears
 * it on unbind, which may run only once.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class RewardsOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardsOfferAdapter.ViewHolder target;

  @UiThread
  public RewardsOfferAdapter$ViewHolder_ViewBinding(RewardsOfferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails immediately if the row has no ivOffer view or that view is not an ImageView.
    target.ivOffer = Utils.findRequiredViewAsType(source, R.id.ivOffer, "field 'ivOffer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsOfferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOffer = null;
  }
}
