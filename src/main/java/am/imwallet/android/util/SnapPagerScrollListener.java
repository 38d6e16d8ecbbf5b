package am.imwallet.android.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Reports the page a SnapHelper-driven RecyclerView shows. With notifyType 0 the page is reported
 * while scrolling, as soon as another item becomes the snap target; with any other value only
 * when the scroll has settled. The page found at the first layout is reported only when
 * notifyOnInit is set.
 */
public class SnapPagerScrollListener extends RecyclerView.OnScrollListener {

    public interface OnChangeListener {
        void onSnapped(int position);

        void onSwipeLeft();

        void onSwipeRight();
    }

    private final SnapHelper snapHelper;
    private final int notifyType;
    private final boolean notifyOnInit;
    private final OnChangeListener listener;
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapPagerScrollListener(SnapHelper snapHelper, int notifyType, boolean notifyOnInit,
                                   OnChangeListener listener) {
        this.snapHelper = snapHelper;
        this.notifyType = notifyType;
        this.notifyOnInit = notifyOnInit;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (snapPosition == RecyclerView.NO_POSITION) {
            int position = getSnapPosition(recyclerView);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            snapPosition = position;
            if (notifyOnInit) {
                listener.onSnapped(position);
            }
        } else if (notifyType == 0) {
            notifyIfChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (notifyType != 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        int position = getSnapPosition(recyclerView);
        if (position == RecyclerView.NO_POSITION || position == snapPosition) {
            return;
        }
        // Moving to a later item means the user swiped left.
        if (snapPosition != RecyclerView.NO_POSITION) {
            if (position > snapPosition) {
                listener.onSwipeLeft();
            } else {
                listener.onSwipeRight();
            }
        }
        snapPosition = position;
        listener.onSnapped(position);
    }

    private int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        return layoutManager.getPosition(snapView);
    }
}
