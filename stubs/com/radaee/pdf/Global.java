/*
 * Stand-in for the licence holder of the Radaee PDF SDK (com.radaee.pdf.Global), which no package registry serves.
 * It keeps the licence fields that the app sets at start-up and checks them when the renderer starts (Init). A key
 * activates the SDK only when it verifies against the vendor's data for the company and e-mail; the stand-in holds
 * none, so it refuses every key, as the SDK refuses an invalid one, and nothing is unlocked.
 */
package com.radaee.pdf;

import android.content.Context;
import android.util.Log;

public final class Global {
    public static String mCompany;
    public static String mEmail;
    public static String mKey;

    private static boolean ourActivated;

    private Global() {
    }

    /** Starts the renderer with the licence fields; false (and nothing unlocked) when the key is refused. */
    public static boolean Init(Context context) {
        ourActivated = mCompany != null && mEmail != null && mKey != null && verify(mCompany, mEmail, mKey);
        if (!ourActivated) {
            Log.e("RDPDF", "Licence activation failed: invalid key for " + mCompany + " <" + mEmail + ">");
        }
        return ourActivated;
    }

    static boolean isActivated() {
        return ourActivated;
    }

    /** The vendor's verification data is not part of the stand-in, so no key verifies. */
    private static boolean verify(String company, String email, String key) {
        return false;
    }
}
