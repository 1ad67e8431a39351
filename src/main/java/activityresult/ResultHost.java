package activityresult;

import compat.accessibility.ExtraDataNodeProvider;
import accessibility.NodeInfoProvider;

import android.os.Bundle;

public class ResultHost {

    public final Object impl;

    public ResultHost(Object impl) {
        this.impl = impl;
    }

    public NodeInfoProvider getSynchronousResult(int requestCode) {
        return null;
    }

    public boolean dispatchResult(int requestCode, int resultCode, Bundle data) {
        return false;
    }

    public NodeInfoProvider createOptions(int requestCode) {
        return null;
    }

    public ResultHost() {
        impl = new ExtraDataNodeProvider(this);
    }
}
