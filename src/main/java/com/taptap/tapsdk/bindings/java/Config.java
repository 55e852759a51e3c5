/*
 * Java handle to a native config created through JNI, which finalize frees once when owned and
 * then zeroes so repeated finalization does nothing.
 */
package com.taptap.tapsdk.bindings.java;

public final class Config {
  public transient boolean memOwn;
  public transient long cPtr;

  public Config() {
    long newConfig = TapSDKJNI.new_Config();
    memOwn = true;
    cPtr = newConfig;
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void finalize() {
    synchronized (this) {
      if (cPtr != 0) {
        if (memOwn) {
          memOwn = false;
          TapSDKJNI.delete_Config(cPtr);
        }
        cPtr = 0;
      }
    }
  }

}
