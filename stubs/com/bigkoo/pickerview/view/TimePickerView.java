// Stand-in for Android-PickerView (not served): a date/time picker with year, month, day, hour, minute and second wheels, each shown as setType asks.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : new Calendar.Builder().setDate(1900, 0, 1).build();
        end = options.endDate != null ? options.endDate : new Calendar.Builder().setDate(2100, 11, 31).build();
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setAdapter(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR), options.labels[0]));
        // Months always run 1 to 12, and days fill the whole month, even in the first or last year
        // of the range. The library narrows these wheels at the range ends. Here an out-of-range
        // pick is only clamped afterwards, in getDate.
        wheels[1].setAdapter(numbers(1, 12, options.labels[1]));
        wheels[3].setAdapter(numbers(0, 23, options.labels[3]));
        wheels[4].setAdapter(numbers(0, 59, options.labels[4]));
        wheels[5].setAdapter(numbers(0, 59, options.labels[5]));
        setDate(options.date != null ? options.date : Calendar.getInstance());
        for (int i = 0; i < 6; i++) {
            final int wheel = i;
            wheels[i].setOnItemSelectedListener(index -> {
                if (wheel < 2) {
                    updateDays();
                }
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
    }

    private static ArrayWheelAdapter<String> numbers(int from, int to, String label) {
        List<String> items = new ArrayList<>();
        for (int n = from; n <= to; n++) {
            items.add((n < 10 ? "0" + n : String.valueOf(n)) + (label == null ? "" : label));
        }
        return new ArrayWheelAdapter<>(items);
    }

    private void updateDays() {
        Calendar month = new Calendar.Builder().setDate(start.get(Calendar.YEAR) + wheels[0].getCurrentItem(),
                wheels[1].getCurrentItem(), 1).build();
        wheels[2].setAdapter(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), options.labels[2]));
    }

    /** Moves the wheels to this date, kept within the range. */
    private void setDate(Calendar date) {
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        wheels[0].setCurrentItem(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        wheels[1].setCurrentItem(c.get(Calendar.MONTH));
        updateDays();
        wheels[2].setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        for (int i = 3; i < 6; i++) {
            wheels[i].setCurrentItem(c.get(FIELDS[i]));
        }
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR) + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                wheels[2].getCurrentItem() + 1, wheels[3].getCurrentItem(), wheels[4].getCurrentItem(),
                wheels[5].getCurrentItem());
        return (c.before(start) ? start : c.after(end) ? end : c).getTime();
    }

    @Override
    protected void returnData(View submit) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), submit);
        }
    }
}
