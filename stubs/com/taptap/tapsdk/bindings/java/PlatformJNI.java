// Stands in for PlatformJNI, the JNI entry points of the missing native platform library: a Java
// table of Device objects keeps each one's state per handle. A device the native side creates has
// no id, cache or certificate directories (empty strings) and is of type Local.
package com.taptap.tapsdk.bindings.java;

import platform.DeviceType;

public final class PlatformJNI {
    static final class DeviceState {
        String deviceId = "";
        String cacheDir = "";
        String caCertDir = "";
        int deviceType = DeviceType.Local.value;
    }

    static final NativeHeap<DeviceState> devices = new NativeHeap<>("Device");

    public static long new_Device() {
        return devices.add(new DeviceState());
    }

    public static void delete_Device(long cPtr) {
        devices.free(cPtr);
    }

    public static void Device_director_connect(Device self, long cPtr, boolean memOwn, boolean weakGlobal) {
        devices.connect(cPtr);
    }

    public static String Device_GetDeviceID(long cPtr, Device self) {
        return devices.get(cPtr).deviceId;
    }

    public static String Device_GetCacheDir(long cPtr, Device self) {
        return devices.get(cPtr).cacheDir;
    }

    public static String Device_GetCaCertDir(long cPtr, Device self) {
        return devices.get(cPtr).caCertDir;
    }

    public static int Device_GetDeviceType(long cPtr, Device self) {
        return devices.get(cPtr).deviceType;
    }

    public static int Device_GetDeviceTypeSwigExplicitDevice(long cPtr, Device self) {
        return devices.get(cPtr).deviceType;
    }

    public static long Device_GetCurrent() {
        return devices.getCurrent();
    }

    public static void Device_SetCurrent(long cPtr, Device value) {
        devices.setCurrent(cPtr);
    }

    public static void Device_change_ownership(Device self, long cPtr, boolean takeOrRelease) {
        devices.changeOwnership(cPtr);
    }
}
