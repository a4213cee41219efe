// Stand-in for the location SDK's client option, under the SDK's member names; a lookup is
// always one-shot here.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * False by default here; AMap's option defaults to returning addresses.
     */
    boolean needAddress;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
