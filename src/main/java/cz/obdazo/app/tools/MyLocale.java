/*
 * Holds a shared Locale for the Czech language in the Czech Republic region.
 */
package cz.obdazo.app.tools;

import java.util.Locale;

public class MyLocale {
    public static final Locale CZECH = new Locale("cs","CZ");
}
