// Stand-in for com.chauthai.swipereveallayout (ViewBinderHelper), which no registry serves:
// keeps each bound row's open and lock state by id while RecyclerView reuses the layouts.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> layoutById = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private final Set<String> lockedIds = new HashSet<>();
    private boolean openOnlyOne;

    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        // A reused layout stops standing for the id it showed before.
        layoutById.values().remove(swipeLayout);
        layoutById.put(id, swipeLayout);
        swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout layout) {
                if (openOnlyOne) {
                    for (Map.Entry<String, SwipeRevealLayout> entry : layoutById.entrySet()) {
                        if (!entry.getKey().equals(id)) {
                            entry.getValue().close(true);
                        }
                    }
                    openIds.clear();
                }
                openIds.add(id);
            }

            @Override
            public void onClosed(SwipeRevealLayout layout) {
                openIds.remove(id);
            }
        });
        if (openIds.contains(id)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.setLockDrag(lockedIds.contains(id));
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void lockSwipe(String... ids) {
        setLock(true, ids);
    }

    public void unlockSwipe(String... ids) {
        setLock(false, ids);
    }

    private void setLock(boolean lock, String... ids) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            if (lock) {
                lockedIds.add(id);
                openIds.remove(id);
            } else {
                lockedIds.remove(id);
            }
            SwipeRevealLayout layout = layoutById.get(id);
            if (layout != null) {
                layout.setLockDrag(lock);
            }
        }
    }
}
