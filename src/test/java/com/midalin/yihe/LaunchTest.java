/*
 * Checks the launch path: the splash screen asks the server what to show, opens MainActivity or a
 * WebViewActivity from the answer, opens MainActivity when the request fails, and finishes itself
 * each time. A back press on the splash, before or after the answer, must stop it from opening
 * anything. The last test runs App.onCreate again to check that a stored user is restored as
 * logged in and that logging out survives the restart.
 */
package com.midalin.yihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.midalin.yihe.ui.activity.MainActivity;
import com.midalin.yihe.ui.activity.SplashActivity;
import com.midalin.yihe.ui.activity.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class LaunchTest extends AppTestBase {

    /**
     * Starts the splash with the package's launcher intent, then waits up to 15 seconds for the
     * screen it opens.
     */
    private Intent splashOpens() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = start(SplashActivity.class, launcher);
        Intent next = waitForStarted();
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launchSetsUpTheAppAndOpensMainWhenTheServerSaysShowIt() {
        // Setting up the app creates the preferences helper before any screen runs.
        assertNotNull(App.sharedPreferencesHelper);
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashBeforeOrAfterTheAnswerOpensNoScreen() {
        // Runs twice: the back press comes before the server answers, then after it.
        for (boolean afterAnswer : new boolean[]{false, true}) {
            // Clears the log so requestLogged only sees this round's request.
            ShadowLog.reset();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            if (afterAnswer) {
                waitUntil(() -> requestLogged("onNext"));
            }
            splash.get().onBackPressed();
            // Takes the splash through the rest of its lifecycle, as leaving it would.
            splash.pause().stop().destroy();
            // Even when backed out early, the answer is awaited, then four more seconds of looper
            // time pass so any delayed navigation would have been posted.
            waitUntil(() -> requestLogged("onNext"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(nextStarted());
        }
    }

    @Test
    public void splashOpensMainWhenTheRequestFails() {
        useServer("http://127.0.0.1:1/questionbank/");
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void splashOpensTheSiteWithNoHeaderForAnotherStatus() throws Exception {
        // Port 0 lets the system pick a free port, so this local server never clashes with the
        // main test server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request gets the success code with status 2, the case that is neither of the
            // others.
            byte[] body = "{\"resp_code\":\"000000\",\"result\":{\"status\":2}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            useServer("http://127.0.0.1:" + server.getAddress().getPort() + "/questionbank/");
            Intent next = splashOpens();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("http://www.site.example/", next.getStringExtra("url"));
            // The site opens with an empty title, so no header text is shown.
            assertEquals("", next.getStringExtra("title"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aStoredUserIsLoggedInAfterARestartAndLogoutLogsOut() {
        assertFalse(App.isLogin());
        App.sharedPreferencesHelper.put(MyConfig.LOGIN_USER_INFO, "{\"userId\":7,\"userMobile\":\"13700000007\"}");
        // Running onCreate again reads the stored user as a restart would.
        app().onCreate();
        assertTrue(App.isLogin());
        assertEquals("13700000007", App.getLoginUserMobel());
        App.clearLoginInfo();
        assertFalse(App.isLogin());
        // After clearLoginInfo, a restart finds no user to restore.
        app().onCreate();
        assertFalse(App.isLogin());
    }
}
