/*
 * Contract for a pager of cards: count, card lookup by position, base elevation.
 */
package com.melvoria.agrojay.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 2;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
