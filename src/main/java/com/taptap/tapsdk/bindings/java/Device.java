/*
 * Java proxy for a native device reached through PlatformJNI, where the pointer and ownership flag
 * decide whether delete frees native memory. The no-argument constructor allocates natively, owns
 * the result and connects this object as a SWIG director so native code can reach Java overrides.
 * Wrappers from GetCurrent only borrow the pointer.
 */
package com.taptap.tapsdk.bindings.java;

import platform.DeviceType;

public class Device {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Device(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null, which is how SetCurrent(null) passes an empty pointer.
   */
  public static long getCPtr(Device obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and finalize cannot both free the same pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlatformJNI.delete_Device(swigCPtr);
      }
      // Zeroed even when not owned, so later native calls on this instance receive 0.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({"OverridableMethodCallDuringObjectConstruction", "LeakingThisInConstructor"})
  public Device() {
    this(PlatformJNI.new_Device(), true);
    PlatformJNI.Device_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public String GetDeviceID() {
    return PlatformJNI.Device_GetDeviceID(swigCPtr, this);
  }

  public String GetCacheDir() {
    return PlatformJNI.Device_GetCacheDir(swigCPtr, this);
  }

  public String GetCaCertDir() {
    return PlatformJNI.Device_GetCaCertDir(swigCPtr, this);
  }

  public DeviceType GetDeviceType() {
    int swigValue;
    // An exact Device uses virtual dispatch; a subclass calls the explicit base version, so an
    // override that calls this method does not recurse into itself.
    if (getClass() == Device.class) {
      swigValue = PlatformJNI.Device_GetDeviceType(swigCPtr, this);
    } else {
      swigValue = PlatformJNI.Device_GetDeviceTypeSwigExplicitDevice(swigCPtr, this);
    }
    DeviceType defaultType = DeviceType.Local;
    DeviceType[] swigValues = DeviceType.class.getEnumConstants();
    // Fast path: constants are usually declared in value order
    if (swigValue < swigValues.length && swigValue >= 0) {
      DeviceType candidate = swigValues[swigValue];
      if (candidate.value == swigValue) {
        return candidate;
      }
    }
    // Scans every constant as a fallback; a value matching none, for example 7 when no constant
    // has value 7, throws IllegalArgumentException.
    for (DeviceType type : swigValues) {
      if (type.value == swigValue) {
        return type;
      }
    }
    throw new IllegalArgumentException("No enum " + String.valueOf(DeviceType.class) + " with value " + swigValue);
  }

  public static Device GetCurrent() {
    long cPtr = PlatformJNI.Device_GetCurrent();
    // Returns null when no current device is set. The wrapper does not own the current device, so
    // dropping it frees nothing.
    return (cPtr == 0) ? null : new Device(cPtr, false);
  }

  public static void SetCurrent(Device value) {
    PlatformJNI.Device_SetCurrent(Device.getCPtr(value), value);
  }

  /**
   * Clears ownership first, so delete only zeroes the pointer and frees nothing.
   */
  public void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Clears the Java flag and reports false to the native side, so delete will not free the object
   * afterwards.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    PlatformJNI.Device_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    PlatformJNI.Device_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
