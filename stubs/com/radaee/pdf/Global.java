/*
 * Stand-in for the licence holder of the Radaee PDF SDK (com.radaee.pdf.Global), which no package registry serves.
 * It only keeps the licence fields that the app sets at start-up; it checks and unlocks nothing.
 */
package com.radaee.pdf;

public final class Global {
    public static String mCompany;
    public static String mEmail;
    public static String mKey;

    private Global() {
    }
}
