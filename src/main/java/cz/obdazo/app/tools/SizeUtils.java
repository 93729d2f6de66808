/*
 * Declares an empty final class that holds no members or behaviour.
 */
package cz.obdazo.app.tools;

public final class SizeUtils {
}
