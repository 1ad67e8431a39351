/*
 * Pairs a list of permission names, requested together as one onboarding request, with a flag for
 * whether they are required. It is an immutable value whose equality compares both fields.
 */
package app.ixnolor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Permissions requested together during onboarding, and whether they are required. */
public final class OnboardingPermission {
    /**
     * The list reference is stored as passed. equals uses List.equals, which depends on order, so
     * the same permissions in a different order make a different OnboardingPermission.
     */
    public final List permissions;
    public final boolean required;

    public OnboardingPermission(List permissions, boolean required) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.permissions = permissions;
        this.required = required;
    }

    @Override
    public boolean equals(Object other) {
        List otherPermissions;
        boolean otherRequired;
        boolean required;
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingPermission)) {
            return false;
        }
        OnboardingPermission onboardingPermission = (OnboardingPermission) other;
        otherPermissions = onboardingPermission.permissions;
        if (!Intrinsics.areEqual(this.permissions, otherPermissions)) {
            return false;
        }
        otherRequired = onboardingPermission.required;
        required = this.required;
        if (required != otherRequired) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hash;
        // Combines the list hash with Boolean.hashCode of required (1231 or 1237) as list * 31 +
        // flag.
        hashCode = this.permissions.hashCode();
        hash = hashCode * 31;
        return hash + Boolean.hashCode(this.required);
    }

    @Override
    public String toString() {
        return "OnboardingPermission(permissions=" + this.permissions + ", required=" + this.required + ")";
    }
}
