/*
 * Covers the login screen by password and by SMS code, the system-messages tab, and a news item's
 * details. The login tests wait for the screen to finish. They then read where the app keeps the
 * user: AccountUtil's id and token, and the "user_id" preference. The SMS test leaves entering the
 * phone and code to OldUserTest.verify. The news test polls the web view's last loaded HTML, since
 * the body arrives asynchronously.
 */
package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.ui.fifth.activity.MyMessageActivity;
import cn.melvirio.garmerix.ui.first.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.ui.user.LoginActivity;

import com.garmeRix.baselibrary.base.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /** The old login by password keeps the user where the requests and isLogin read it. */
    @Test
    public void passwordLoginSignsTheUserIn() {
        AppDriver.startBackend();
        // addUser only stores the account, so signing in is left to the screen under test.
        String id = Backend.addUser("13800000041", "pw123456");
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000041");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("pw123456");
        AppDriver.click(login.findViewById(R.id.tv_login_ok));
        AppDriver.waitFor(login::isFinishing);
        assertEquals(id, AccountUtil.getUserID());
        // The id must also sit in shared preferences under "user_id", a second place it is read
        // from.
        assertEquals(id, SpUtils.getData(login, "user_id", ""));
        assertTrue(AccountUtil.getToken() != null && !AccountUtil.getToken().isEmpty());
    }

    /** The old login by SMS: the title bar's switch puts the code row in the password row's place; the code signs in. */
    @Test
    public void smsLoginSignsTheUserIn() {
        AppDriver.startBackend();
        String id = Backend.addUser("13800000043", "pw123456");
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        AppDriver.click(AppDriver.withText(login.getWindow().getDecorView(), "短信登录"));
        // After the switch the password field is hidden, so only the code path can sign the user
        // in.
        assertFalse(login.findViewById(R.id.et_login_pwd).isShown());
        // Entering the phone and the verification code is left to OldUserTest.verify.
        OldUserTest.verify(login, "13800000043");
        AppDriver.click(login.findViewById(R.id.tv_login_ok));
        AppDriver.waitFor(login::isFinishing);
        assertEquals(id, AccountUtil.getUserID());
    }

    /** My messages: the system messages tab lists what the stand-in holds. */
    @Test
    public void myMessagesListsSystemMessages() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000042", "pw123456");
        Map<String, Object> msg = new HashMap<>();
        msg.put("title", "系统维护通知");
        msg.put("description", "今晚十点维护");
        // The row has a description rather than a content field, and the tab must show it next to
        // the title.
        Backend.put("msg", msg);
        MyMessageActivity screen = AppDriver.start(MyMessageActivity.class, new Intent());
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewPager);
        // Page index 1 of the pager is the system-messages tab.
        pager.setCurrentItem(1);
        AppDriver.waitFor(() -> AppDriver.shows(screen.getWindow().getDecorView(), "今晚十点维护"));
        assertTrue(AppDriver.shows(screen.getWindow().getDecorView(), "系统维护通知"));
    }

    /** News details of a hot-news item show its title and body. */
    @Test
    public void newsDetailsShowTheItem() {
        AppDriver.startBackend();
        Map<String, Object> news = new HashMap<>();
        news.put("title", "国防新闻标题");
        news.put("content", "<p>正文内容</p>");
        String id = Backend.put("jsrd", news);
        NewsDetailsActivity screen = AppDriver.start(NewsDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("type", 1));
        WebView web = screen.findViewById(R.id.mWebView);
        AppDriver.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The title and the body both end up in the single HTML string loaded into the web view.
        assertTrue(html.contains("国防新闻标题") && html.contains("正文内容"));
    }
}
