/*
 * Wraps a framework CollectionItemInfo that describes one item's row and column position within a
 * collection.
 */
package compat.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the {@link android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo} class.
 */
public final class CollectionItemInfoWrapper {
    
    public final Object info;
    public CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }
    
    public static CollectionItemInfoWrapper obtain(
            int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // The framework's heading argument is always passed as false, so items built here are
        // never marked as headings.
        return new CollectionItemInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }
}
