package activityresult;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public final ActivityResult parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }

    @Override
    public final Intent createIntent(Context componentContext, Intent obj) {
        Intent intent = (Intent) obj;
        return intent;
    }
}
