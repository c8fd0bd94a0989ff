/*
 * Opens a stored location in Baidu Maps or Gaode from a bottom dialog. showChooseMapDialog saves
 * latitude, longitude and address and shows the dialog. onClick reads them, checks through
 * MapUtils that the chosen app is installed, and either launches it or shows a message.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.MapUtils;

public class ChooseMapDialog extends BaseDialog {

    private TextView tv_baidu_map;
    private TextView tv_gaode_map;
    private TextView tv_dialog_cancel;

    private double latitude;// 纬度
    private double longitude;// 经度
    private String address = "";// 名称地址

    public ChooseMapDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View rootView = View.inflate(context, R.layout.dialog_choose_map, null);
        tv_baidu_map = (TextView) rootView.findViewById(R.id.tv_baidu_map);
        tv_gaode_map = (TextView) rootView.findViewById(R.id.tv_gaode_map);
        tv_dialog_cancel = (TextView) rootView.findViewById(R.id.tv_dialog_cancel);
        tv_baidu_map.setOnClickListener(this);
        tv_gaode_map.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
        return initBottomInputMethodDialog(rootView, context);
    }

    /**
     * Must run before a map button is tapped; otherwise the coordinates are 0.0 and the address is
     * empty.
     */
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
                    AtyUtils.showShort(context, "你还没有安装百度地图客户端哦..", false);
                }
                break;
            case R.id.tv_gaode_map:
                if (MapUtils.haveGaodeMap(context)) {
                    // Only the Gaode path converts the coordinates; Baidu gets the stored pair
                    // unchanged. Index 0 of the result is passed as latitude and index 1 as
                    // longitude.
                    double[] latlng = MapUtils.baidu2AMap(latitude, longitude);
                    MapUtils.openGaodeMap(context, latlng[0], latlng[1], address);
                } else {
                    AtyUtils.showShort(context, "你还没有安装高德地图客户端哦..", false);
                }
                break;
        }
        // Cancel has no case of its own and only reaches this line. Every other tap also closes
        // the dialog, even when the app is not installed.
        dismissDialog();
    }
}
