// Stand-in for the AppUpdate (com.azhon.appupdate) library (not available here), written from the app's calls.
package com.azhon.appupdate.listener;

import java.io.File;

/** Progress of the APK download; every call arrives on the main thread. */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
