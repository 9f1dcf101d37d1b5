package com.melvoria.agrojay.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging for lists with a LinearLayoutManager, the same rule as
 * EndlessRecyclerOnScrollListenerStrag uses for staggered grids.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Page 1 counts as already loaded, so the first onLoadMore call receives 2.
     */
    private int current_page = 1;
    private boolean loading = true;
    private LinearLayoutManager mLinearLayoutManager;
    private int visibleThreshold = 5;
    private int previousTotal = 0;

    public abstract void onLoadMore(int current_page);

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = this.mLinearLayoutManager.getItemCount();
        int pastVisibleItems = this.mLinearLayoutManager.findFirstVisibleItemPosition();
        if (totalItemCount < this.previousTotal) {
            this.previousTotal = totalItemCount;
        }
        // Clears the loading flag once the item count has grown past the last known total.
        if (this.loading && totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = totalItemCount;
        }
        // Asks for the next page when within visibleThreshold items of the end. Setting loading
        // afterwards blocks repeat requests until the item count grows again.
        if (!this.loading && totalItemCount - visibleItemCount <= pastVisibleItems + this.visibleThreshold) {
            this.current_page++;
            onLoadMore(this.current_page);
            this.loading = true;
        }
    }
}
