package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtatra.textback.MaxWidthLinearLayout;
import com.obtatra.textback.R;

/** The views of the onboarding layout. */
public final class OnboardingBinding {
    public final ScrollView scrollView;
    public final MaxWidthLinearLayout contentContainer;
    public final TextView progressText;
    public final ImageView stepImage;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView privacyText;
    public final TextInputLayout codeLayout;
    public final TextInputEditText codeInput;
    public final MaterialButton advancedToggle;
    public final View advancedPanel;
    public final TextInputLayout serverUrlLayout;
    public final TextInputEditText serverUrlInput;
    public final MaterialCardView errorCard;
    public final TextView errorText;
    public final MaterialButton errorActionButton;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    private OnboardingBinding(View root) {
        scrollView = (ScrollView) root;
        contentContainer = root.findViewById(R.id.contentContainer);
        progressText = root.findViewById(R.id.progressText);
        stepImage = root.findViewById(R.id.stepImage);
        titleText = root.findViewById(R.id.titleText);
        bodyText = root.findViewById(R.id.bodyText);
        privacyText = root.findViewById(R.id.privacyText);
        codeLayout = root.findViewById(R.id.codeLayout);
        codeInput = root.findViewById(R.id.codeInput);
        advancedToggle = root.findViewById(R.id.advancedToggle);
        advancedPanel = root.findViewById(R.id.advancedPanel);
        serverUrlLayout = root.findViewById(R.id.serverUrlLayout);
        serverUrlInput = root.findViewById(R.id.serverUrlInput);
        errorCard = root.findViewById(R.id.errorCard);
        errorText = root.findViewById(R.id.errorText);
        errorActionButton = root.findViewById(R.id.errorActionButton);
        primaryButton = root.findViewById(R.id.primaryButton);
        secondaryButton = root.findViewById(R.id.secondaryButton);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        return new OnboardingBinding(inflater.inflate(R.layout.onboarding, null, false));
    }
}
