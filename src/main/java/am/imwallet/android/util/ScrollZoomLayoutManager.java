package am.imwallet.android.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal card carousel: the card in the middle is shown at full size, the others shrink with
 * their distance from the middle and are drawn in towards it so that itemSpace pixels stay between
 * neighbouring cards.
 */
public class ScrollZoomLayoutManager extends LinearLayoutManager {

    private static final float SHRINK_AMOUNT = 0.15f;

    private final int itemSpace;

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        zoomChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        zoomChildren();
        return scrolled;
    }

    private void zoomChildren() {
        float parentCenter = getWidth() / 2f;
        if (parentCenter == 0f) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float distance = childCenter - parentCenter;
            float fraction = Math.min(1f, Math.abs(distance) / parentCenter);
            float scale = 1f - SHRINK_AMOUNT * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // The shrunk card leaves an empty band on each side; it is pulled towards the middle
            // by that band minus the space to keep.
            float pull = Math.max(0f, (1f - scale) * child.getWidth() / 2f - itemSpace * fraction);
            child.setTranslationX(distance > 0 ? -pull : pull);
        }
    }
}
