package com.melvoria.agrojay.constant;

/**
 * Listener type that an adapter keeps for loading its next page. CropInfoRecyclerAdapter only
 * holds a field of this type; the paging itself runs through the scroll listeners in helper/.
 */
public interface OnLoadMoreListener {
}
