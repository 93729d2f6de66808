// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.md;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the reader's material-design activities. */
public abstract class MDActivity extends AppCompatActivity {
    /** Work done off the UI thread; WaitMessage says what is being waited for. */
    public static abstract class BackgroundTask extends AsyncTask<Void, Void, Object> {
        public final String WaitMessage;

        protected BackgroundTask(String waitMessage) {
            WaitMessage = waitMessage;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object result) {
        }
    }
}
