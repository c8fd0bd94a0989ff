/*
 * Lists practice courses and, when a row's booking button is tapped, opens a booking dialog for
 * that course. The dialog collects a name, a head count and a phone number, and three popup lists
 * supply year, month and day. Submit checks the inputs and that the date is after now, then passes
 * everything to the Appointment callback and closes. The day list depends on the chosen year and
 * month, so those are picked first.
 */
package cn.melvirio.garmerix.fragment.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.PracticeCourse;
import cn.melvirio.garmerix.widget.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.Utils.Timeformat;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<PracticeCourse.DataBean, BaseViewHolder> {
    /**
     * Width of the dialog's layout view after layout. It stays 0 until a dialog has been laid out
     * once, and later opens reuse the last measured value.
     */
    private int width;
    private Activity activity;
    /**
     * Receives the booking. It may be null, in which case submit still validates but sends
     * nothing.
     */
    private Appointment appointment;
    /**
     * The most recently opened booking dialog, dismissed by its close button and after a
     * successful submit.
     */
    private AlertDialog show;

    public CourseAdapter(@Nullable List<PracticeCourse.DataBean> data, Activity activity, Appointment appointment) {
        super(R.layout.course_adapter, data);
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PracticeCourse.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle() + ":");
        helper.setText(R.id.tv_context, item.getContent());
        ImageLoader.load(item.getImgCoverUrl(), (ImageView) helper.getView(R.id.image));
        // Each bind rewires the button with this row's course id, so a recycled row books the
        // course it now shows.
        helper.getView(R.id.tv_yuye).setOnClickListener(view -> showYuyeDialog(item.getId()));
    }

    /**
     * 预约
     */
    public void showYuyeDialog(String id) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dilog_yuye, null);
        View layout = inflate.findViewById(R.id.layout);
        // On the UI thread this runnable runs only after the method returns, so the width checks
        // below see the value stored by an earlier dialog, or 0 on the first open.
        layout.post(() -> width = layout.getWidth());
        Log.i(TAG, "ApplySubmit: " + 2);
        alterDiaglog.setView(inflate);
        show = alterDiaglog.show();
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        inflate.findViewById(R.id.ib_close).setOnClickListener(view -> show.dismiss());

        TextView tv_year = inflate.findViewById(R.id.tv_year);
        TextView tv_yue = inflate.findViewById(R.id.tv_yue);
        TextView tv_date = inflate.findViewById(R.id.tv_date);
        EditText tv_name = inflate.findViewById(R.id.tv_name);
        EditText et_num = inflate.findViewById(R.id.et_num);
        EditText tv_phone = inflate.findViewById(R.id.tv_phone);

        Button btn_submit = inflate.findViewById(R.id.btn_submit);

        ListPopupWindow mListPop = new ListPopupWindow(activity);
        // Popup width is the measured layout width less 100 px, or 255 dp in pixels when no width
        // is known yet; the height is a fixed 500 px.
        if (width != 0) {
            mListPop.setWidth(width - 100);
        } else {
            mListPop.setWidth(DisplayUtils.dip2px(activity, 255));
        }
        mListPop.setHeight(500);
        mListPop.setAnchorView(tv_year);
        mListPop.setModal(true);


        ListPopupWindow mListPop_two = new ListPopupWindow(activity);
        if (width != 0) {
            mListPop_two.setWidth(width - 100);
        } else {
            mListPop_two.setWidth(DisplayUtils.dip2px(activity, 255));
        }
        mListPop_two.setHeight(500);
        mListPop_two.setAnchorView(tv_year);
        mListPop_two.setModal(true);

        ListPopupWindow mListPop_c = new ListPopupWindow(activity);
        if (width != 0) {
            mListPop_c.setWidth(width - 100);
        } else {
            mListPop_c.setWidth(DisplayUtils.dip2px(activity, 255));
        }
        mListPop_c.setHeight(500);
        mListPop_c.setAnchorView(tv_year);
        mListPop_c.setModal(true);

        List<String> years = new ArrayList<>();
        List<String> yue = new ArrayList<>();

        years.add("2019");
        years.add("2020");
        years.add("2021");
        years.add("2022");
        years.add("2023");


        // Months 1 to 12 are zero-padded to two digits, so 3 becomes 03 and 11 stays 11, matching
        // the MM part of the yyyy-MM-dd parse at submit.
        for (int i = 1; i < 13; i++) {
            if (i < 10)
                yue.add("0" + i);
            else
                yue.add(i + "");
        }

        //年
        tv_year.setOnClickListener(view -> {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, years);
            mListPop.setAdapter(adapter);
            mListPop.show();
        });
        // Each pick is written into its TextView, and the day list and the submit step read it
        // back from there.
        mListPop.setOnItemClickListener((adapterView, itemView, position, id1) -> {
            Log.i(TAG, "showYuyeDialog: " + years.get(position));
            tv_year.setText(years.get(position));
            mListPop.dismiss();
        });


        //月
        tv_yue.setOnClickListener(view -> {
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, yue);
            mListPop_two.setAdapter(adapter1);
            mListPop_two.show();
        });
        mListPop_two.setOnItemClickListener((adapterView, itemView, position, id1) -> {

            Log.i(TAG, "showYuyeDialog: " + yue.get(position));
            tv_yue.setText(yue.get(position));
            mListPop_two.dismiss();
        });


        //天
        List<String> date = new ArrayList<>();
        tv_date.setOnClickListener(view -> {
            // While the year or month still shows its placeholder text, the parse fails and
            // the user is asked to pick both before the day.
            int monthLastDay;
            try {
                monthLastDay = Timeformat.getMonthLastDay(Integer.parseInt(tv_year.getText().toString()), Integer.parseInt(tv_yue.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请选择时间");
                return;
            }
            // The list is cleared and refilled on each tap because the item click listener below
            // reads this same list. A month whose last day is 30 gives 01 to 30.
            date.clear();
            for (int i = 1; i <= monthLastDay; i++) {
                if (i < 10)
                    date.add("0" + i);
                else
                    date.add(i + "");
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, date);
            mListPop_c.setAdapter(adapter1);
            mListPop_c.show();
        });
        mListPop_c.setOnItemClickListener((adapterView, itemView, position, id1) -> {
            tv_date.setText(date.get(position));
            mListPop_c.dismiss();
        });


        btn_submit.setOnClickListener(view -> {

            // Checks run in order and only the first failure shows a message: name, head count,
            // phone, then year, month or day still showing its 年, 月 or 日 placeholder.
            if (tv_name.getText().toString().equals("")) {
                ToastUtils.showToast("请输入名称");
            } else if (et_num.getText().toString().equals("")) {
                ToastUtils.showToast("请输入预约人数");
            } else if (tv_phone.getText().toString().equals("")) {
                ToastUtils.showToast("请输入联系方式");
            } else if (tv_year.getText().toString().equals("年") || tv_yue.getText().toString().equals("月") || tv_date.getText().toString().equals("日")) {
                ToastUtils.showToast("请选择时间");
            } else {

                String time = tv_year.getText().toString() + "-" + tv_yue.getText().toString() + "-" + tv_date.getText().toString();
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The date parses to its midnight in the default time zone, so today or any
                    // earlier date is before now and is rejected; only tomorrow or later passes.
                    long time_st = sdf.parse(time).getTime();
                    if (time_st < System.currentTimeMillis()) {
                        ToastUtils.showToast("选择时间必须大于当前时间");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("时间格式化失败");
                    return;
                }

                // The dialog is dismissed only after apply returns, and the time passed is the
                // same yyyy-MM-dd string checked above.
                if (appointment != null) {
                    appointment.apply(id, tv_name.getText().toString(), et_num.getText().toString(), tv_phone.getText().toString(), time);
                    show.dismiss();
                }
            }
        });
    }

    public interface Appointment {
        void apply(String id, String name, String num, String phone, String time);
    }
}
