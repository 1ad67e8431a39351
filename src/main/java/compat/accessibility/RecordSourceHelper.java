/*
 * Sets an accessibility record's source to a virtual descendant of a root view through one static
 * pass-through.
 */
package compat.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class RecordSourceHelper {
    
    public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
        record.setSource(root, virtualDescendantId);
    }
}
