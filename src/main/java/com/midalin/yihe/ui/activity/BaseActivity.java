/*
 * Base activity with shared helpers for its subclasses: a portrait lock, an app-wide
 * foreground/background counter, intent shortcuts, a single loading dialog, toasts, double-back
 * exit, status bar styling, keyboard hiding and permission checks. The lifecycle overrides keep
 * two kinds of state. The static activityActive counts started instances across the app, while
 * isActivityRunning tracks whether this instance is resumed and gates the loading dialog. Apart
 * from the lifecycle overrides, the helpers run only when a subclass calls them.
 */
package com.midalin.yihe.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.midalin.yihe.ui.wights.LoadProgress;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * 加载进度框
     */
    private LoadProgress loadProgress;
    private IntentFilter intentFilter;
    /**
     * Time in ms of the last back press that showed the exit toast. The starting value of 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    public Bundle mBundle = null;

    public void setBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * 判断页面是否在最前面
     */
    public boolean isActivityRunning = true;
    private boolean isBackground = false;
    /**
     * Static, so it is shared by every BaseActivity instance and counts activities that are
     * started but not yet stopped. It reaches 0 only when all of them have stopped, which is how
     * the app detects going to the background.
     */
    public static int activityActive;
    /**
     * Per instance, set by onStart and onStop. Only the instance whose start or stop moves the
     * counter between 0 and 1 gets it updated.
     */
    public String action = "foreground";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    protected void onStart() {
        super.onStart();

        isBackground = false;
        // A second activity starting before the first stops takes the count from 1 to 2 with no
        // other effect. Only the step from 0 to 1, as when the app comes back from the background,
        // sets action to foreground.
        ++activityActive;
        if (activityActive == 1) {
            if (!isBackground) {
                action = "foreground";
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Example: going from A to B runs B.onStart (count 2) before A.onStop (count 1), so the
        // count never hits 0 between screens. Pressing Home then stops B and brings the count to
        // 0.
        --activityActive;
        if (activityActive == 0) {
            isBackground = true;
            action = "background";

        }
    }

    //安全跳转
    public void setIntent(Activity activity, Class<?> cls, Bundle bundle) {
        // This overloads Activity.setIntent but starts the target instead of replacing this
        // activity's intent. A null bundle just sends no extras.
        Intent mIntent = new Intent(activity, cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        activity.startActivity(mIntent);
    }

    public void setstartActivityForResult(Activity activity, Class<?> cls, int a, Bundle bundle) {
        Intent mIntent = new Intent(activity, cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        activity.startActivityForResult(mIntent, a);
    }

    //设置返回结果
    public void setResultIntent(int a, Bundle bundle) {
        Intent mIntent = new Intent();
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        // This only sets the result; the caller must still call finish() for it to reach the
        // starting activity.
        this.setResult(a, mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    public void disLoadProgress(String message) {
        // Requests that arrive while paused are dropped, not queued, so no dialog appears when the
        // activity resumes.
        if (!isActivityRunning) {
            return;
        }
        //关闭等待框
        if (loadProgress != null) {
            // Closes any earlier dialog first, so at most one LoadProgress is held and the old one
            // is not lost when the field is reassigned.
            dismissLoadDialog();
        }

        loadProgress = LoadProgress.show
                (this, message, true, false, null);

    }

    public void dismissLoadDialog() {
        // Nulling the field makes any second call do nothing, which lets both onDestroy and
        // disLoadProgress call this freely.
        if (loadProgress != null) {
            loadProgress.dismiss();
            loadProgress = null;
        }
    }

    //Toast 的统一规范
    public void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    protected void exit() {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context
                .ACTIVITY_SERVICE);
        // Finishes and removes every task the app owns, which closes all of its activities, not
        // only this one.
        List<ActivityManager.AppTask> tasksList = manager.getAppTasks();
        for (ActivityManager.AppTask appTask : tasksList) {
            appTask.finishAndRemoveTask();
        }
    }


    //双击退出方法
    public void twoBack() {
        // Two presses within 2000 ms open the confirm dialog. Example: with exitTime 0, a press at
        // 10000 gives 10000 > 2000, so the toast shows and exitTime becomes 10000. A press at
        // 11500 then gives 1500, so the dialog is shown.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            dialog("确定要退出程序吗？");
        }
    }

    public void dialog(String a) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(a);
        dialog.setTitle("提示");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The app exits only through the positive button. Cancel just closes the dialog
                // and leaves exitTime unchanged, so another quick press reopens it.
                exit();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    //设置状态栏透明
    public void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // From Lollipop on, the translucent flag set above is removed again and replaced by
            // layout flags and a transparent status bar color, so content draws under the bar. The
            // background-drawing flag is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }

    //动态设置状态栏工具
    public void setFlagsBgColor(Activity activity, int id) {
        // id must be a color resource id, not a color value. On releases below Lollipop the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(getResources().getColor(id));

        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard for whichever window the given view belongs to. Flag 0 hides it
        // however it was shown.
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public void setBarTextColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces all visibility flags, so calling this after
            // setTranslucent drops LAYOUT_STABLE and LAYOUT_FULLSCREEN. Call order decides which
            // flags remain.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 是否拥有权限
     */
    public void checkPermission() {

        // Write and read storage are requested separately, with codes 201 and 202.
        // onRequestPermissionsResult has no case for either, so those answers only reach super.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            Log.e(TAG, "checkPermission: 未授权写入权限");
        } else {
            Log.e(TAG, "checkPermission: 已授权写入权限");
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
            Log.e(TAG, "checkPermission: 未授权读取权限");
        } else {
            Log.e(TAG, "checkPermission: 已授权读取权限");
        }
        checkNoticePermission(this);
    }

    public static void checkNoticePermission(Context context) {
        Log.e(TAG, "checkNoticePermission: 用户通知权限是否开启" + NotificationManagerCompat.from(context).areNotificationsEnabled());

    }

    public void checkWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "checkPermission: 未授权写入权限");
            // Request code 1 matches the first case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        } else {
            Log.e(TAG, "checkPermission: 已授权写入权限");
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults is empty when the request is cancelled, hence the length check
                // before reading index 0.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "用户拒绝存储权限");
                    Boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case 200:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Boolean shouldShowRequestPermissionRationale = ActivityCompat.
                            shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
                }
                break;
        }
    }


    public void setPermissions() {
        // Opens this app's system details page, where the user can grant permissions by hand.
        // Request code 11 comes back to onActivityResult when the user returns.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 11);
    }


}
