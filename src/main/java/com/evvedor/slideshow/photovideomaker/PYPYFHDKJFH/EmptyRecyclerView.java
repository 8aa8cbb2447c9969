/*
 * Keeps a list and its empty view in step: one observer follows the attached adapter, and each
 * full change notification shows the empty view and hides the list when there are no items, or the
 * reverse otherwise.
 */
package com.evvedor.slideshow.photovideomaker.PYPYFHDKJFH;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that swaps between itself and an optional empty view based on adapter item count.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * Only full onChanged notifications refresh the empty state; item-range notifications leave it
     * unchanged.
     */
    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // The static helper lets the anonymous observer reach the private updateEmptyState.
            onObserverChanged(EmptyRecyclerView.this);
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    static void onObserverChanged(EmptyRecyclerView customRecyclerView) {
        customRecyclerView.updateEmptyState();
    }

    // Shows the empty view and hides the list while the adapter has no items.
    private void updateEmptyState() {
        View view = emptyView;
        // With no empty view set, the list's own visibility is left alone.
        if (view != null) {
            // 0 is VISIBLE and 8 is GONE. Exactly one of the two views shows.
            view.setVisibility((getAdapter() == null || getAdapter().getItemCount() == 0) ? 0 : 8);
            setVisibility((getAdapter() == null || getAdapter().getItemCount() == 0) ? 8 : 0);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        // Captured before super replaces it, so the old adapter's observer can still be
        // unregistered.
        RecyclerView.Adapter adapter = getAdapter();
        super.setAdapter(newAdapter);
        // Unregistering keeps a replaced adapter from toggling this view later.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.observer);
        }
        if (newAdapter != null) {
            // Registering does not refresh at once, so the empty state updates on the adapter's
            // next notifyDataSetChanged or the next setEmptyView.
            newAdapter.registerAdapterDataObserver(this.observer);
        }
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        // Refreshes at once so the view matches the current adapter.
        updateEmptyState();
    }
}
