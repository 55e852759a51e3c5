// Stands in for com.tds.common.isc.IscServiceManager, the registry of services that SDK modules
// offer one another. It keeps the registered classes, each once.
package com.tds.common.isc;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class IscServiceManager {
    public static final Set<Class<?>> services = Collections.synchronizedSet(new LinkedHashSet<Class<?>>());

    public static void register(Class<?> service) {
        services.add(service);
    }
}
