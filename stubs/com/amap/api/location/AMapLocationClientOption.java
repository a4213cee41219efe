// Stand-in for the location SDK's client option, under the SDK's shipped member names: E asks for
// a one-shot lookup (the stand-in's only kind), H for the address.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean needAddress;

    public AMapLocationClientOption E(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption H(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
