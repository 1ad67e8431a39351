package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

public final class StepContent {
    public final int imageRes;
    public final int titleRes;
    public final int bodyRes;
    public final Integer privacyRes;

    public StepContent(int imageRes, int titleRes, int bodyRes, Integer privacyRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.privacyRes = privacyRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepContent)) {
            return false;
        }
        StepContent stepContent = (StepContent) obj;
        return this.imageRes == stepContent.imageRes && this.titleRes == stepContent.titleRes && this.bodyRes == stepContent.bodyRes && Intrinsics.areEqual(this.privacyRes, stepContent.privacyRes);
    }

    @Override
    public final int hashCode() {
        int hash = ((((Integer.hashCode(this.imageRes) * 31) + Integer.hashCode(this.titleRes)) * 31) + Integer.hashCode(this.bodyRes)) * 31;
        Integer num = this.privacyRes;
        return hash + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "StepContent(imageRes=" + this.imageRes + ", titleRes=" + this.titleRes + ", bodyRes=" + this.bodyRes + ", privacyRes=" + this.privacyRes + ")";
    }
}
