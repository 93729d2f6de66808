// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * A tree of named text resources. The stand-in carries no translations: a resource that has been
 * given no value has none (hasValue is false) and getValue returns its key.
 */
public final class ZLResource {
    private static final ZLResource ourRoot = new ZLResource("");

    public final String Name;
    private volatile String myValue;
    private final Map<String, ZLResource> myChildren = new HashMap<String, ZLResource>();

    private ZLResource(String name) {
        Name = name;
    }

    public static ZLResource resource(String key) {
        return ourRoot.getResource(key);
    }

    public ZLResource getResource(String key) {
        synchronized (myChildren) {
            ZLResource child = myChildren.get(key);
            if (child == null) {
                child = new ZLResource(key);
                myChildren.put(key, child);
            }
            return child;
        }
    }

    public boolean hasValue() {
        return myValue != null;
    }

    public String getValue() {
        return myValue != null ? myValue : Name;
    }

    public void setValue(String value) {
        myValue = value;
    }
}
