/*
 * Declares an empty final class with no fields or methods.
 */
package com.taptap.sdk;

public final class SdkConstants {
}
