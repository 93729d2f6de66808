/*
 * Holds one LoggedUserReadingListener, created at class initialization, for shared static use.
 */
package cz.o2.domobilu;

public final class UserReadingListenerInstance {

    public static final LoggedUserReadingListener loggedListener = new LoggedUserReadingListener();


}
