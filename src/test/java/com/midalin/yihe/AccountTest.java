/*
 * Drives the account screens (the last tab of MainActivity, login, registration, password reset,
 * agreement and feedback) under Robolectric against the server AppTestBase points the app at,
 * checking both what the screens show and what reached the server. The small helpers act on
 * whichever activity is held in screen, so each test assigns it before typing, reading or tapping.
 * Server answers arrive on the main looper, so a tap that needs one is paired with a wait for its
 * toast. register and smsCode create users directly on the server, and logIn fakes a session
 * through the stored user record. nextStarted and startedClass take started intents off a queue,
 * so each assertion reads the next screen opened, in order.
 */
package com.midalin.yihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.yihe.ui.activity.AgreementActivity;
import com.midalin.yihe.ui.activity.FeedBackActivity;
import com.midalin.yihe.ui.activity.ForgetPwdActivity;
import com.midalin.yihe.ui.activity.LoginActivity;
import com.midalin.yihe.ui.activity.MainActivity;
import com.midalin.yihe.ui.activity.RegisterActivity;
import com.midalin.yihe.ui.activity.RegisterResultActivity;
import com.midalin.yihe.ui.activity.WebViewActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

public class AccountTest extends AppTestBase {

    /**
     * The activity the helpers below act on; it is replaced by each start call and by minePage.
     */
    private Activity screen;

    /**
     * Sets the text directly, without key events, so the field's listeners see one whole change.
     */
    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView subclass, including the EditText fields, so it also reads back what
     * type wrote.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Listeners run at once, but anything they post, such as the handling of a server answer,
     * waits until the main looper is idled.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps and waits for the toast that answers it. */
    private void tapUntilToast(int id, final String toast) {
        // Only the newest toast is compared, so if the previous toast already had the same text
        // the wait ends at once; the tests below never expect the same text twice in a row.
        tap(id);
        waitUntil(() -> toast.equals(lastToast()));
    }

    private String startedClass() {
        // Takes the next queued start, so calling it twice reads two different screens; if nothing
        // was started, the null intent makes this throw.
        return nextStarted().getComponent().getClassName();
    }

    private static String register(String phone, String password) throws Exception {
        // The code must be sent first, because smsCode reads the last code the server printed for
        // this phone.
        post("user/sendSmsCode", "phone=" + phone);
        // smsCode runs while this string is built, so the code is read before the registration
        // request goes out; the raw response body is returned.
        return post("user/registered", "phone=" + phone + "&smsCode=" + smsCode(phone) + "&password=" + password + "&confirmPassword=" + password);
    }

    private static void logIn(String phone) {
        // Writes the same JSON shape the app stores after a real login, with a fixed userId of 5
        // and the given phone.
        App.sharedPreferencesHelper.put(MyConfig.LOGIN_USER_INFO, "{\"userId\":5,\"userMobile\":\"" + phone + "\"}");
        // After this call, screens started in the test treat the phone as the logged-in user, as
        // the second test checks.
        App.resertLoginBean();
    }

    private View minePage() {
        // Starts a new MainActivity and makes it the screen for the helpers.
        screen = start(MainActivity.class);
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Returns the login/logout label of the selected page, the fifth of the five tabs.
        return screen.findViewById(R.id.main_mine_login_tv);
    }

    @Test
    public void myPageShowsTheLoginStateVersionAndItsLinks() {
        minePage();
        // Logged out, the label reads "Log in/Register" and the phone line is hidden.
        assertEquals("登录/注册", text(R.id.main_mine_login_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.main_mine_tel_tv).getVisibility());
        assertEquals("1.0.0", text(R.id.version_tv));
        // The customer service row opens a WebViewActivity on MyConfig.customer_rul, passed in the
        // "url" extra.
        tap(R.id.customer_rl);
        Intent chat = nextStarted();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(MyConfig.customer_rul, chat.getStringExtra("url"));
        // Without a login, feedback sends the user to LoginActivity instead of the feedback form.
        tap(R.id.feed_back_rl);
        assertEquals(LoginActivity.class.getName(), startedClass());
        tap(R.id.main_mine_login_tv);
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    @Test
    public void myPageWhenLoggedInShowsThePhoneOpensFeedbackAndLogsOut() {
        logIn("13711112222");
        minePage();
        // Logged in, the same label reads "Log out" and the phone is shown beside it.
        assertEquals("退出登录", text(R.id.main_mine_login_tv));
        assertEquals("13711112222", text(R.id.main_mine_tel_tv));
        tap(R.id.feed_back_rl);
        assertEquals(FeedBackActivity.class.getName(), startedClass());
        // Tapping the label logs out and opens LoginActivity.
        tap(R.id.main_mine_login_tv);
        assertEquals(LoginActivity.class.getName(), startedClass());
        assertFalse(App.isLogin());
        // The default "x" makes this check that the record is now stored as an empty string, not
        // just missing.
        assertEquals("", App.sharedPreferencesHelper.getSharedPreference(MyConfig.LOGIN_USER_INFO, "x"));
    }

    @Test
    public void logInStoresTheUserAndCloses() {
        // A stored LOGIN_PHONE pre-fills the phone field; the privacy box starts checked, so no
        // tap on it is needed here.
        App.sharedPreferencesHelper.put(MyConfig.LOGIN_PHONE, "13800000000");
        screen = start(LoginActivity.class);
        assertEquals("13800000000", text(R.id.login_tel_ed));
        type(R.id.login_pwd_ed, "123456");
        // Captures everything java.util.logging receives on the logger named okhttp3.OkHttpClient,
        // to prove the password never appears in the HTTP log.
        ByteArrayOutputStream httpLog = new ByteArrayOutputStream();
        StreamHandler logged = new StreamHandler(httpLog, new SimpleFormatter());
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(logged);
        try {
            tapUntilToast(R.id.login_submit_tv, "登录成功");
        } finally {
            okhttp.removeHandler(logged);
            // StreamHandler buffers its output, so it must be flushed before the captured text is
            // read.
            logged.flush();
        }
        // On failure the assertion message is the whole captured log.
        assertFalse(httpLog.toString(), httpLog.toString().contains("123456"));
        // The password is not kept in preferences under LOGIN_PWD.
        assertEquals("", App.sharedPreferencesHelper.getSharedPreference(MyConfig.LOGIN_PWD, ""));
        assertTrue(App.isLogin());
        assertEquals("13800000000", App.getLoginUserMobel());
        assertTrue(((String) App.sharedPreferencesHelper.getSharedPreference(MyConfig.LOGIN_USER_INFO, "")).contains("13800000000"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logInRefusesMissingFieldsAndReportsTheServerAndNetwork() {
        // No phone is stored here, so the form starts empty and each tap below reaches the next
        // check.
        screen = start(LoginActivity.class);
        EditText phone = screen.findViewById(R.id.login_tel_ed);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_tel_clear_iv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.login_pwd_clear_iv).getVisibility());
        // The checks run in order: phone, then password, then privacy consent, and only then the
        // server.
        tapUntilToast(R.id.login_submit_tv, "请输入手机号");
        type(R.id.login_tel_ed, "13800000000");
        tapUntilToast(R.id.login_submit_tv, "请输入密码");
        type(R.id.login_pwd_ed, "wrong");
        EditText pwd = screen.findViewById(R.id.login_pwd_ed);
        // The eye icon toggles the field between plain and masked text on each tap.
        tap(R.id.login_pwd_show_iv);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(R.id.login_pwd_show_iv);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The box starts checked, so the first tap on its row unchecks it and the second checks it
        // again.
        tap(R.id.login_privacy_protocol_ll);
        assertFalse(((CheckBox) screen.findViewById(R.id.login_privacy_cb)).isChecked());
        tapUntilToast(R.id.login_submit_tv, "请同意隐私协议");
        tap(R.id.login_privacy_protocol_ll);
        assertTrue(((CheckBox) screen.findViewById(R.id.login_privacy_cb)).isChecked());
        // With every check passed, the server rejects the password and no login is stored.
        tapUntilToast(R.id.login_submit_tv, "密码错误");
        assertFalse(App.isLogin());
        // The app reads the server address for each request, so the next attempt fails and shows
        // the network error; restoreServer puts the address back after the test.
        useServer("http://127.0.0.1:1/questionbank/");
        tapUntilToast(R.id.login_submit_tv, screen.getString(R.string.net_error_01));
        // The clear icon empties the phone field.
        tap(R.id.login_tel_clear_iv);
        assertEquals("", phone.getText().toString());
        tap(R.id.login_forget_pwd_tv);
        assertEquals(ForgetPwdActivity.class.getName(), startedClass());
        tap(R.id.login_go_register_tv);
        assertEquals(RegisterActivity.class.getName(), startedClass());
        tap(R.id.login_privacy_tv);
        // The privacy link opens a screen titled "Privacy agreement" through the "title" extra.
        assertEquals("隐私协议", nextStarted().getStringExtra("title"));
    }

    @Test
    public void registerCountsDownForTheCodeAndLogsTheNewUserIn() throws Exception {
        // A random 139 number, so repeated runs against the same server rarely reuse a registered
        // phone.
        String phone = newPhone();
        screen = start(RegisterActivity.class);
        type(R.id.register_tel_ed, phone);
        // After sending, the code button shows a countdown in seconds and stops taking taps.
        tapUntilToast(R.id.register_code_tv, "验证码已发送");
        TextView code = screen.findViewById(R.id.register_code_tv);
        assertTrue(code.getText().toString().contains("秒"));
        assertFalse(code.isClickable());
        type(R.id.register_code_ed, smsCode(phone));
        type(R.id.register_pwd_reset_ed, "abc123");
        type(R.id.register_pwd_again_ed, "abc123");
        tap(R.id.register_submit_tv);
        // The registration answer arrives asynchronously, so the test waits for the screen to
        // finish before reading what it started.
        waitUntil(() -> screen.isFinishing());
        assertEquals(RegisterResultActivity.class.getName(), startedClass());
        assertTrue(App.isLogin());
        assertEquals(phone, App.getLoginUserMobel());
        // A separate RegisterResultActivity is started only to check that its back button closes
        // it.
        Activity result = start(RegisterResultActivity.class);
        result.findViewById(R.id.register_result_back_tv).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void registerChecksItsFieldsInOrderAndShowsTheServersRefusal() {
        screen = start(RegisterActivity.class);
        // With no phone, the code button and the submit button give different messages.
        tapUntilToast(R.id.register_code_tv, "请输入手机号");
        tapUntilToast(R.id.register_submit_tv, "请输入手机号码");
        type(R.id.register_tel_ed, newPhone());
        tapUntilToast(R.id.register_submit_tv, "请输入验证码");
        // Any six digits fill the field to reach the password checks; the server later rejects
        // them as a wrong code.
        type(R.id.register_code_ed, "000000");
        tapUntilToast(R.id.register_submit_tv, "请输入密码");
        type(R.id.register_pwd_reset_ed, "abc123");
        type(R.id.register_pwd_again_ed, "abc124");
        // Mismatched passwords are caught locally, before any request is made.
        tapUntilToast(R.id.register_submit_tv, "两次密码不一致");
        type(R.id.register_pwd_again_ed, "abc123");
        tapUntilToast(R.id.register_submit_tv, "验证码错误");
        // After the server's refusal the screen stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordResetsItWithTheCodeAndLogsIn() throws Exception {
        String phone = newPhone();
        // The user is created directly on the server with an old password that is then reset.
        register(phone, "old111");
        screen = start(ForgetPwdActivity.class);
        tapUntilToast(R.id.forget_submit_tv, "手机号码不能为空");
        type(R.id.forget_tel_ed, phone);
        tapUntilToast(R.id.forget_submit_tv, "验证码不能为空");
        // A one-character code only fills the field so that the next check is reached.
        type(R.id.forget_code_ed, "1");
        tapUntilToast(R.id.forget_submit_tv, "请输入新密码");
        type(R.id.forget_pwd_reset_ed, "new222");
        tapUntilToast(R.id.forget_submit_tv, "请再次输入密码");
        TextView code = screen.findViewById(R.id.forget_code_tv);
        // The label is saved before the countdown so it can be compared after the countdown ends.
        String label = code.getText().toString();
        tapUntilToast(R.id.forget_code_tv, "验证码已发送");
        // The countdown starts after the toast, so the wait is for the button to stop taking taps.
        waitUntil(() -> !code.isClickable());
        type(R.id.forget_code_ed, smsCode(phone));
        type(R.id.forget_pwd_again_ed, "new222");
        // A successful reset finishes the screen and logs the user in.
        tapUntilToast(R.id.forget_submit_tv, "密码修改成功");
        assertTrue(screen.isFinishing());
        assertEquals(phone, App.getLoginUserMobel());
        // A direct login with the new password confirms the server stored it.
        JsonObject login = new JsonParser().parse(post("user/login", "phone=" + phone + "&password=new222")).getAsJsonObject();
        assertEquals("000000", login.get("resp_code").getAsString());
        // Moves the main looper's clock 61 seconds ahead, so any countdown of up to that length
        // has finished and the button must again show its first label and take taps.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(label, code.getText().toString());
        assertTrue(code.isClickable());
    }

    @Test
    public void agreementShowsThePrivacyAgreementByDefaultAndTheOneNamed() throws Exception {
        screen = start(AgreementActivity.class);
        // Without a "title" extra the screen shows the privacy agreement.
        assertEquals("隐私协议", text(R.id.agreement_title_tv));
        String privacy = new JsonParser().parse(post("protocol/find", "type=隐私协议")).getAsJsonObject()
                .getAsJsonObject("result").get("content").getAsString();
        // The expected text is the server's content rendered with Html.fromHtml, because the
        // screen shows that HTML as text.
        waitUntil(() -> text(R.id.agreement_content_tv).equals(Html.fromHtml(privacy).toString()));
        // With "Registration agreement" as the title, the screen loads a different text from the
        // privacy one.
        screen = start(AgreementActivity.class, new Intent(app(), AgreementActivity.class).putExtra("title", "注册协议"));
        assertEquals("注册协议", text(R.id.agreement_title_tv));
        waitUntil(() -> text(R.id.agreement_content_tv).length() > 0);
        assertFalse(text(R.id.agreement_content_tv).equals(Html.fromHtml(privacy).toString()));
    }

    @Test
    public void feedbackNeedsContentAndIsSentWithTheUsersPhoneAndType() throws Exception {
        logIn("13722223333");
        screen = start(FeedBackActivity.class);
        // The second radio button sets the feedback type sent as "2".
        tap(R.id.feed_back_rb_2);
        // Empty content is refused before any request is made.
        tapUntilToast(R.id.feed_back_submit_tv, "意见不能为空");
        type(R.id.feed_back_content_et, "题目解析能再详细些");
        type(R.id.feed_back_email_et, "a@b.example");
        tapUntilToast(R.id.feed_back_submit_tv, "反馈成功");
        assertTrue(screen.isFinishing());
        String log = new String(Files.readAllBytes(Paths.get("target/stub-server.log")), "UTF-8");
        // The server prints each request body to its log, so this matches the exact JSON the app
        // sent, including the phone of the logged-in user and an empty otherContact; the check
        // depends on the field order of that JSON.
        assertTrue(log.contains("\"userMobile\":\"13722223333\",\"otherContact\":\"\",\"email\":\"a@b.example\",\"content\":\"题目解析能再详细些\",\"type\":\"2\""));
    }
}
