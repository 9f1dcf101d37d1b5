/*
 * Pages banner cards in a ViewPager. Banners are queued with addCardItem. When the pager asks for
 * a page, it inflates a row_banner card, loads the banner image with Picasso and, if the banner
 * has a link, opens BannerViewActivity with it on tap. mViews runs parallel to mData with one slot
 * per banner. A slot is null until its page is instantiated, holds the CardView while the page is
 * live, and is set back to null by destroyItem. The base elevation comes from the first inflated
 * card, and twice that value becomes each card's maximum elevation.
 */
package com.melvoria.agrojay.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.melvoria.agrojay.R;
import com.melvoria.agrojay.bean.BannerModel;
import com.melvoria.agrojay.dashboard.BannerViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardView> mViews;
    private List<BannerModel> mData;
    private float mBaseElevation;
    private Context context;

    public CardPagerAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.context = context;
    }

    public void addCardItem(BannerModel item) {
        // A null slot keeps mViews the same length as mData, so instantiateItem and destroyItem
        // can set entries by position.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.row_banner, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Zero means not yet read, so the base is taken from the first card inflated. A card whose
        // own elevation is zero leaves the base at zero, and it is read again on the next page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // With a base of 4, every card's maximum elevation becomes 8.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages the pager has released.
        mViews.set(position, null);
    }

    private void bind(final BannerModel item, View view) {


        FrameLayout flAdapter = view.findViewById(R.id.flAdapter);
        CardView cardView = view.findViewById(R.id.cardView);
        ImageView bannerImage = view.findViewById(R.id.ivBanner);

        // An exception while setting up the Picasso load is printed, and the page is still shown
        // without a banner image.
        try {
            Picasso.with(context).load(item.getBANNER_IMAGE()).placeholder(R.drawable.icofplaceholder).into(bannerImage);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Only a non-null link makes the page clickable, and the link is passed unchanged as the
        // Url extra.
        if (item.getBANNER_LINK()!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BannerViewActivity.class);
                    intent.putExtra("Url",item.getBANNER_LINK());
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so an identity check is enough to
        // match a page to its view.
        return view == object;
    }
}
