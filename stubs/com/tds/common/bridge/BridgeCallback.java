// Stands in for com.tds.common.bridge.BridgeCallback, through which a bridged call answers its
// caller with one string.
package com.tds.common.bridge;

public interface BridgeCallback {
    void onResult(String result);
}
