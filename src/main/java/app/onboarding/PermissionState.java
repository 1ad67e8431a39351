package app.onboarding;

public enum PermissionState {
    NONE,
    REQUIRED_DENIED,
    OPTIONAL_DENIED,
    BLOCKED
}
