/*
 * Watches a RecyclerView's downward scrolling and asks a listener for more items once the last
 * visible position comes within visibleThreshold of the item count. A loading flag makes the
 * request fire only once, and the caller must call resetLoading after new items arrive to allow
 * the next one. The listener must be set with setOnLoadMoreListener before scrolling can reach the
 * threshold.
 */
package com.norbeto.reader.lc.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EndlessScrollListener : RecyclerView.OnScrollListener {
    private var layoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // Property initialisers run before this body, so the threshold starts at 5 and is scaled
        // to whole rows. With 3 spans it becomes 15.
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    /**
     * Returns the largest position, for example 9 for [4, 9, 7], and 0 for an empty array.
     */
    private fun findMaxPosition(positions: IntArray): Int {
        var max = 0
        for (i in positions.indices) {
            if (i == 0) {
                max = positions[i]
            } else if (positions[i] > max) max = positions[i]
        }
        return max
    }

    private var loading = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var visibleThreshold = 5

    fun resetLoading() {
        loading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Upward and horizontal-only scrolls are ignored, so loading is only requested when moving
        // toward the end.
        if (dy <= 0) return

        totalItemCount = layoutManager.itemCount
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val positions = (layoutManager as StaggeredGridLayoutManager)
                    .findLastVisibleItemPositions(null)
                lastVisibleItem = findMaxPosition(positions)
            }
            is GridLayoutManager -> {
                lastVisibleItem =
                    (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItem =
                    (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }

        // For example, with 20 items, last visible position 15 and threshold 5, the check is 20 <=
        // 20, so loading starts and further calls wait for resetLoading.
        if (!loading && totalItemCount <= lastVisibleItem.plus(visibleThreshold)) {
            mOnLoadMoreListener.onLoadMore()
            loading = true
        }
    }

    private lateinit var mOnLoadMoreListener: OnLoadMoreListener

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
