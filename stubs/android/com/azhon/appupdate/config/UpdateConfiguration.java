// Stand-in for the AppUpdate (com.azhon.appupdate) library (not available here), written from the app's calls.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

/** Options for DownloadManager. Button colours of 0 mean "not set". */
public class UpdateConfiguration {
    /**
     * jumpInstallPage, breakpointDownload, showNotification and showBgdToast are stored but never
     * read in this stub, unlike AppUpdate, which acts on them during its download.
     */
    private boolean enableLog, jumpInstallPage, breakpointDownload, showNotification, showBgdToast, forcedUpgrade;
    private int dialogButtonColor, dialogButtonTextColor;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean v) { enableLog = v; return this; }
    public UpdateConfiguration setJumpInstallPage(boolean v) { jumpInstallPage = v; return this; }
    public UpdateConfiguration setDialogButtonColor(int color) { dialogButtonColor = color; return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { dialogButtonTextColor = color; return this; }
    public UpdateConfiguration setBreakpointDownload(boolean v) { breakpointDownload = v; return this; }
    public UpdateConfiguration setShowNotification(boolean v) { showNotification = v; return this; }
    public UpdateConfiguration setShowBgdToast(boolean v) { showBgdToast = v; return this; }
    public UpdateConfiguration setForcedUpgrade(boolean v) { forcedUpgrade = v; return this; }
    public UpdateConfiguration setButtonClickListener(OnButtonClickListener l) { buttonClickListener = l; return this; }
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener l) { onDownloadListener = l; return this; }

    public boolean isEnableLog() { return enableLog; }
    public boolean isForcedUpgrade() { return forcedUpgrade; }
    public int getDialogButtonColor() { return dialogButtonColor; }
    public int getDialogButtonTextColor() { return dialogButtonTextColor; }
    public OnButtonClickListener getButtonClickListener() { return buttonClickListener; }
    public OnDownloadListener getOnDownloadListener() { return onDownloadListener; }
}
