/*
 * Writes the battery level and charging flag into a device → battery chain of Bundles under the
 * given root. Each child comes from BundleUtils.childBundle and is put back under the same key
 * before the values are set.
 */
package unnamed;

import android.os.Bundle;

public final class BatteryBundleWriter implements BundleWriter {
   public final double batteryLevel;
   public final boolean charging;

   public BatteryBundleWriter(double batteryLevel, boolean charging) {
      this.batteryLevel = batteryLevel;
      this.charging = charging;
   }

   @Override
   public final void writeToBundle(Object bundle) {
      // The argument must be a Bundle; anything else fails here with ClassCastException.
      Bundle root = (Bundle)bundle;
      Bundle device = BundleUtils.childBundle(root, "device");
      root.putBundle("device", device);
      Bundle battery = BundleUtils.childBundle(device, "battery");
      device.putBundle("battery", battery);
      battery.putBoolean("is_charging", this.charging);
      battery.putDouble("battery_level", this.batteryLevel);
   }
}
