/*
 * Java proxy for a native game reached through TapSDKJNI, with the same lifecycle as Device. A
 * pointer and an ownership flag guard a synchronized delete that frees at most once, the
 * no-argument constructor allocates, owns and director-connects, and GetCurrent returns borrowed
 * wrappers.
 */
package com.taptap.tapsdk.bindings.java;

public class Game {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Game(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(Game obj) {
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
        TapSDKJNI.delete_Game(swigCPtr);
      }
      // Cleared whether or not owned, so a deleted wrapper passes 0 to later native calls.
      swigCPtr = 0;
    }
  }

  @SuppressWarnings({"OverridableMethodCallDuringObjectConstruction", "LeakingThisInConstructor"})
  public Game() {
    this(TapSDKJNI.new_Game(), true);
    TapSDKJNI.Game_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public String GetGameID() {
    return TapSDKJNI.Game_GetGameID(swigCPtr, this);
  }

  public String GetPackageName() {
    return TapSDKJNI.Game_GetPackageName(swigCPtr, this);
  }

  public static Game GetCurrent() {
    long cPtr = TapSDKJNI.Game_GetCurrent();
    // A zero pointer means no current game and gives null; otherwise the wrapper is unowned, so
    // deleting it frees nothing.
    return (cPtr == 0) ? null : new Game(cPtr, false);
  }

  public static void SetCurrent(Game value) {
    TapSDKJNI.Game_SetCurrent(Game.getCPtr(value), value);
  }

  public void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    TapSDKJNI.Game_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets the Java flag and reports true to the native side, so a later delete or finalize frees
   * the native game.
   */
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    TapSDKJNI.Game_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
