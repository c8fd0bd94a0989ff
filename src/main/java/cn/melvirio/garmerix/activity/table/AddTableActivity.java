/*
 * Screen for adding or editing one timetable entry. The user picks a weekday and an hour:minute
 * time from one three-column picker, types a course name, and the presenter sends the entry.
 * doDoes builds the picker lists first and then reads the intent extras; a non-null "tableId"
 * switches the screen to edit mode and fills in the fields. The weekday is held as weekIndex 0–6
 * (Monday to Sunday) and converted from the server's day number. On success a TableEvent is posted
 * on EventBus and the activity closes.
 */
package cn.melvirio.garmerix.activity.table;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTableActivity extends BaseActivity<AddTablePresenter,AddTableView> implements AddTableView {
    private OptionsPickerView pvNoLinkOptions;
    /**
     * The three picker columns, filled once by chooseTime; a picker's first option value is a
     * position in weeks, so it equals weekIndex.
     */
    private List<String> weeks=new ArrayList<>();
    private List<String> hours=new ArrayList<>();
    private List<String> minutes=new ArrayList<>();
    private TextView tv_week;
    private TextView tv_time;
    private TextView add_table;
    private TextView tv_title;
    private String tableId;
    private EditText et_name;
    /**
     * Chosen weekday, 0 for Monday through 6 for Sunday; set by the picker callback or, when
     * editing, from the "tableDay" extra.
     */
    private int weekIndex;
    /**
     * Weekday index from the list screen, -1 when the extra is absent; it is only used to
     * preselect the picker's first column.
     */
    private int index;

    @Override
    protected void initView(FrameLayout view) {
        view.findViewById(R.id.ib_back).setOnClickListener(v-> finish());
        tv_week = view.findViewById(R.id.tv_week);
        tv_time = view.findViewById(R.id.tv_time);
        add_table = view.findViewById(R.id.add_table);
        et_name = view.findViewById(R.id.et_name);
        tv_title = view.findViewById(R.id.tv_title);
        // Both fields open the same picker, because one pick sets the weekday and the time
        // together.
        tv_week.setOnClickListener(v -> {
            pvNoLinkOptions.show();
        });
        tv_time.setOnClickListener(v -> {
            pvNoLinkOptions.show();
        });

        add_table.setOnClickListener(v-> {
            // The checks run in order and only the first failure is shown; the week text stays
            // empty until the picker or the edit prefill sets it.
            if (TextUtils.isEmpty(tv_week.getText().toString())) {
                toast("请选择时间");
            } else if (TextUtils.isEmpty(et_name.getText().toString())) {
                toast("请输入课程名称");
            } else if (et_name.getText().toString().length() > 20) {
                toast("课程名称超过最大限制");
            } else {
                // The time is sent as displayed, e.g. "08:30", and tableId is null when adding.
                mPresenter.onAddTable(weekIndex,tv_time.getText().toString(),et_name.getText().toString(),tableId);
            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return  R.layout.add_table_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Must run before the picker is used below, because it creates pvNoLinkOptions and fills
        // weeks, which the edit branch reads.
        chooseTime();
        tableId = getIntent().getStringExtra("tableId");
        index = getIntent().getIntExtra("index",-1);
        if (index != -1) {
            // The columns are weekday, hour and minute; hour index 8 is "08时" and minute index 0
            // is "00分", so the picker opens at 08:00.
            pvNoLinkOptions.setSelectOptions(index,8,0);
        }
        else{
            pvNoLinkOptions.setSelectOptions(0,8,0);
        }
        if (tableId != null) {
            tv_title.setText("修改课程");
            String tableDay = getIntent().getStringExtra("tableDay");
            if (tableDay!= null){
                // Reverses the server numbering: 1 maps to Sunday at index 6 and any other n maps
                // to n - 2, e.g. 3 becomes index 1 (Tuesday).
                int i = Integer.parseInt(tableDay);
                if (i == 1){
                    i =6;
                }
                else {
                    i = i - 2;
                }
                weekIndex = i ;
                String w = weeks.get(i);
                tv_week.setText(w);
            }

            String tableTime = getIntent().getStringExtra("tableTime");
            tv_time.setText(tableTime);
            String tableName = getIntent().getStringExtra("tableName");
            et_name.setText(tableName);
        }
        else{
            tv_title.setText("添加课程");
        }
    }

    @SuppressLint("SetTextI18n")
    private void chooseTime(){
        weeks.add("周一");
        weeks.add("周二");
        weeks.add("周三");
        weeks.add("周四");
        weeks.add("周五");
        weeks.add("周六");
        weeks.add("周日");

        // Hours 0–23, zero-padded below 10, e.g. "07时".
        for (int i = 0; i < 24; i++) {
            if (i<10)
            hours.add("0"+i+"时");
            else hours.add(i+"时");
        }
        //添加时间到集合
        for (int i = 0; i < 6; i++) {
            // Six ten-minute steps, "00分" through "50分"; zero is written out so that it has two
            // digits.
            if (i == 0)
            minutes.add("00分");
            else
            minutes.add(i*10+"分");
        }
        pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
           String w = weeks.get(options1);
            String h = hours.get(options2);
            String m = minutes.get(options3);
            tv_week.setText(w);
            // Drops the trailing unit character from each label, so "08时" and "30分" give "08:30".
            String hours = h.substring(0, h.length() - 1);
            String minutes = m.substring(0, m.length() - 1);
            tv_time.setText(hours + ":"+minutes);
            // Only the weekday index is kept; the time is read back from tv_time's text on submit.
            weekIndex = options1;
        }).setItemVisibleCount(5).build();
        pvNoLinkOptions.setNPicker(weeks,hours,minutes);
    }

    @Override
    protected AddTablePresenter createPresenter() {
        return new AddTablePresenter();
    }

    @Override
    public void onSuccess() {
        if (tableId != null) {
            toast("修改成功");
        }
        else{
            toast("添加成功");
        }
        // TableFragment.tableChange handles this event by requesting its day's list again.
        EventBus.getDefault().post(new TableEvent());
        finish();
    }
}
