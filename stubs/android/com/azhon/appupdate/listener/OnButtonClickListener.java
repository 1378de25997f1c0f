// Stand-in for the AppUpdate (com.azhon.appupdate) library (not available here), written from the app's calls.
package com.azhon.appupdate.listener;

/** Taps on the update dialog's buttons. */
public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
