/*
 * A callback interface that receives a DeviceInfo through its single method.
 */
package unnamed;

/** Told the device properties. */
public interface DeviceInfoListener {
    void onDeviceInfo(DeviceInfo info);
}
