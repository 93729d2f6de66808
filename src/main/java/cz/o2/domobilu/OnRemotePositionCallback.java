/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package cz.o2.domobilu;

public interface OnRemotePositionCallback {
}
