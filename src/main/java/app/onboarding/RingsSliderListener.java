/*
 * Keeps the rings label in step with the slider and, for user drags only, saves the slider's
 * whole-number value into settings.
 */
package app.onboarding;

import com.google.android.material.slider.Slider;
import com.obtatra.textback.MainActivity;
import com.obtatra.textback.R;

import app.storage.AppSettings;
import app.storage.SettingsStore;
import n2.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RingsSliderListener implements Slider.OnChangeListener {
    public final MainActivity activity;

    public RingsSliderListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        ActivityMainBinding binding = activity.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        // The float is truncated, so 3.9 shows as 3; the same cast value is what gets saved.
        String label = activity.getString(R.string.main_rings_label, (int) value);
        binding.ringsLabel.setText(label);
        // Programmatic slider changes arrive with fromUser false, so restoring the slider from
        // settings updates the label without writing the value back.
        if (fromUser) {
            SettingsStore store = activity.settingsStore;
            if (store == null) { Intrinsics.throwUninitializedPropertyAccessException("settingsStore"); throw null; }
            AppSettings current = store.loadSettings();
            // Mask 31 is binary 011111, keeping positions 0 to 4 and replacing only position 5
            // with the count.
            store.saveSettings(AppSettings.copy$default(current, false, null, null, null, false, (int) value, 31));
        }
    }
}
