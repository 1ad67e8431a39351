package activityresult;

import compat.accessibility.ExtraDataNodeProvider;
import compat.accessibility.NodeInfoHolder;

import android.os.Bundle;

public class ResultHost {

    public final Object impl;

    public ResultHost(Object impl) {
        this.impl = impl;
    }

    public NodeInfoHolder getSynchronousResult(int requestCode) {
        return null;
    }

    public boolean dispatchResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    public NodeInfoHolder createOptions(int requestCode) {
        return null;
    }

    public ResultHost() {
        impl = new ExtraDataNodeProvider(this);
    }
}
