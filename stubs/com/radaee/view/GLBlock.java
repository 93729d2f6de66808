/*
 * Stand-in for a render block of the Radaee PDF SDK's OpenGL view (com.radaee.view.GLBlock), which no package
 * registry serves; the app's layout code (GLLayoutDualV) reads only its size.
 */
package com.radaee.view;

public class GLBlock {
    /** The edge of a square block of a page that is rendered at once, in pixels. */
    public static int q = 256;
}
