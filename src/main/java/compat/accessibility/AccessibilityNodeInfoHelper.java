/*
 * Groups static pass-throughs to AccessibilityNodeInfo methods that only newer Android releases
 * provide, so callers must check the platform level before calling any of them. Each method
 * forwards its arguments unchanged, except the content-change interval, which is carried as
 * milliseconds rather than a Duration.
 */
package compat.accessibility;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

/**
 * Abstract with only static members, so it cannot be created with new.
 */
public abstract class AccessibilityNodeInfoHelper {
    
    public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect outBounds) {
        // Writes into outBounds rather than returning a new Rect, so the caller supplies the
        // object.
        info.getBoundsInWindow(outBounds);
    }
    
    public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
        return info.getContainerTitle();
    }
    
    public static long getMinDurationBetweenContentChanges(AccessibilityNodeInfo info) {
        // toMillis drops sub-millisecond parts, so a 1.5 ms interval reads back as 1.
        return info.getMinDurationBetweenContentChanges().toMillis();
    }
    
    public static boolean hasRequestInitialAccessibilityFocus(AccessibilityNodeInfo info) {
        return info.hasRequestInitialAccessibilityFocus();
    }
    
    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info) {
        return info.isAccessibilityDataSensitive();
    }
    
    public static void setAccessibilityDataSensitive(AccessibilityNodeInfo info, boolean sensitive) {
        info.setAccessibilityDataSensitive(sensitive);
    }
    
    public static void setBoundsInWindow(AccessibilityNodeInfo info, Rect bounds) {
        info.setBoundsInWindow(bounds);
    }
    
    public static void setContainerTitle(AccessibilityNodeInfo info, CharSequence containerTitle) {
        info.setContainerTitle(containerTitle);
    }
    
    public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo info, long durationMillis) {
        // Goes through Duration.ofMillis, so only whole milliseconds can be set.
        info.setMinDurationBetweenContentChanges(Duration.ofMillis(durationMillis));
    }
    
    public static void setQueryFromAppProcessEnabled(AccessibilityNodeInfo info, View viewRoot, boolean enabled) {
        info.setQueryFromAppProcessEnabled(viewRoot, enabled);
    }
    
    public static void setRequestInitialAccessibilityFocus(AccessibilityNodeInfo info, boolean requestInitialAccessibilityFocus) {
        info.setRequestInitialAccessibilityFocus(requestInitialAccessibilityFocus);
    }
}
