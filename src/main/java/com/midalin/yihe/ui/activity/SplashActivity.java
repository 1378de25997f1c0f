/*
 * Asks the server for the system type of "android" as soon as the splash opens, and the answer
 * comes back through the SystemTypeImpl callback loadSystemType(code, bean). After
 * MyConfig.SPLASH_DELAY_TIME it opens either MainActivity or WebViewActivity and finishes itself.
 * onDestroy removes pending launches, so a splash destroyed during the delay starts nothing.
 */
package com.midalin.yihe.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.midalin.yihe.MyConfig;
import com.midalin.yihe.R;
import com.midalin.yihe.beans.SystemTypeBean;
import com.midalin.yihe.interfaces.SystemTypeImpl;
import com.midalin.yihe.presenter.requests.SystemTypeRequest;

public class SplashActivity extends BaseActivity implements SystemTypeImpl {
    /**
     * Starts at 1, which opens MainActivity, and changes only when the response code is "0". For
     * example, code "0" with status 2 opens the web screen instead.
     */
    private int type = 1;
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFlagsBgColor(this, R.color.white);//顶部状态栏颜色
        setBarTextColor(this);
        setContentView(R.layout.activity_splash);
        loadSystemType();
    }
    public void loadSystemType() {
        SystemTypeRequest systemTypeRequest = new SystemTypeRequest(this);
        systemTypeRequest.loadSystemType("android");
    }
    @Override
    public void loadSystemType(String code, SystemTypeBean resultData) {
        // A splash already left with back opens no screen.
        if (isFinishing()) {
            return;
        }
        if (code.equals("0")) {
            type = resultData.getStatus();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(type==1){
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }else {
                    Bundle bundle = new Bundle();
                    // An empty title and empty content make WebViewActivity hide its header and
                    // load the url rather than inline HTML.
                    bundle.putString("title","");
                    bundle.putString("con","");
                    bundle.putString("url","http://www.site.example/");

                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, WebViewActivity.class).putExtras(bundle));
                }
                SplashActivity.this.finish();
            }
        }, MyConfig.SPLASH_DELAY_TIME);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
