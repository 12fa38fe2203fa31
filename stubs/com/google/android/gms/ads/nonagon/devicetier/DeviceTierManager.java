// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.nonagon.devicetier.DeviceTierManager; no ad service is rebuilt.
package com.google.android.gms.ads.nonagon.devicetier;

/** Tells the performance tier of the device; the app's code only hands it on. */
public final class DeviceTierManager {
}
