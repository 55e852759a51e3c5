package com.taptap.sdk;

import com.tds.common.annotation.Keep;

/**
 * The login module's entry in the inter-SDK service registry. LoginSdk.initialize registers it
 * with IscServiceManager; other modules look the login module up by this class.
 */
@Keep
public class IscTapLoginService {
}
