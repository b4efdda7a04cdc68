/*
 * Gives every item spacing on its left, right and bottom, and twice that on top for items in the
 * first row.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a GridLayoutManager, only position 0 counts as the first row. With span count 3
        // and spacing 8, positions 0–2 get a top of 16 and later ones get 0.
        int firstRowSpan = 1;
        if (layoutManager instanceof GridLayoutManager) {
            firstRowSpan = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (parent.getChildLayoutPosition(view) < firstRowSpan) {
            outRect.top = spacing * 2;
        } else {
            outRect.top = 0;
        }
    }
}
