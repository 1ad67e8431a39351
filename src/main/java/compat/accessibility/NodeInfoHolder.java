package compat.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** A node the delegate hands over, as AccessibilityNodeInfoCompat wraps it: {@code info} is the unwrapped node. */
public final class NodeInfoHolder {
    public final AccessibilityNodeInfo info;

    public NodeInfoHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
