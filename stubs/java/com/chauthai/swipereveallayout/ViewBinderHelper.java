// Stand-in for ViewBinderHelper (com.chauthai.swipereveallayout): keeps each row's open state by id across recycled views.
package com.chauthai.swipereveallayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties a (possibly recycled) layout to id and shows the state kept for id. */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setOpened(Boolean.TRUE.equals(openStates.get(id)));
    }

    public void openLayout(String id) {
        if (openOnlyOne) {
            for (String other : new ArrayList<>(openStates.keySet())) {
                if (!other.equals(id) && openStates.get(other)) {
                    closeLayout(other);
                }
            }
        }
        openStates.put(id, true);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.open(true);
        }
    }

    public void closeLayout(String id) {
        openStates.put(id, false);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }
}
