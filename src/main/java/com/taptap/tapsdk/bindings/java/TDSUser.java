/*
 * Java proxy for a native user reached through TapSDKJNI, following the Device and Game lifecycle:
 * pointer plus ownership flag, synchronized delete freeing at most once, and borrowed wrappers
 * from GetCurrent. Both public constructors allocate natively, own the result and connect as SWIG
 * directors. One constructor is empty and one builds the user from a JSON string.
 */
package com.taptap.tapsdk.bindings.java;

public class TDSUser {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TDSUser(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(TDSUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TapSDKJNI.delete_TDSUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({"OverridableMethodCallDuringObjectConstruction", "LeakingThisInConstructor"})
  public TDSUser() {
    this(TapSDKJNI.new_TDSUser__SWIG_1(), true);
    TapSDKJNI.TDSUser_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  @SuppressWarnings({"OverridableMethodCallDuringObjectConstruction", "LeakingThisInConstructor"})
  public TDSUser(String tapUserJsonString) {
    this(TapSDKJNI.new_TDSUser__SWIG_0(tapUserJsonString), true);
    TapSDKJNI.TDSUser_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public boolean ContainTapInfo() {
    return TapSDKJNI.TDSUser_ContainTapInfo(swigCPtr, this);
  }

  public String GetUserId() {
    // Exact TDSUser instances use virtual dispatch, while subclasses call the explicit base
    // version, so an overriding GetUserId can call super without recursing.
    return (getClass() == TDSUser.class) ? TapSDKJNI.TDSUser_GetUserId(swigCPtr, this) : TapSDKJNI.TDSUser_GetUserIdSwigExplicitTDSUser(swigCPtr, this);
  }

  public String GetUserName() {
    return TapSDKJNI.TDSUser_GetUserName(swigCPtr, this);
  }

  public static TDSUser GetCurrent() {
    long cPtr = TapSDKJNI.TDSUser_GetCurrent();
    // Zero means no current user and yields null; a non-zero pointer is wrapped without ownership.
    return (cPtr == 0) ? null : new TDSUser(cPtr, false);
  }

  public static void SetCurrent(TDSUser value) {
    // Passing null sends a 0 pointer through getCPtr.
    TapSDKJNI.TDSUser_SetCurrent(TDSUser.getCPtr(value), value);
  }

  public void swigDirectorDisconnect() {
    // Ownership is dropped before delete, so disconnecting zeroes the pointer without freeing
    // native memory.
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    TapSDKJNI.TDSUser_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    TapSDKJNI.TDSUser_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
