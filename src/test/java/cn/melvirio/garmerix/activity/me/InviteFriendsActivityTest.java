/*
 * Opens the invite-friends screen from the Me tab's item list and reads its QR bitmap back with
 * ZXing. The decoded text must be the register address ending in the user id that signIn returned.
 */
package cn.melvirio.garmerix.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MeTab;
import cn.melvirio.garmerix.testing.AppDriver;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    /** Me tab, invite friends: the QR code shown reads as the register link carrying the user's id. */
    @Test
    public void qrCodeCarriesTheInviteLink() throws Exception {
        AppDriver.startBackend();
        String userId = AppDriver.signIn("13800000003", "pw123456");
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        View me = MeTab.open(main);
        RecyclerView menu = me.findViewById(R.id.ry_item);
        // Position 5 of ry_item is the invite entry. findViewHolderForAdapterPosition returns null
        // for a row that is not laid out, so a change in the menu's order or length breaks this
        // line.
        AppDriver.click(menu.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.line));
        Activity invite = AppDriver.follow(main);

        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qr_cord)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects. HybridBinarizer then thresholds it for QRCodeReader, which
        // throws if it finds no code.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The id is appended as-is after invite=, so it must be exactly the string signIn
        // returned.
        assertEquals("http://web.sample-app.example/share#/register?invite=" + userId, text);
    }
}
