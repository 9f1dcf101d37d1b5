/*
 * Asks for the next page when a staggered grid nears the end of its items, and tracks scroll
 * direction in a visibility flag. On each scroll it reads counts from the layout manager and
 * clears the loading flag once the item count has grown. It then calls onLoadMore with the next
 * page number when few items remain past the first visible one. Subclasses implement onLoadMore,
 * and no further request is made until the item count rises again.
 */
package com.melvoria.agrojay.helper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerOnScrollListenerStrag extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListenerStrag";
    /**
     * Starts at 1, so the first onLoadMore call receives page 2.
     */
    private int current_page = 1;
    /**
     * Starts true, so nothing is requested until the item count first exceeds previousTotal, which
     * starts at 0.
     */
    private boolean loading = true;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private boolean controlsVisible = false;
    private int pastVisibleItems;
    private int previousTotal;
    private int scrolledDistance = 0;
    private int totalItemCount;
    private int visibleItemCount;
    private int visibleThreshold = 5;

    public abstract void onLoadMore(int current_page);

    public EndlessRecyclerOnScrollListenerStrag(StaggeredGridLayoutManager layoutManager) {
        this.mStaggeredGridLayoutManager = layoutManager;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.visibleItemCount = recyclerView.getChildCount();
        this.totalItemCount = this.mStaggeredGridLayoutManager.getItemCount();
        // One position is returned per span, and only the first span's position is used.
        int[] firstVisibleItem = this.mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
        if (firstVisibleItem != null && firstVisibleItem.length > 0) {
            this.pastVisibleItems = firstVisibleItem[0];
        }
        // Clears the loading flag once the item count grows past the last recorded total, e.g.
        // 40 total > 20 previous.
        if (this.loading && this.totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = this.totalItemCount;
        }
        // Example: with 40 items in total, 10 visible and the first visible at 26, 30 <= 31, so
        // the next page is requested.
        if (!this.loading && this.totalItemCount - this.visibleItemCount <= this.pastVisibleItems + this.visibleThreshold) {
            this.current_page++;
            onLoadMore(this.current_page);
            // Blocks repeat requests until the adapter reports more items.
            this.loading = true;
        }
        // The flag flips once accumulated movement passes 1 pixel against its current state, and
        // the counter then restarts from zero.
        if (this.scrolledDistance > 1 && this.controlsVisible) {
            this.controlsVisible = false;
            this.scrolledDistance = 0;
        } else if (this.scrolledDistance < -1 && !this.controlsVisible) {
            this.controlsVisible = true;
            this.scrolledDistance = 0;
        }
        // Only movement that would flip the flag is added; movement the other way is ignored.
        if ((this.controlsVisible && dy > 0) || (!this.controlsVisible && dy < 0)) {
            this.scrolledDistance += dy;
        }
    }
}
