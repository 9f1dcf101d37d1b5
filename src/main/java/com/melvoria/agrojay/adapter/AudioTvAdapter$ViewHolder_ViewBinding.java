/*
 * Connects an AudioTvAdapter.ViewHolder's fields to the views in an audio row layout and clears
 * them again. The constructor fills every field from the source view, and unbind drops the holder
 * reference and nulls the same fields.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class AudioTvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioTvAdapter.ViewHolder target;

  @UiThread
  public AudioTvAdapter$ViewHolder_ViewBinding(AudioTvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.ivAudioRecyclerItemImage = Utils.findRequiredViewAsType(source, R.id.ivAudioRecyclerItemImage, "field 'ivAudioRecyclerItemImage'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.tvAudioRecyclerItemAudioTitle, "field 'textViewName'", AppCompatTextView.class);
    target.textViewSubName = Utils.findRequiredViewAsType(source, R.id.tvAudioRecyclerItemAudioSubTitle, "field 'textViewSubName'", AppCompatTextView.class);
    target.textViewAudioUrl = Utils.findRequiredViewAsType(source, R.id.tvAudioRecyclerItemAudioURL, "field 'textViewAudioUrl'", AppCompatTextView.class);
    target.imageViewAudio = Utils.findRequiredViewAsType(source, R.id.ivAudioRecyclerItemAudioImage, "field 'imageViewAudio'", AppCompatImageView.class);
    target.cvAudioRecyclerItem = Utils.findRequiredViewAsType(source, R.id.cvAudioRecyclerItem, "field 'cvAudioRecyclerItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioTvAdapter.ViewHolder target = this.target;
    // A second unbind call throws because the holder reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated call throw.
    this.target = null;

    target.ivAudioRecyclerItemImage = null;
    target.textViewName = null;
    target.textViewSubName = null;
    target.textViewAudioUrl = null;
    target.imageViewAudio = null;
    target.cvAudioRecyclerItem = null;
  }
}
