package cn.melvirio.garmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.utils.MobLinkUrlProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BenefitPayActivityTest {

    /**
     * A linked charity item, its story shown on a phone's screen, help, a typed amount and Alipay: the order is
     * made and the unpaid answer is shown. Drawn as a phone draws: the details screen settles once it has drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void donationThroughAlipayEndsUnpaid() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000008", "pw123456");
        Map<String, Object> item = new HashMap<>();
        item.put("title", "老兵帮扶计划");
        item.put("name", "张卫国");
        item.put("detail", "<p>张卫国老兵的故事</p>");
        item.put("lackAmount", 30);                 // still short of money: the donate button is enabled
        item.put("donationAmounts", Collections.singletonList(Collections.singletonMap("price", "20")));
        // put returns the new row's id, which the link then carries.
        String id = Backend.put("publicBenefit", item);
        // The proxy is set before MainActivity starts, which then opens the linked screen.
        MobLinkUrlProxy.getInstance().setType("7");
        MobLinkUrlProxy.getInstance().setId(id);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        AppDriver.idle(200);
        Activity details = AppDriver.follow(main);
        WebView story = details.findViewById(R.id.mwebView);
        // A height above zero shows the web view has been laid out; the shown text alone would not
        // prove that.
        AppDriver.waitFor(() -> AppDriver.shows(details.getWindow().getDecorView(), "张卫国") && story.getHeight() > 0);
        AppDriver.idle(500);  // its frames are drawn, and drawing ends
        // getGlobalVisibleRect is true only when part of the view is on screen.
        assertTrue(story.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(Shadows.shadowOf(story).getLastLoadDataWithBaseURL().data.contains("张卫国老兵的故事"));
        AppDriver.click(details.findViewById(R.id.btn_help));
        Activity pay = AppDriver.follow(details);
        AppDriver.waitFor(() -> AppDriver.shows(pay.getWindow().getDecorView(), "张卫国"));
        ((EditText) pay.findViewById(R.id.et_nub)).setText("50");
        ((EditText) pay.findViewById(R.id.et_message)).setText("向老兵致敬");
        AppDriver.click(pay.findViewById(R.id.tv_pay));
        // The sheet is a PopupWindow, so it is found through the application's shadow rather than
        // a view tree.
        PopupWindow sheet = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.click(sheet.getContentView().findViewById(R.id.tv_apliy));

        // The unpaid answer of the Alipay stand-in closes the sheet.
        AppDriver.waitFor(() -> !sheet.isShowing());
        // The order is the second publicBenefit row (index 1, after the seeded item), holding the
        // typed amount and the item's id.
        assertEquals("50", Backend.rows("publicBenefit").get(1).get("donationAmount"));
        assertEquals(id, Backend.rows("publicBenefit").get(1).get("publicBenefitDetailId"));
    }

}
