package platform;

/**
 * Device kinds of the native core. value is the number the native side passes, which
 * Device.GetDeviceType maps back to a constant.
 */
public enum DeviceType {
    Local(0);

    public final int value;

    DeviceType(int value) {
        this.value = value;
    }
}
