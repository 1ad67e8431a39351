package n2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of the dashboard layout (activity_main), as MainActivity binds them. */
public final class ActivityMainBinding {
    public final LinearLayout rootView;
    public final SwitchMaterial declinedSwitch;
    public final TextView deviceIdFooterText;
    public final SwitchMaterial enabledSwitch;
    public final MaterialButton finishSetupButton;
    public final LinearLayout leadsContainer;
    public final TextView leadsEmptyText;
    public final TextView leadsHintText;
    public final MaterialButton manageSettingsButton;
    public final TextView missingPermissionsText;
    public final TextView ringsLabel;
    public final Slider ringsSlider;
    public final MaterialButton simulateButton;
    public final View statusDot;
    public final TextView statusHeadlineText;
    public final TextView statusSublineText;
    public final MaterialButton unpairButton;

    public ActivityMainBinding(LinearLayout rootView, SwitchMaterial declinedSwitch, TextView deviceIdFooterText,
            SwitchMaterial enabledSwitch, MaterialButton finishSetupButton, LinearLayout leadsContainer, TextView leadsEmptyText,
            TextView leadsHintText, MaterialButton manageSettingsButton, TextView missingPermissionsText, TextView ringsLabel,
            Slider ringsSlider, MaterialButton simulateButton, View statusDot, TextView statusHeadlineText,
            TextView statusSublineText, MaterialButton unpairButton) {
        this.rootView = rootView;
        this.declinedSwitch = declinedSwitch;
        this.deviceIdFooterText = deviceIdFooterText;
        this.enabledSwitch = enabledSwitch;
        this.finishSetupButton = finishSetupButton;
        this.leadsContainer = leadsContainer;
        this.leadsEmptyText = leadsEmptyText;
        this.leadsHintText = leadsHintText;
        this.manageSettingsButton = manageSettingsButton;
        this.missingPermissionsText = missingPermissionsText;
        this.ringsLabel = ringsLabel;
        this.ringsSlider = ringsSlider;
        this.simulateButton = simulateButton;
        this.statusDot = statusDot;
        this.statusHeadlineText = statusHeadlineText;
        this.statusSublineText = statusSublineText;
        this.unpairButton = unpairButton;
    }
}
