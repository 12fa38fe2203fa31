// Stand-in for the Vungle (Liftoff Monetize) SDK class com.vungle.ads.AdConfig; no ad service is rebuilt.
package com.vungle.ads;

public class AdConfig {
    private String watermark;

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public String getWatermark() {
        return watermark;
    }
}
