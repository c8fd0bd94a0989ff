/*
 * Shows bottom popup pickers built from WheelView: a three-level province, city and district
 * chooser, a fixed two-item chooser, and a chooser over a caller-supplied list of strings, each
 * reporting through a callback. getInstance returns one shared instance, so the selection fields
 * and index persist between calls and each show method resets what it depends on. While a popup is
 * open the activity window is dimmed through setAlpha and restored on dismiss. Area lists come
 * from DataServiceAns and are queried again each time a higher-level wheel changes.
 */
package cn.melvirio.garmerix.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.Area;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CityChoosePupWindow {
    /**
     * Created lazily under a class lock with a second null check, so concurrent first calls create
     * a single instance.
     */
    private static CityChoosePupWindow mSingleton = null;
    /**
     * areaCode/area0, areaCode1/area1 and areaCode2/area2 hold the code and name selected on the
     * province, city and district wheels; wheel listeners update them and the confirm button reads
     * them.
     */
    private String areaCode;
    private String areaCode1;
    private String areaCode2;
    private String area0;
    private String area1;
    private String area2;
    /**
     * District list read at selection time by the district listeners installed for the initial
     * province, so they see whichever list was stored here last.
     */
    private List<Area> district1;
    /**
     * Selected row of the single-wheel pickers: set to 0 on show, to the wheel position on
     * selection and to -1 on cancel.
     */
    private int index;
    private PopupWindow popupWindow;

    private CityChoosePupWindow() {
    }

    public static CityChoosePupWindow getInstance() {
        if (mSingleton == null) {
            synchronized (CityChoosePupWindow.class) {
                if (mSingleton == null) {
                    mSingleton = new CityChoosePupWindow();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Builds three cascading wheels and seeds them from the first province, the city at the city
     * wheel's current position, and that city's first district. It then shows the popup at the
     * bottom of the root view. If the province list is null, nothing is shown and the callback
     * never fires.
     */
    public void showPupView(Activity activity, View parent, chooseCityItem cityItem) {

        View contentView = activity.getLayoutInflater().inflate(R.layout.choose_pup_view, null);
        TextView tvQx = contentView.findViewById(R.id.tv_qx);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        WheelView wheelView = contentView.findViewById(R.id.wheelview0);

        wheelView.setTextSize(17);
        wheelView.setLineSpacingMultiplier(3f);
        wheelView.setItemsVisibleCount(5);
        wheelView.setTextColorCenter(Color.parseColor("#000000"));
        wheelView.setCyclic(false);

        WheelView wheelview2 = contentView.findViewById(R.id.wheelview2);
        wheelview2.setLineSpacingMultiplier(3f);
        wheelview2.setItemsVisibleCount(5);


        List<Area> provinceArea = DataServiceAns.getInstance().getProvinceArea(activity);
        if (provinceArea != null) {
            // A non-null province list is expected to hold at least one entry, since its first
            // element is read without a size check.
            String currentItem = provinceArea.get(0).getName();
            Log.i("currentItem", "showPupView: " + currentItem);
            wheelView.setAdapter(new ArrayWheelAdapter<>(provinceArea));
            wheelView.setCurrentItem(0);
            areaCode = provinceArea.get(0).getAreaCode();
            area0 = provinceArea.get(0).getName();
            Log.i("currentItem", "showPupView: " + areaCode);


            WheelView wheelview1 = contentView.findViewById(R.id.wheelview1);

            wheelview1.setTextSize(17);
            wheelview1.setItemsVisibleCount(5);
            wheelview1.setLineSpacingMultiplier(3f);
            wheelview1.setTextColorCenter(Color.parseColor("#000000"));

            wheelview1.setCyclic(false);

            List<Area> city1 = DataServiceAns.getInstance().getCity(activity, areaCode);
            wheelview1.setAdapter(new ArrayWheelAdapter<>(city1));

            // The freshly set city wheel reports its current position, and that row seeds the city
            // selection.
            int i1 = wheelview1.getCurrentItem();
            areaCode1 = city1.get(i1).getAreaCode();
            area1 = city1.get(i1).getName();


            wheelview2.setTextSize(17);
            wheelview2.setLineSpacingMultiplier(3f);
            wheelview2.setTextColorCenter(Color.parseColor("#000000"));

            wheelview2.setCyclic(false);

            // On a province change, the city wheel gets the new province's cities plus a new
            // listener bound to that list, replacing the listener installed below for the initial
            // province. The city and district selections move to the first entries of the new
            // lists when those lists are non-empty.
            wheelView.setOnItemSelectedListener(index1 -> {
                Log.i("setOnItem", "showPupView: " + index1);

                areaCode = provinceArea.get(index1).getAreaCode();
                area0 = provinceArea.get(index1).getName();

                List<Area> city = DataServiceAns.getInstance().getCity(activity, areaCode);

                Log.i("DataServiceAns", "showPupView: " + city);
                wheelview1.setAdapter(new ArrayWheelAdapter<>(city));
                wheelview1.setOnItemSelectedListener(index -> {

                    areaCode1 = city.get(index).getAreaCode();
                    area1 = city.get(index).getName();

                    // Districts of the newly chosen city; when the list is empty the district code
                    // and name are cleared, so the confirm button sends empty strings for them.
                    List<Area> district11 = DataServiceAns.getInstance().getDistrict(activity, areaCode, areaCode1);
                    wheelview2.setAdapter(new ArrayWheelAdapter<>(district11));
                    if (district11.size() > 0) {
                        areaCode2 = district11.get(0).getAreaCode();
                        area2 = district11.get(0).getName();
                    } else {
                        areaCode2 = "";
                        area2 = "";
                    }
                    wheelview2.setOnItemSelectedListener(index2 -> {
                        if (district11.size() > 0) {
                            areaCode2 = district11.get(index2).getAreaCode();
                            area2 = district11.get(index2).getName();
                        }
                    });

                });

                if (city.size() > 0) {
                    areaCode1 = city.get(0).getAreaCode();
                    area1 = city.get(0).getName();

                }


                // This local list shadows the field, so the district listener installed here stays
                // bound to the districts of this province's first city.
                List<Area> district1 = DataServiceAns.getInstance().getDistrict(activity, areaCode, areaCode1);
                if (district1.size() > 0) {
                    area2 = district1.get(0).getName();
                    areaCode2 = district1.get(0).getAreaCode();

                }
                wheelview2.setAdapter(new ArrayWheelAdapter<>(district1));
                wheelview2.setOnItemSelectedListener(index2 -> {

                    if (district1.size() > 0) {
                        areaCode2 = district1.get(index2).getAreaCode();
                        area2 = district1.get(index2).getName();
                    } else {
                        areaCode2 = "";
                        area2 = "";
                    }
                    Log.i("WheelView", "showPupView: areaCode1" + areaCode2);
                });
            });

            // Initial city listener, bound to the first province's cities in city1; it stays
            // active until a province change replaces it.
            wheelview1.setOnItemSelectedListener(index1 -> {

                areaCode1 = city1.get(index1).getAreaCode();
                area1 = city1.get(index1).getName();

                // Stores into the field, which the district listener set just below reads at
                // selection time.
                district1 = DataServiceAns.getInstance().getDistrict(activity, areaCode, areaCode1);

                wheelview2.setAdapter(new ArrayWheelAdapter<>(district1));
                // Defaults to the first district, or clears it if the chosen city has none.
                if (district1.size() > 0) {
                    area2 = district1.get(0).getName();
                    areaCode2 = district1.get(0).getAreaCode();
                } else {
                    area2 = "";
                    areaCode2 = "";
                }

                wheelview2.setOnItemSelectedListener(index -> {
                    Log.i("WheelView", "showPupView: areaCode1" + index);
                    areaCode2 = district1.get(index).getAreaCode();
                    area2 = district1.get(index).getName();
                });
            });
            // Seeds the district wheel for the initial city; its first district is read without a
            // size check, so that city is expected to have at least one.
            district1 = DataServiceAns.getInstance().getDistrict(activity, areaCode, areaCode1);
            areaCode2 = district1.get(0).getAreaCode();
            area2 = district1.get(0).getName();
            wheelview2.setAdapter(new ArrayWheelAdapter<>(district1));
            wheelview2.setOnItemSelectedListener(index -> {

                areaCode2 = district1.get(index).getAreaCode();
                area2 = district1.get(index).getName();
            });


            // Full width and content height; being focusable, having a background drawable and
            // accepting outside touches let a tap outside the popup dismiss it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setFocusable(true);

            // Dims the activity window to half opacity while the popup is up; the dismiss listener
            // restores full opacity, so every dismissal path undoes the dim.
            setAlpha(0.5f, activity);

            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());

            popupWindow.setOutsideTouchable(true);

            popupWindow.setAnimationStyle(R.style.share_pop_admin);

            popupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);

            popupWindow.setOnDismissListener(() -> setAlpha(1f, activity));

            tvQx.setOnClickListener(v -> popupWindow.dismiss());

            tv_sure.setOnClickListener(v -> {
                if (area2 == null) {
                    area2 = "";
                }
                // Names are joined with no separator: province "A", city "B" and a cleared
                // district "" give "AB".
                cityItem.onCityItem(areaCode, areaCode1, areaCode2, area0 + area1 + area2);
                popupWindow.dismiss();
            });
        }

    }

    /**
     * Shows a two-item picker and reports the confirmed row, 0 or 1, through onGraItem; cancelling
     * sets index to -1 but calls no callback.
     */
    public void showPupViewGra(Activity activity, View parent, chooseCityItem cityItem) {
        index = 0;
        View contentView = activity.getLayoutInflater().inflate(R.layout.choose_gra_view, null);
        List<String> gra = new ArrayList<>();
        gra.add("男");
        gra.add("女");


        WheelView wheelview = (WheelView) contentView.findViewById(R.id.wheelview);
        wheelview.setTextSize(17);
        wheelview.setLineSpacingMultiplier(3f);
        wheelview.setTextColorCenter(Color.parseColor("#000000"));
        wheelview.setCyclic(false);


        wheelview.setAdapter(new ArrayWheelAdapter<>(gra));


        TextView tvQx = contentView.findViewById(R.id.tv_qx);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);

        // The lambda parameter shadows the field, hence the explicit this.index.
        wheelview.setOnItemSelectedListener(index -> this.index = index);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int height = outMetrics.heightPixels;


        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);

        setAlpha(0.5f, activity);
        //设置可触摸
        popupWindow.setTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        //设置一个动画
        popupWindow.setAnimationStyle(R.style.share_pop_admin);

        popupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(() -> setAlpha(1f, activity));

        tvQx.setOnClickListener(v -> {
            index = -1;
            popupWindow.dismiss();
        });


        tv_sure.setOnClickListener(v -> {

            cityItem.onGraItem(index);
            popupWindow.dismiss();
        });

    }

    /**
     * Shows a picker over types and returns the popup, so the caller can show it again through
     * showPup without rebuilding it; cancel calls no callback.
     */
    public PopupWindow showPupViewType(Activity activity, View parent, List<String> types, TaskOrderType taskOrderType) {
        index = 0;
        View contentView = activity.getLayoutInflater().inflate(R.layout.choose_gra_view, null);


        WheelView wheelview = (WheelView) contentView.findViewById(R.id.wheelview);
        wheelview.setTextSize(17);

        wheelview.setTextColorCenter(Color.parseColor("#000000"));
        wheelview.setCyclic(false);
        wheelview.setLineSpacingMultiplier(3f);
        wheelview.setItemsVisibleCount(5);
        wheelview.setAdapter(new ArrayWheelAdapter<>(types));

        TextView tvQx = contentView.findViewById(R.id.tv_qx);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);


        wheelview.setOnItemSelectedListener(index -> this.index = index);


        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);

        setAlpha(0.5f, activity);
        //设置可触摸
        popupWindow.setTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        //设置一个动画
        popupWindow.setAnimationStyle(R.style.share_pop_admin);

        popupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(() -> setAlpha(1f, activity));

        tvQx.setOnClickListener(v -> {
            index = -1;
            popupWindow.dismiss();
        });


        tv_sure.setOnClickListener(v -> {

            // Reads the item currently shown on this picker's wheel.
            taskOrderType.onOrderType(wheelview.getCurrentItem());
            popupWindow.dismiss();
        });
        return popupWindow;

    }

    /**
     * Shows again a popup returned by showPupViewType at the bottom of the parent's root view; it
     * does not dim the window, while the popup's dismiss listener still restores full opacity.
     */
    public void showPup(PopupWindow popupWindow, View parent) {
        popupWindow.showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the window attributes, sets alpha and writes them back, since the change takes effect
     * only through setAttributes.
     */
    private void setAlpha(float alpha, Activity activity) {
        //设置背景透明度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;//0.f-1.0f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Callback for showPupView and showPupViewGra: onCityItem gets the three selected codes and
     * the joined names, and onGraItem gets the confirmed row.
     */
    public interface chooseCityItem {
        void onCityItem(String provinceCode, String cityCode, String districtCode, String address);

        void onGraItem(int index);
    }

    public interface TaskOrderType {
        void onOrderType(int index);
    }
}
