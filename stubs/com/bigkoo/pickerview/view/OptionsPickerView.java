// Stand-in for Android-PickerView (not served): up to three wheels of options, either linked (each level lists the children of the one before) or independent.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1, wheel2, wheel3;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** Linked wheels: options2.get(i) are the choices under options1 item i, and so on. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked2 = options2;
        linked3 = options3;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel1.setOnItemSelectedListener(index -> updateLinked());
        wheel2.setOnItemSelectedListener(index -> updateLinked());
        updateLinked();
    }

    private void updateLinked() {
        int i1 = wheel1.getCurrentItem();
        wheel2.setVisibility(linked2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(linked3 == null ? View.GONE : View.VISIBLE);
        if (linked2 != null && i1 < linked2.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(linked2.get(i1)));
        }
        int i2 = wheel2.getCurrentItem();
        if (linked3 != null && i1 < linked3.size() && i2 < linked3.get(i1).size()) {
            wheel3.setAdapter(new ArrayWheelAdapter<>(linked3.get(i1).get(i2)));
        }
    }

    /** Independent wheels, each with its own list. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel2.setAdapter(new ArrayWheelAdapter<>(options2));
        wheel3.setAdapter(new ArrayWheelAdapter<>(options3));
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
        wheel3.setCurrentItem(option3);
    }

    @Override
    protected void returnData(View submit) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), submit);
        }
    }
}
