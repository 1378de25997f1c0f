// Stand-in for the AppUpdate (com.azhon.appupdate) library (not available here), written from the app's calls.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Offers an update when the server's version code beats the app's: an AlertDialog with
 * "升级" (UPDATE) and, unless forced, "取消" (CANCEL). "升级" downloads apkUrl into
 * downloadPath/apkName with OkHttp on a background thread, reporting to the download listener
 * on the main thread.
 */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;
    private static OkHttpClient client;

    private Context context;
    private Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName, apkUrl, downloadPath, apkVersionName, authorities;
    /**
     * smallIcon and authorities are stored but never read in this stub; AppUpdate uses them for
     * its download notification and for installing the APK.
     */
    private int smallIcon, apkVersionCode;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        instance.context = context;
        instance.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    public DownloadManager setApkName(String v) { apkName = v; return this; }
    public DownloadManager setApkUrl(String v) { apkUrl = v; return this; }
    public DownloadManager setSmallIcon(int v) { smallIcon = v; return this; }
    public DownloadManager setShowNewerToast(boolean v) { showNewerToast = v; return this; }
    public DownloadManager setConfiguration(UpdateConfiguration v) { configuration = v != null ? v : new UpdateConfiguration(); return this; }
    public DownloadManager setDownloadPath(String v) { downloadPath = v; return this; }
    public DownloadManager setApkVersionCode(int v) { apkVersionCode = v; return this; }
    public DownloadManager setApkVersionName(String v) { apkVersionName = v; return this; }
    public DownloadManager setAuthorities(String v) { authorities = v; return this; }

    public void download() {
        int current = 0;
        try {
            current = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            log("version code unavailable", e);
        }
        if (apkVersionCode > current) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(appContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialog() {
        final boolean forced = configuration.isForcedUpgrade();
        // This stub builds a platform AlertDialog with fixed texts, whereas AppUpdate shows its
        // own update dialog layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (apkVersionName == null ? "" : apkVersionName))
                .setMessage("有新版本可用，是否立即升级？")
                .setCancelable(!forced)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click(OnButtonClickListener.UPDATE);
                        startDownload();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    click(OnButtonClickListener.CANCEL);
                    OnDownloadListener l = configuration.getOnDownloadListener();
                    if (l != null) l.cancel();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            if (configuration.getDialogButtonColor() != 0) positive.setBackgroundColor(configuration.getDialogButtonColor());
            if (configuration.getDialogButtonTextColor() != 0) positive.setTextColor(configuration.getDialogButtonTextColor());
        }
    }

    private void click(int id) {
        OnButtonClickListener l = configuration.getButtonClickListener();
        if (l != null) l.onButtonClick(id);
    }

    private void startDownload() {
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final String url = apkUrl;
        File dir = downloadPath != null ? new File(downloadPath) : appContext.getExternalCacheDir();
        final File apk = new File(dir, apkName != null ? apkName : "update.apk");
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.start();
            }
        });
        // This stub does the transfer on a bare thread, with no notification, no resume and no
        // install step afterwards; AppUpdate downloads in a service and can open the installer
        // itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, listener);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.done(apk);
                        }
                    });
                } catch (final Exception e) {
                    log("download failed", e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.error(e);
                        }
                    });
                }
            }
        }, "AppUpdate-download").start();
    }

    private void fetch(String url, File apk, final OnDownloadListener listener) throws IOException {
        File dir = apk.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        Response response = httpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            final int max = (int) body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                int n, progress = 0, lastPercent = -1;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    progress += n;
                    int percent = max > 0 ? (int) (progress * 100L / max) : progress;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final int p = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.downloading(max, p);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void log(String msg, Exception e) {
        if (configuration.isEnableLog()) Log.e(TAG, msg, e);
    }
}
