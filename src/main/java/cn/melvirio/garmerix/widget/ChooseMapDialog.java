/*
 * Bottom dialog offering two map apps for navigating to a stored coordinate and address.
 * showChooseMapDialog must run first, so the coordinates and address are set before a button reads
 * them; it then shows the dialog built by initDialog. Clicking a map option checks whether that
 * app is present, then either opens it or shows a toast. Every click dismisses the dialog.
 */
package cn.melvirio.garmerix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.MapUtils;

import com.garmeRix.baselibrary.Utils.ToastUtils;

public class ChooseMapDialog extends BaseDialog {

    private TextView tv_baidu_map;
    private TextView tv_gaode_map;
    private TextView tv_dialog_cancel;
    private double latitude;
    private double longitude;
    private String address = "";

    public ChooseMapDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(final Context context) {
        View view = View.inflate(context, R.layout.dialog_choose_map, null);
        tv_baidu_map = view.findViewById(R.id.tv_baidu_map);
        tv_gaode_map = view.findViewById(R.id.tv_gaode_map);
        tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);

        // The dialog itself is the click listener; onClick tells the three buttons apart by view
        // id.
        tv_baidu_map.setOnClickListener(this);
        tv_gaode_map.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
        return initBottomInputMethodDialog(view, context);
    }

    public void showChooseMapDialog(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baidu_map:
                if (MapUtils.haveBaiduMap(context)) {
                    MapUtils.openBaiduMap(context, latitude, longitude, address);
                } else {
                    ToastUtils.showToast("你还没有安装百度地图客户端哦..");
                }
                break;
            case R.id.tv_gaode_map:
                if (MapUtils.haveGaodeMap(context)) {
                    // Only this branch passes the stored coordinates through baidu2AMap and opens
                    // the app with the converted pair; the other branch uses them as given.
                    double[] doubles = MapUtils.baidu2AMap(latitude, longitude);
                    MapUtils.openGaodeMap(context, doubles[0], doubles[1], address);
                } else {
                    ToastUtils.showToast("你还没有安装高德地图客户端哦..");
                }
                break;
        }
        // Cancel has no case of its own and reaches this call directly, as do both map branches.
        dismissDialog();
    }
}
