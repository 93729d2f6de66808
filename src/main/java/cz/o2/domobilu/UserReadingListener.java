/*
 * Declares an empty interface with no methods, implemented by LoggedUserReadingListener.
 */
package cz.o2.domobilu;

public interface UserReadingListener  {
}
