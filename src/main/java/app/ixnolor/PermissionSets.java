/*
 * Defines fixed lists of Android permission names for each feature, and picks the notification
 * permission by SDK level. ALL_PERMISSIONS joins the SMS list and then the call list into a new
 * ArrayList, in that order.
 */
package app.ixnolor;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Permission groups for calls, SMS and calendar. */
public abstract class PermissionSets {
    public static final List CALL_PERMISSIONS;
    public static final List SMS_PERMISSIONS;
    public static final List CALENDAR_PERMISSIONS;
    public static final ArrayList ALL_PERMISSIONS;

    static {
        CALL_PERMISSIONS = CollectionsKt.listOf(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG"});
        SMS_PERMISSIONS = CollectionsKt.listOf(new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"});
        CALENDAR_PERMISSIONS = CollectionsKt.listOf(new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"});
        ALL_PERMISSIONS = (ArrayList) CollectionsKt.plus(SMS_PERMISSIONS, CALL_PERMISSIONS);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). For example, sdkInt
     * 33 returns that one name and sdkInt 32 returns an empty list.
     */
    public static List notificationPermissions(int sdkInt) {
        List notificationList;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            notificationList = CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS");
        } else {
            notificationList = CollectionsKt.emptyList();
        }
        return notificationList;
    }
}
