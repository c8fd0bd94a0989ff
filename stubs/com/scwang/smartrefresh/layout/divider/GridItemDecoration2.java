// Stand-in for the grid divider decoration imported from SmartRefreshLayout's package (not served): equal coloured gaps between the cells of a grid, headers left alone.
package com.scwang.smartrefresh.layout.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridItemDecoration2 extends RecyclerView.ItemDecoration {
    private final Context context;
    private final BaseQuickAdapter adapter;
    private final boolean includeEdge;
    private final Paint paint = new Paint();
    private int height = 1;

    public GridItemDecoration2(Context context, BaseQuickAdapter adapter, boolean includeEdge) {
        this.context = context;
        this.adapter = adapter;
        this.includeEdge = includeEdge;
        paint.setColor(0xFFE5E5E5);
    }

    public void setDecorationColorRes(@ColorRes int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setDecorationHeightRes(@DimenRes int dimenRes) {
        height = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view) - (adapter != null ? adapter.getHeaderLayoutCount() : 0);
        int dataCount = adapter != null ? adapter.getData().size() : state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (index < 0 || index >= dataCount || !(manager instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spans = ((GridLayoutManager) manager).getSpanCount();
        int column = index % spans;
        if (includeEdge) {
            outRect.left = height - column * height / spans;
            outRect.right = (column + 1) * height / spans;
            outRect.top = index < spans ? height : 0;
            outRect.bottom = height;
        } else {
            outRect.left = column * height / spans;
            outRect.right = height - (column + 1) * height / spans;
            outRect.top = index >= spans ? height : 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(manager.getDecoratedLeft(child), manager.getDecoratedTop(child), manager.getDecoratedRight(child), child.getTop(), paint);
            c.drawRect(manager.getDecoratedLeft(child), child.getBottom(), manager.getDecoratedRight(child), manager.getDecoratedBottom(child), paint);
            c.drawRect(manager.getDecoratedLeft(child), child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), manager.getDecoratedRight(child), child.getBottom(), paint);
        }
    }
}
