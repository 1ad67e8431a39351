package com.obtatra.textback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import services.PermissionLabels;

import kotlin.text.StringsKt;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.onboarding.MainActionClickListener;
import app.onboarding.RingsSliderListener;
import app.onboarding.SettingsCheckListener;
import app.onboarding.SmsClickListener;

import app.ixnolor.Lead;
import app.ixnolor.PermissionSets;

import app.storage.AppSettings;
import app.storage.SettingsStore;
import app.storage.ConversationStore;
import app.storage.SyncState;
import app.storage.SyncStore;

import n2.ActivityMainBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import android.content.Context;
import android.content.pm.PackageManager;

public final class MainActivity extends AppCompatActivity {
    public static final Lead demoLead = new Lead("+15550109999", "Jamie Rivera", "cleaning appointment", "tomorrow afternoon");

    public ActivityMainBinding binding;
    public SettingsStore settingsStore;
    public SyncStore syncStore;
    public boolean suppressListeners;
    public boolean demoLeadVisible;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirectIfNotOnboarded()) return;

        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int i = R.id.declinedSwitch;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.declinedSwitch);
        if (switchMaterial != null) {
            i = R.id.deviceIdFooterText;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.deviceIdFooterText);
            if (textView != null) {
                i = R.id.enabledSwitch;
                SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.enabledSwitch);
                if (switchMaterial2 != null) {
                    i = R.id.finishSetupButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.finishSetupButton);
                    if (materialButton != null) {
                        i = R.id.leadsContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.leadsContainer);
                        if (linearLayout != null) {
                            i = R.id.leadsEmptyText;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.leadsEmptyText);
                            if (textView2 != null) {
                                i = R.id.leadsHintText;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.leadsHintText);
                                if (textView3 != null) {
                                    i = R.id.manageSettingsButton;
                                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.manageSettingsButton);
                                    if (materialButton2 != null) {
                                        i = R.id.missingPermissionsText;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.missingPermissionsText);
                                        if (textView4 != null) {
                                            i = R.id.ringsLabel;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ringsLabel);
                                            if (textView5 != null) {
                                                i = R.id.ringsSlider;
                                                Slider slider = (Slider) ViewBindings.findChildViewById(inflate, R.id.ringsSlider);
                                                if (slider != null) {
                                                    i = R.id.simulateButton;
                                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.simulateButton);
                                                    if (materialButton3 != null) {
                                                        i = R.id.statusCard;
                                                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.statusCard);
                                                        if (materialCardView != null) {
                                                            i = R.id.statusDot;
                                                            View statusDot = ViewBindings.findChildViewById(inflate, R.id.statusDot);
                                                            if (statusDot != null) {
                                                                i = R.id.statusHeadlineText;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.statusHeadlineText);
                                                                if (textView6 != null) {
                                                                    i = R.id.statusSublineText;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.statusSublineText);
                                                                    if (textView7 != null) {
                                                                        i = R.id.toolbar;
                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                        if (materialToolbar != null) {
                                                                            i = R.id.unpairButton;
                                                                            MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.unpairButton);
                                                                            if (materialButton4 != null) {
                                                                                LinearLayout linearLayout2 = (LinearLayout) inflate;
                                                                                this.binding = new ActivityMainBinding(linearLayout2, switchMaterial, textView, switchMaterial2, materialButton, linearLayout, textView2, textView3, materialButton2, textView4, textView5, slider, materialButton3, statusDot, textView6, textView7, materialButton4);
                                                                                setContentView(linearLayout2);

                                                                                this.settingsStore = new SettingsStore(this);
                                                                                this.syncStore = new SyncStore(this);
                                                                                this.demoLeadVisible = savedInstanceState != null ? savedInstanceState.getBoolean("demo_lead_visible") : false;

                                                                                ActivityMainBinding binding = this.binding;
                                                                                if (binding != null) {
                                                                                    binding.manageSettingsButton.setOnClickListener(new MainActionClickListener(this, 0));
                                                                                    ActivityMainBinding binding2 = this.binding;
                                                                                    if (binding2 != null) {
                                                                                        binding2.finishSetupButton.setOnClickListener(new MainActionClickListener(this, 1));
                                                                                        ActivityMainBinding binding3 = this.binding;
                                                                                        if (binding3 != null) {
                                                                                            binding3.unpairButton.setOnClickListener(new MainActionClickListener(this, 2));
                                                                                            ActivityMainBinding binding4 = this.binding;
                                                                                            if (binding4 != null) {
                                                                                                binding4.simulateButton.setOnClickListener(new MainActionClickListener(this, 3));
                                                                                                ActivityMainBinding binding5 = this.binding;
                                                                                                if (binding5 != null) {
                                                                                                    binding5.enabledSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
                                                                                                    ActivityMainBinding binding6 = this.binding;
                                                                                                    if (binding6 != null) {
                                                                                                        binding6.declinedSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
                                                                                                        ActivityMainBinding binding7 = this.binding;
                                                                                                        if (binding7 != null) {
                                                                                                            binding7.ringsSlider.addOnChangeListener(new RingsSliderListener(this));
                                                                                                            return;
                                                                                                        }
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (redirectIfNotOnboarded()) return;

        SettingsStore settingsStore = this.settingsStore;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        AppSettings settings = settingsStore.loadSettings();
        this.suppressListeners = true;
        ActivityMainBinding binding = this.binding;
        if (binding != null) {
            binding.enabledSwitch.setChecked(settings.enabled);
            ActivityMainBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.declinedSwitch.setChecked(settings.textBackDeclined);
                this.suppressListeners = false;
                ActivityMainBinding binding3 = this.binding;
                if (binding3 != null) {
                    int rings = settings.ringsBeforeVoicemail;
                    binding3.ringsSlider.setValue(rings);
                    ActivityMainBinding binding4 = this.binding;
                    if (binding4 != null) {
                        binding4.ringsLabel.setText(getString(R.string.main_rings_label, new Object[]{Integer.valueOf(rings)}));
                        renderLeads();
                        updateStatus();
                        if (settings.enabled) {
                            SyncService.start(this);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putBoolean("demo_lead_visible", this.demoLeadVisible);
        super.onSaveInstanceState(outState);
    }

    public final ArrayList filterMissingPermissions(AbstractList permissions) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : permissions) {
            if (ContextCompat.checkSelfPermission(this, (String) obj) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public final boolean redirectIfNotOnboarded() {
        SyncStore syncStore = new SyncStore(this);
        SyncState syncState = syncStore.loadSyncState();

        boolean pairingValid = syncState.isSyncReady();
        boolean configReady = syncState.configReady;

        if (pairingValid && configReady && new SettingsStore(this).prefs.getBoolean("onboarding_complete", true)) {
            return false;
        }
        startActivity(new Intent(this, OnboardingActivity.class));
        finish();
        return true;
    }

    public final void renderLeads() {
        try {
            SharedPreferences prefs = getSharedPreferences("conversations", Context.MODE_PRIVATE);
            String leadsJson = prefs.getString("leads", "[]");
            if (leadsJson == null) leadsJson = "";
            JSONArray jsonArray = new JSONArray(leadsJson);
            ListBuilder listBuilder = new ListBuilder();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                listBuilder.add(ConversationStore.parseLead(jsonObject));
            }
            List storedLeads = CollectionsKt.build(listBuilder);

            List combinedLeads;

            if (demoLeadVisible) {
                List demoList = CollectionsKt.listOf(demoLead);

                ArrayList keptLeads = new ArrayList();
                ListIterator listIterator = storedLeads.listIterator(0);
                while (true) {
                    if (!listIterator.hasNext()) break;
                    Object next = listIterator.next();
                    if (!Intrinsics.areEqual(((Lead) next).phone, demoLead.phone)) {
                        keptLeads.add(next);
                    }
                }
                combinedLeads = CollectionsKt.plus(keptLeads, demoList);
            } else {
                combinedLeads = storedLeads;
            }

            ActivityMainBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.leadsContainer.removeAllViews();
            ActivityMainBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.leadsEmptyText.setVisibility(combinedLeads.isEmpty() ? View.VISIBLE : View.GONE);
            ActivityMainBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.leadsHintText.setVisibility(storedLeads.isEmpty() ? View.GONE : View.VISIBLE);
            for (Lead lead : (List<Lead>) combinedLeads) {
                ActivityMainBinding parentBinding = this.binding;
                if (parentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = getLayoutInflater().inflate(R.layout.item_lead, parentBinding.leadsContainer, false);
                LinearLayout linearLayout = (LinearLayout) view;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.leadMeta);
                if (textView2 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.leadMeta)));
                }
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.leadTitle);
                if (textView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.leadTitle)));
                }
                boolean isDemoLead = Intrinsics.areEqual(lead.phone, demoLead.phone);

                if (isDemoLead) {
                    linearLayout.setClickable(false);
                    textView.setText(getString(R.string.main_demo_lead_title));
                    textView2.setText(getString(R.string.main_demo_lead_meta));
                    textView2.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setOnClickListener(new SmsClickListener(this, lead));

                    String name = lead.name;
                    String trimmedName = name != null ? StringsKt.trim(name).toString() : null;
                    if (trimmedName != null && StringsKt.isBlank(trimmedName)) trimmedName = null;

                    String intent = lead.intent;
                    String trimmedService = intent != null ? StringsKt.trim(intent).toString() : null;
                    if (trimmedService != null && StringsKt.isBlank(trimmedService)) trimmedService = null;

                    String preferredTime = lead.preferredTime;
                    String trimmedTiming = preferredTime != null ? StringsKt.trim(preferredTime).toString() : null;
                    if (trimmedTiming != null && StringsKt.isBlank(trimmedTiming)) trimmedTiming = null;

                    String phone = lead.phone;
                    String title = trimmedName != null ? trimmedName : phone;
                    if (trimmedService != null) title = title.concat(" \u2014 ").concat(trimmedService);
                    textView.setText(title);
                    ListBuilder metaBuilder = new ListBuilder();
                    if (trimmedTiming != null) {
                        metaBuilder.add(getString(R.string.lead_wants, new Object[]{trimmedTiming}));
                    }
                    if (trimmedName != null) {
                        metaBuilder.add(phone);
                    }
                    List metaParts = CollectionsKt.build(metaBuilder);
                    if (!metaParts.isEmpty()) {
                        textView2.setText(CollectionsKt.joinToString(metaParts, " \u00b7 ", "", "", -1, "...", null));
                        textView2.setVisibility(View.VISIBLE);
                    }
                }
                ActivityMainBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.leadsContainer.addView(linearLayout);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void updateStatus() {
        SettingsStore settingsStore = this.settingsStore;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        AppSettings settings = settingsStore.loadSettings();
        SyncStore syncStore = this.syncStore;
        if (syncStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncStore");
            throw null;
        }
        SyncState syncState = syncStore.loadSyncState();
        List missingRequired = filterMissingPermissions(PermissionSets.ALL_PERMISSIONS);

        boolean calendarBooking = settings.engine.calendarBookingEnabled;
        int sdkInt = Build.VERSION.SDK_INT;
        ListBuilder builder = new ListBuilder();
        builder.addAll(PermissionSets.notificationPermissions(sdkInt));
        if (calendarBooking) {
            builder.addAll(PermissionSets.CALENDAR_PERMISSIONS);
        }
        ListBuilder optionalPermissions = (ListBuilder) CollectionsKt.build(builder);
        ArrayList requestedPermissions = filterMissingPermissions(optionalPermissions);

        ActivityMainBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.finishSetupButton.setVisibility(View.GONE);
        ActivityMainBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.missingPermissionsText.setVisibility(View.GONE);
        ActivityMainBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.finishSetupButton.setText(R.string.main_finish_setup);
        boolean enabled = settings.enabled;
        if (!enabled) {
            setStatusTint(R.color.lr_muted);
            ActivityMainBinding binding4 = this.binding;
            if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding4.statusHeadlineText.setText(getString(R.string.status_paused_title));
            ActivityMainBinding binding5 = this.binding;
            if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding5.statusSublineText.setText(getString(R.string.status_paused_subline));
        } else if (!missingRequired.isEmpty()) {
            setStatusTint(R.color.lr_amber);
            ActivityMainBinding binding6 = this.binding;
            if (binding6 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding6.statusHeadlineText.setText(getString(R.string.status_almost_title));
            ActivityMainBinding binding7 = this.binding;
            if (binding7 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding7.statusSublineText.setText(getString(R.string.status_almost_subline));
            ActivityMainBinding binding8 = this.binding;
            if (binding8 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            String reqText = getString(R.string.status_needs, new Object[]{CollectionsKt.joinToString(PermissionLabels.describeMissing(getResources(), missingRequired), ", ", "", "", -1, "...", null)});
            binding8.missingPermissionsText.setText(reqText);
            ActivityMainBinding binding9 = this.binding;
            if (binding9 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding9.missingPermissionsText.setVisibility(View.VISIBLE);
            ActivityMainBinding binding10 = this.binding;
            if (binding10 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding10.finishSetupButton.setVisibility(View.VISIBLE);
        } else {
            boolean isReady = syncState.isSyncReady();
            boolean configReady = syncState.configReady;

            if (!isReady || !configReady ||
                    (SyncStore.isSyncDue(syncStore, 0L, 3))) {
                if (!syncState.isSyncReady() || !configReady) {
                    setStatusTint(R.color.lr_amber);
                    ActivityMainBinding binding13 = this.binding;
                    if (binding13 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    binding13.statusHeadlineText.setText(getString(R.string.status_almost_title));
                    ActivityMainBinding binding14 = this.binding;
                    if (binding14 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    binding14.statusSublineText.setText(getString(R.string.status_almost_subline));
                } else {
                    setStatusTint(R.color.lr_amber);
                    ActivityMainBinding binding11 = this.binding;
                    if (binding11 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    binding11.statusHeadlineText.setText(getString(R.string.status_reconnecting_title));
                    ActivityMainBinding binding12 = this.binding;
                    if (binding12 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    binding12.statusSublineText.setText(getString(R.string.status_reconnecting_subline));
                }
            } else {
                setStatusTint(R.color.lr_leaf);
                String businessName = settings.business.name;
                String trimmedBusiness = StringsKt.trim(businessName).toString();
                ActivityMainBinding binding15 = this.binding;
                if (binding15 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                boolean hasBusinessName = !StringsKt.isBlank(trimmedBusiness);

                binding15.statusHeadlineText.setText(getString(R.string.status_live_title));
                ActivityMainBinding binding16 = this.binding;
                if (binding16 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                binding16.statusSublineText.setText(hasBusinessName
                        ? getString(R.string.status_live_subline_named, trimmedBusiness)
                        : getString(R.string.status_live_subline));
            }
        }

        if (enabled && missingRequired.isEmpty() && !requestedPermissions.isEmpty()) {
            ActivityMainBinding binding9 = this.binding;
            if (binding9 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            String optionalText = getString(R.string.status_optional_needs, new Object[]{CollectionsKt.joinToString(PermissionLabels.describeMissing(getResources(), requestedPermissions), ", ", "", "", -1, "...", null)});
            binding9.missingPermissionsText.setText(optionalText);
            ActivityMainBinding binding10 = this.binding;
            if (binding10 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding10.missingPermissionsText.setVisibility(View.VISIBLE);
            ActivityMainBinding binding11 = this.binding;
            if (binding11 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding11.finishSetupButton.setText(R.string.main_enable_optional);
            ActivityMainBinding binding12 = this.binding;
            if (binding12 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
            binding12.finishSetupButton.setVisibility(View.VISIBLE);
        }

        String deviceId = syncState.deviceId;
        String shortId = StringsKt.take(deviceId, 8);
        ActivityMainBinding binding17 = this.binding;
        if (binding17 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        String footerText = !StringsKt.isBlank(shortId)
                ? getString(R.string.main_footer_with_id, new Object[]{shortId})
                : getString(R.string.main_footer);
        binding17.deviceIdFooterText.setText(footerText);
    }

    public final void setStatusTint(int colorRes) {
        ActivityMainBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        int color = ContextCompat.getColor(this, colorRes);
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        View statusDot = binding.statusDot;
        statusDot.setBackgroundTintList(colorStateList);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
