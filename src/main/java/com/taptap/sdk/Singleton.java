/*
 * The enum holder creates exactly one Singleton when INSTANCE is first initialized.
 */
package com.taptap.sdk;

public final class Singleton {
    public enum InstanceHolder {
        INSTANCE;

        public final Singleton instance = new Singleton();
    }
}
