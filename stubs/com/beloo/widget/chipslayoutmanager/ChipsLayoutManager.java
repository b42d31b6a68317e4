/*
 * Every Builder call changes the one manager that newBuilder creates, and build() returns that
 * manager; the context passed in is not used. onLayoutChildren attaches, measures and places every
 * item in one pass, including those below the visible area, whereas the library's
 * ChipsLayoutManager lays out only the visible items and recycles the rest as the list scrolls.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager, not served): a
 * RecyclerView.LayoutManager that lays its items out left to right in rows, starting a new row
 * when the next item does not fit. With STRATEGY_FILL_SPACE a full row's spare width is spread
 * evenly between its items (the last row's too only after withLastRow(true)). It does not scroll:
 * the list is as tall as its rows.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int STRATEGY_DEFAULT = 1;
    public static final int STRATEGY_FILL_SPACE = 4;

    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean withLastRow;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {

        public StrategyBuilder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return new StrategyBuilder();
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    public class StrategyBuilder extends Builder {

        public Builder withLastRow(boolean withLastRow) {
            ChipsLayoutManager.this.withLastRow = withLastRow;
            return this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = outerWidth(view);
            if (!row.isEmpty() && rowWidth + w > width) {
                layoutRow(row, top, width - rowWidth, rowStrategy == STRATEGY_FILL_SPACE);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += w;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin);
        }
        layoutRow(row, top, width - rowWidth, rowStrategy == STRATEGY_FILL_SPACE && withLastRow);
    }

    private int outerWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private void layoutRow(List<View> row, int top, int spare, boolean fill) {
        int gaps = row.size() - 1;
        int left = getPaddingLeft();
        for (int i = 0; i < row.size(); i++) {
            View view = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = outerWidth(view);
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            left += w;
            if (fill && gaps > 0 && spare > 0) {
                left += spare / gaps + (i < spare % gaps ? 1 : 0);
            }
        }
    }
}
