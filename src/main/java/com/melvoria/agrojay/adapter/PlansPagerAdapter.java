/*
 * Gives a pager one NewFragment per tab, built from the title at the same index. The tab count is
 * passed in separately from the titles, so the list must hold at least that many entries.
 */
package com.melvoria.agrojay.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvoria.agrojay.dashboard.BuyerModule.NewFragment;

import java.util.ArrayList;

 public class PlansPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    ArrayList<String> tabTitle;

    public PlansPagerAdapter(FragmentManager fm, int NumOfTabs,ArrayList<String> tabTitle) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.tabTitle = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {

        System.out.println("TAB ::" + tabTitle.get(position));
        // The state pager adapter may destroy a page and later ask for it again, so each call
        // builds a fresh fragment.
        return new NewFragment(tabTitle.get(position));
    }




    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
