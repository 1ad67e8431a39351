/*
 * Shows the main screen once setup is done, and sends the user to OnboardingActivity instead
 * whenever the stored sync state or the onboarding flag says setup is incomplete; this check runs
 * on both create and resume. onCreate binds the layout, creates the settings and sync stores and
 * attaches listener objects that each receive this activity. onResume copies stored settings into
 * the switches and slider, then rebuilds the lead list and the status card, and starts SyncService
 * when the feature is enabled. The only state carried across recreation is whether the demo lead
 * is shown, saved in onSaveInstanceState and read back in onCreate.
 */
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
    /**
     * Fixed sample lead for the demo row; it is matched against stored leads only by its phone,
     * both when filtering the list and when deciding how a row is drawn.
     */
    public static final Lead demoLead = new Lead("+15550109999", "Jamie Rivera", "cleaning appointment", "tomorrow afternoon");

    /**
     * Assigned once in onCreate, after every required view has been found; every other method
     * reads it and throws an uninitialized-property exception if it is still null.
     */
    public ActivityMainBinding binding;
    /**
     * Created in onCreate; onResume and updateStatus both read settings through it.
     */
    public SettingsStore settingsStore;
    /**
     * Created in onCreate and read by updateStatus; redirectIfNotOnboarded builds its own instance
     * instead.
     */
    public SyncStore syncStore;
    /**
     * Raised only while onResume sets the two switches from stored values, and lowered before the
     * slider is set; the listeners get this activity and can read it.
     */
    public boolean suppressListeners;
    /**
     * Whether renderLeads adds the demo lead; false on a fresh start, restored from the
     * saved-state bundle in onCreate.
     */
    public boolean demoLeadVisible;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before inflating, so an install that is not paired or configured never builds
        // this screen; the redirect has already finished the activity.
        if (redirectIfNotOnboarded()) return;

        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that is absent; for example, if leadsContainer is not in the layout, the chain
        // stops there and the message carries the leadsContainer resource name.
        int missingId = R.id.declinedSwitch;
        SwitchMaterial declinedSwitch = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.declinedSwitch);
        if (declinedSwitch != null) {
            missingId = R.id.deviceIdFooterText;
            TextView deviceIdFooterText = (TextView) ViewBindings.findChildViewById(root, R.id.deviceIdFooterText);
            if (deviceIdFooterText != null) {
                missingId = R.id.enabledSwitch;
                SwitchMaterial enabledSwitch = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.enabledSwitch);
                if (enabledSwitch != null) {
                    missingId = R.id.finishSetupButton;
                    MaterialButton finishSetupButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.finishSetupButton);
                    if (finishSetupButton != null) {
                        missingId = R.id.leadsContainer;
                        LinearLayout leadsContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.leadsContainer);
                        if (leadsContainer != null) {
                            missingId = R.id.leadsEmptyText;
                            TextView leadsEmptyText = (TextView) ViewBindings.findChildViewById(root, R.id.leadsEmptyText);
                            if (leadsEmptyText != null) {
                                missingId = R.id.leadsHintText;
                                TextView leadsHintText = (TextView) ViewBindings.findChildViewById(root, R.id.leadsHintText);
                                if (leadsHintText != null) {
                                    missingId = R.id.manageSettingsButton;
                                    MaterialButton manageSettingsButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.manageSettingsButton);
                                    if (manageSettingsButton != null) {
                                        missingId = R.id.missingPermissionsText;
                                        TextView missingPermissionsText = (TextView) ViewBindings.findChildViewById(root, R.id.missingPermissionsText);
                                        if (missingPermissionsText != null) {
                                            missingId = R.id.ringsLabel;
                                            TextView ringsLabel = (TextView) ViewBindings.findChildViewById(root, R.id.ringsLabel);
                                            if (ringsLabel != null) {
                                                missingId = R.id.ringsSlider;
                                                Slider ringsSlider = (Slider) ViewBindings.findChildViewById(root, R.id.ringsSlider);
                                                if (ringsSlider != null) {
                                                    missingId = R.id.simulateButton;
                                                    MaterialButton simulateButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.simulateButton);
                                                    if (simulateButton != null) {
                                                        missingId = R.id.statusCard;
                                                        MaterialCardView statusCard = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.statusCard);
                                                        if (statusCard != null) {
                                                            missingId = R.id.statusDot;
                                                            View statusDot = ViewBindings.findChildViewById(root, R.id.statusDot);
                                                            if (statusDot != null) {
                                                                missingId = R.id.statusHeadlineText;
                                                                TextView statusHeadlineText = (TextView) ViewBindings.findChildViewById(root, R.id.statusHeadlineText);
                                                                if (statusHeadlineText != null) {
                                                                    missingId = R.id.statusSublineText;
                                                                    TextView statusSublineText = (TextView) ViewBindings.findChildViewById(root, R.id.statusSublineText);
                                                                    if (statusSublineText != null) {
                                                                        missingId = R.id.toolbar;
                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            missingId = R.id.unpairButton;
                                                                            MaterialButton unpairButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.unpairButton);
                                                                            if (unpairButton != null) {
                                                                                // The cast needs the layout root to be a
                                                                                // LinearLayout; every lookup has succeeded by this
                                                                                // point.
                                                                                LinearLayout rootView = (LinearLayout) root;
                                                                                this.binding = new ActivityMainBinding(rootView, declinedSwitch, deviceIdFooterText, enabledSwitch, finishSetupButton, leadsContainer, leadsEmptyText, leadsHintText, manageSettingsButton, missingPermissionsText, ringsLabel, ringsSlider, simulateButton, statusDot, statusHeadlineText, statusSublineText, unpairButton);
                                                                                setContentView(rootView);

                                                                                this.settingsStore = new SettingsStore(this);
                                                                                this.syncStore = new SyncStore(this);
                                                                                // A null bundle means first creation, so the demo
                                                                                // row starts hidden.
                                                                                this.demoLeadVisible = savedInstanceState != null ? savedInstanceState.getBoolean("demo_lead_visible") : false;

                                                                                ActivityMainBinding binding = this.binding;
                                                                                if (binding != null) {
                                                                                    // Each listener is constructed with this activity;
                                                                                    // MainActionClickListener is reused for all four
                                                                                    // buttons with the integers 0 to 3, and
                                                                                    // SettingsCheckListener for the two switches with 0
                                                                                    // and 1.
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
                                                                                                            // The slider listener is attached here, before
                                                                                                            // onResume sets the stored value on the slider.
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
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeated on every resume, so returning to this screen after pairing or config readiness
        // is lost also leads to onboarding.
        if (redirectIfNotOnboarded()) return;

        SettingsStore settingsStore = this.settingsStore;
        if (settingsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        // Settings are reloaded on each resume rather than cached, so the controls show whatever
        // is stored at that moment.
        AppSettings settings = settingsStore.loadSettings();
        // The flag covers only the two setChecked calls, which invoke the SettingsCheckListener
        // instances from onCreate whenever the checked state actually changes.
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
                    // Slider.setValue takes a float, so the stored int is widened, e.g. 4 rings
                    // becomes 4.0.
                    binding3.ringsSlider.setValue(rings);
                    ActivityMainBinding binding4 = this.binding;
                    if (binding4 != null) {
                        // The label receives the same integer, formatted into main_rings_label.
                        binding4.ringsLabel.setText(getString(R.string.main_rings_label, new Object[]{Integer.valueOf(rings)}));
                        // Leads and status are rebuilt after the controls are set; updateStatus
                        // loads the settings again itself.
                        renderLeads();
                        updateStatus();
                        // The sync service is started only when enabled; nothing in this method
                        // stops it when disabled.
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
        // Same key that onCreate reads back, so the demo row's visibility survives activity
        // recreation.
        outState.putBoolean("demo_lead_visible", this.demoLeadVisible);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the entries not yet granted, in input order, as a new list; an empty input or a
     * fully granted one gives an empty list. Every element must be a String, or the cast throws
     * ClassCastException.
     */
    public final ArrayList filterMissingPermissions(AbstractList permissions) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : permissions) {
            if (ContextCompat.checkSelfPermission(this, (String) obj) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Returns false, meaning stay here, only when the stored sync state is ready, its config is
     * ready and onboarding_complete is true, where a missing flag counts as true. In any other
     * case it starts OnboardingActivity, finishes this activity and returns true, so the caller
     * must stop at once. It builds its own stores because onCreate calls it before the fields are
     * set.
     */
    public final boolean redirectIfNotOnboarded() {
        SyncStore syncStore = new SyncStore(this);
        SyncState syncState = syncStore.loadSyncState();

        boolean pairingValid = syncState.isSyncReady();
        boolean configReady = syncState.configReady;

        // By short-circuit, the preferences are read only when both sync checks pass.
        if (pairingValid && configReady && new SettingsStore(this).prefs.getBoolean("onboarding_complete", true)) {
            return false;
        }
        startActivity(new Intent(this, OnboardingActivity.class));
        finish();
        return true;
    }

    /**
     * Rebuilds the lead rows from the JSON array stored under leads in the conversations
     * preferences, each entry parsed by ConversationStore.parseLead, and optionally appends the
     * demo lead. Any failure, such as malformed JSON or a missing view in the row layout, is
     * rethrown unchanged and propagates to the caller.
     */
    public final void renderLeads() {
        try {
            SharedPreferences prefs = getSharedPreferences("conversations", Context.MODE_PRIVATE);
            // A missing key falls back to an empty JSON array, so a device with no saved leads
            // renders zero rows.
            String leadsJson = prefs.getString("leads", "[]");
            if (leadsJson == null) leadsJson = "";
            JSONArray jsonArray = new JSONArray(leadsJson);
            // Parsed leads keep their stored order.
            ListBuilder listBuilder = new ListBuilder();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                listBuilder.add(ConversationStore.parseLead(jsonObject));
            }
            List storedLeads = CollectionsKt.build(listBuilder);

            List combinedLeads;

            // With the demo visible, every stored lead sharing the demo phone is dropped and the
            // demo is appended last, so it appears once: stored [A, D, C], where D has the demo
            // phone, becomes [A, C, demo].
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
            // Old rows are removed first; this runs on every resume and would otherwise stack
            // duplicates.
            binding.leadsContainer.removeAllViews();
            ActivityMainBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The empty text follows the combined list, but the hint follows stored leads only, so
            // a screen showing just the demo lead hides both.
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
                // Each row is inflated with the container as parent for its layout params but not
                // attached; it is added at the end of this iteration.
                View view = getLayoutInflater().inflate(R.layout.item_lead, parentBinding.leadsContainer, false);
                LinearLayout leadRow = (LinearLayout) view;
                // Both text views must exist in item_lead; a missing one aborts rendering, with
                // its resource name in the message.
                TextView leadMeta = (TextView) ViewBindings.findChildViewById(view, R.id.leadMeta);
                if (leadMeta == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.leadMeta)));
                }
                TextView leadTitle = (TextView) ViewBindings.findChildViewById(view, R.id.leadTitle);
                if (leadTitle == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.leadTitle)));
                }
                // Matching is by phone only: whenever a row's phone equals the demo phone,
                // whatever demoLeadVisible says, it gets the fixed demo text and is not clickable.
                boolean isDemoLead = Intrinsics.areEqual(lead.phone, demoLead.phone);

                if (isDemoLead) {
                    leadRow.setClickable(false);
                    leadTitle.setText(getString(R.string.main_demo_lead_title));
                    leadMeta.setText(getString(R.string.main_demo_lead_meta));
                    leadMeta.setVisibility(View.VISIBLE);
                } else {
                    // Only non-demo rows get a click handler, each built with its own lead.
                    leadRow.setOnClickListener(new SmsClickListener(this, lead));

                    // Name, intent and preferred time are each trimmed, and a blank result is
                    // treated as null, so whitespace-only fields never reach the row.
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
                    // The title falls back to the phone when there is no name and appends the
                    // service after an em dash; with a blank name, intent "plumbing" and phone P,
                    // the title is "P — plumbing".
                    String title = trimmedName != null ? trimmedName : phone;
                    if (trimmedService != null) title = title.concat(" \u2014 ").concat(trimmedService);
                    leadTitle.setText(title);
                    // Meta holds the wanted time and, only when the phone did not already fill the
                    // title, the phone, joined by a middle dot with no limit on parts. With both
                    // present it reads "<lead_wants text> · <phone>". If both are absent, the meta
                    // view is left untouched and keeps its visibility from item_lead.
                    ListBuilder metaBuilder = new ListBuilder();
                    if (trimmedTiming != null) {
                        metaBuilder.add(getString(R.string.lead_wants, new Object[]{trimmedTiming}));
                    }
                    if (trimmedName != null) {
                        metaBuilder.add(phone);
                    }
                    List metaParts = CollectionsKt.build(metaBuilder);
                    if (!metaParts.isEmpty()) {
                        leadMeta.setText(CollectionsKt.joinToString(metaParts, " \u00b7 ", "", "", -1, "...", null));
                        leadMeta.setVisibility(View.VISIBLE);
                    }
                }
                ActivityMainBinding binding4 = this.binding;
                if (binding4 != null) {
                    binding4.leadsContainer.addView(leadRow);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is thrown again without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Picks one of four headlines in priority order: paused when disabled, almost ready when
     * required permissions are missing, almost ready or reconnecting when sync is not usable, and
     * live otherwise; the dot tint, headline and subline change together. Missing optional
     * permissions are then reported only in the sync and live cases, and the footer is always set
     * from the device ID.
     */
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
        // Required permissions are the entries of PermissionSets.ALL_PERMISSIONS not yet granted.
        List missingRequired = filterMissingPermissions(PermissionSets.ALL_PERMISSIONS);

        boolean calendarBooking = settings.engine.calendarBookingEnabled;
        int sdkInt = Build.VERSION.SDK_INT;
        // Optional permissions are the notification set for the running SDK level, plus the
        // calendar set when calendar booking is on; only the ungranted ones are kept.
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
        // The button and the permission text are hidden and the button label is reset before each
        // evaluation, because a previous call may have shown them with other text; only the
        // branches below turn them back on.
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
        // Disabled takes priority: a paused device shows the paused text even when permissions or
        // sync are also lacking.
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
            // Missing permissions are turned into readable labels and joined with commas inside
            // status_needs; two missing entries give "label1, label2".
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

            // isSyncDue is evaluated only once pairing and config are both ready; the inner test
            // then separates not ready (almost title) from ready but due (reconnecting title).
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
                // Live state: the subline names the business only when its trimmed name is not
                // blank.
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

        // Runs after the branch above, so in the sync and live cases it can show the optional list
        // and relabel the button to main_enable_optional. The first two conditions exclude the
        // paused and required-missing cases, which keeps the required list from being overwritten.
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
        // take returns at most the first 8 characters, e.g. "a1b2c3d4e5" gives "a1b2c3d4", and the
        // whole string when it is shorter; a blank prefix switches to the footer without an ID.
        String shortId = StringsKt.take(deviceId, 8);
        ActivityMainBinding binding17 = this.binding;
        if (binding17 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        String footerText = !StringsKt.isBlank(shortId)
                ? getString(R.string.main_footer_with_id, new Object[]{shortId})
                : getString(R.string.main_footer);
        binding17.deviceIdFooterText.setText(footerText);
    }

    /**
     * Resolves the colour resource for this context and applies it as a single-state background
     * tint on the status dot; each status branch passes its own colour.
     */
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
