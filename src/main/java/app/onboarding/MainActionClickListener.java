package app.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obtatra.textback.MainActivity;
import com.obtatra.textback.OnboardingActivity;
import com.obtatra.textback.R;

import app.ixnolor.Lead;
import app.storage.SyncStore;
import f.AlertParams;
import f3.OnboardingConstants;
import f3.StringUtils;
import t1.AlertDialogBuilder;
import v2.Intrinsics;

public final class MainActionClickListener
    implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity, int action) {
            this.action = action;
            this.activity = activity;
        }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    Lead demoLead = MainActivity.demoLead;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    SyncStore syncStore = activity.syncStore;
                    if (syncStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("syncStore");
                        throw null;
                    }
                    String serverUrl = syncStore.loadPairing().serverUrl;
                    // Fall back to the default host when no server is paired, and drop trailing slashes
                    String baseUrl = StringUtils.trimEnd(StringUtils.isBlank(serverUrl) ? "https://www.app-host.example" : serverUrl, '/');
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(baseUrl + "/dashboard/config"));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.toast_no_browser, 0).show();
                    }
                    return;
                }
            case 1:
                {
                    Lead demoLead = MainActivity.demoLead;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    OnboardingConstants constants = OnboardingActivity.constants;
                    Intent intent = new Intent(activity, OnboardingActivity.class).putExtra("permission_recovery", true);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    activity.startActivity(intent);
                    return;
                }
            case 2:
                {
                    Lead demoLead = MainActivity.demoLead;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    AlertParams params = (AlertParams) builder.params;
                    params.title = params.context.getText(R.string.dialog_unpair_title);
                    Context context = params.context;
                    params.message = context.getText(R.string.dialog_unpair_message);
                    DisconnectDialogListener listener = new DisconnectDialogListener(activity);
                    params.positiveButtonText = context.getText(R.string.dialog_unpair_confirm);
                    params.positiveButtonListener = listener;
                    params.negativeButtonText = context.getText(R.string.dialog_unpair_cancel);
                    params.negativeButtonListener = null;
                    builder.create().show();
                    return;
                }
            default:
                {
                    Lead demoLead = MainActivity.demoLead;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.dismissed = true;
                    activity.refreshViews();
                    return;
                }
        }
    }
}
