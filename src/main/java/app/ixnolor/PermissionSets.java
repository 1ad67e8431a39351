package app.ixnolor;

import java.util.ArrayList;
import java.util.List;

/** Permission groups for calls, SMS and calendar. */
public abstract class PermissionSets {
    public static final List CALL_PERMISSIONS;
    public static final List SMS_PERMISSIONS;
    public static final List CALENDAR_PERMISSIONS;
    public static final ArrayList ALL_PERMISSIONS;

    static {
        CALL_PERMISSIONS = v2.b_2.L0(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG"});
        SMS_PERMISSIONS = v2.b_2.L0(new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"});
        CALENDAR_PERMISSIONS = v2.b_2.L0(new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"});
        ALL_PERMISSIONS = q2.n_2.e2(SMS_PERMISSIONS, CALL_PERMISSIONS);
    }

    public static List notificationPermissions(int sdkInt) {
        List notificationList;
        if (sdkInt >= 33) {
            notificationList = v2.b_2.K0("android.permission.POST_NOTIFICATIONS");
        } else {
            notificationList = q2.p_2.b;
        }
        return notificationList;
    }
}
