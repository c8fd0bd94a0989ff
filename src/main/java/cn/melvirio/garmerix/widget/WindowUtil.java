/*
 * Adds a non-interactive bar with the audio_window layout near the bottom of the screen, if
 * overlay permission is granted. showPermissionWindow checks that permission and either shows the
 * bar or asks the listener to show a permission prompt. showWindow and dismissWindow share the
 * WindowManager and view fields of the single instance.
 */
package cn.melvirio.garmerix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.Utils.RomUtils;

public class WindowUtil {
    private WindowUtil() {
    }

    public static WindowUtil getInstance() {
        // The holder class is initialized on first access, so the instance is created lazily and
        // only once.
        return WindowUtil.SingletonInstance.INSTANCE;
    }

    public void showPermissionWindow(Context mContext,OnPermissionListener permissionListener) {
        Log.i("showPermissionWindow","showPermissionWindow: "+ RomUtils.checkFloatWindowPermission(mContext));
        if(RomUtils.checkFloatWindowPermission(mContext)){
            showWindow(mContext);
        }else{
            permissionListener.showPermissionDialog();
        }
    }

    private void showWindow(Context mContext) {
        dismissWindow();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(mContext).inflate(R.layout.audio_window, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_PHONE before
        // it.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        int width = mWindowManager.getDefaultDisplay().getWidth();
        int height = mWindowManager.getDefaultDisplay().getHeight();
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.BOTTOM;
        // Not focusable and not touchable, so touches and key input go to whatever lies beneath
        // the bar.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Width leaves 15dp on each side together with the 15dp x offset; if dip2px maps 30dp to
        // 90px, a 1080px screen gives width 990 and x 45.
        params.width = width - DisplayUtils.dip2px(mContext, 30);
        params.height = DisplayUtils.dip2px(mContext, 50);
        params.x = DisplayUtils.dip2px(mContext, 15);
        // With BOTTOM gravity, y is measured up from the bottom edge, here in raw pixels rather
        // than dp.
        params.y = 200;
        mWindowManager.addView(mView, params);
    }
    public void dismissWindow(){
        // mView is cleared after removal, so a second call does nothing; showing again removes
        // the older view through this method before adding a new one.
        if(mWindowManager!=null&&mView!=null){
            mWindowManager.removeViewImmediate(mView);
            mView=null;
        }

    }

    public interface OnPermissionListener{
        void showPermissionDialog();
    }

    private static class SingletonInstance {
        @SuppressLint("StaticFieldLeak")
        private static final WindowUtil INSTANCE = new WindowUtil();
    }

    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    private View mView;

}
