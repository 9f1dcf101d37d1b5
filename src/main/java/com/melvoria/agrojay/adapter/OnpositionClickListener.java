/*
 * A callback that hands a clicked item's position to its listener.
 */
package com.melvoria.agrojay.adapter;

public interface OnpositionClickListener {
    public void onPositionClick(int position);
}
