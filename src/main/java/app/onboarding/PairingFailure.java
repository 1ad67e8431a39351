/*
 * Represents the failed pairing state, carrying the exception that caused it, with value equality
 * over that exception.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;

public final class PairingFailure implements PairingState {
    
    public final Exception error;
    
    public PairingFailure(Exception error) {
        this.error = error;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
           return true;
        } else if (!(other instanceof PairingFailure)) {
           return false;
        } else {
           PairingFailure failure = (PairingFailure)other;
           // Exception does not override equals, so unless a subclass does, two failures match
           // only when they hold the same exception object.
           if (!Intrinsics.areEqual(this.error, failure.error)) {
              return false;
           } else {
              return true;
           }
        }
     }
    
    @Override
    public final int hashCode() {
        return this.error.hashCode();
     }
    @Override
    public final String toString() {
        return "PairingFailed(error=" + this.error + ")";
    }
}
