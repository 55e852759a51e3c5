/*
 * The login SDK's region choice; CN is its only value.
 */
package com.taptap.sdk;

public enum RegionType {
    CN
}
