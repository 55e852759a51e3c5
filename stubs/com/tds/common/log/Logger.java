// Stands in for com.tds.common.log.Logger, the SDK's tagged logger; hands on to android.util.Log.
package com.tds.common.log;

import android.util.Log;

public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger get(String tag) {
        return new Logger(tag);
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }
}
