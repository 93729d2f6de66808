/*
 * Writes each remote reading position, as paragraph, element and character index, to the debug log
 * under tag LoggedUserReading.
 */
package cz.o2.domobilu;

import android.util.Log;

public class LoggedUserReadingListener implements UserReadingListener {

    public final void checkRemotePosition(int paragraphIndex, int elementIndex, int charIndex) {
        Log.d("LoggedUserReading", "checkRemotePosition paragraphIndex=" +  paragraphIndex+ ", elementIndex=" + elementIndex + ", charIndex=" + charIndex);
    }


}
