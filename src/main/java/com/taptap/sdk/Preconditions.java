/*
 * Checks an argument for null by logging its name; it never throws, so callers carry on.
 */
package com.taptap.sdk;

import util.ListUtil;

public final class Preconditions {
    public static void checkNotNull(Object argumentValue, String argumentName) {
        if (argumentValue == null) {
            ListUtil.log("Argument '" + argumentName + "' can not be null");
        }
    }
}
