/*
 * Provides static pass-throughs to the AccessibilityRecord maximum-scroll getters and setters for
 * both axes, each forwarding its value unchanged.
 */
package compat.accessibility;

import android.view.accessibility.AccessibilityRecord;

/**
 * Abstract with only static members, so it cannot be created with new.
 */
public abstract class RecordScrollHelper {
    
    public static int getMaxScrollX(AccessibilityRecord record) {
        return record.getMaxScrollX();
    }
    
    public static int getMaxScrollY(AccessibilityRecord record) {
        return record.getMaxScrollY();
    }
    
    
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }
    
    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }
}
