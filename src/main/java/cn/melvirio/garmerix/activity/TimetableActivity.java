/*
 * Shows a week timetable as tabs named 周一 to 周日, each backed by a TableFragment in a ViewPager.
 * doDoes pairs each tab name with the dated WeekDay built by getWeekDay, creates the fragments in
 * tab order, and opens the pager on the tab whose name matches today. The add button starts
 * AddTableActivity with the position of the tab currently shown.
 */
package cn.melvirio.garmerix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.table.AddTableActivity;
import cn.melvirio.garmerix.activity.table.TableFragment;
import cn.melvirio.garmerix.activity.table.WeekDay;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimetableActivity  extends BaseActivity {
    /**
     * Position of today's tab; stays 0 when no tab name matches today's short Chinese day name.
     */
    private int index;
    private TabLayout tabLayout ;
    private ViewPager mViewPager;
    private  TimeTableAdapter adapter;
    private List<Fragment> fragments;
    private List<String> tabName;
    private TextView addTable;
    @Override
    protected void initView(FrameLayout view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        addTable = (TextView) view.findViewById(R.id.add_table);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        addTable.setOnClickListener(v ->  startActivity(new Intent(this,AddTableActivity
        .class).putExtra("index",mViewPager.getCurrentItem())));
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.time_table_activity;
    }
    @Override
    protected void initInjector() {
    }
    @Override
    protected void doDoes() {
        tabName = new ArrayList<>();
        tabName.add("周一");
        tabName.add("周二");
        tabName.add("周三");
        tabName.add("周四");
        tabName.add("周五");
        tabName.add("周六");
        tabName.add("周日");
        fragments = new ArrayList<>();
        List<WeekDay> weekDay = getWeekDay();
        for (int i = 0; i < 7; i++) {
            String s = tabName.get(i);
            // A fragment is added for every WeekDay whose name equals this tab name, so fragments
            // line up with tabName only while each name appears once in the list.
            for (WeekDay day:weekDay){
                if (day.week.equals(s)){
                    TableFragment fragment = new TableFragment(i, day,tabName.get(i));
                    fragments.add(fragment);
                }
            }
            // The match relies on the short Locale.CHINA day name having the same form as the
            // tabName entries; on a match with 周三, index becomes 2.
            if (tabName.get(i).equals(Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA))){
                index = i;
            }
        }

        adapter = new TimeTableAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Selecting the page after setupWithViewPager makes both the pager and the tab strip open
        // on today.
        mViewPager.setCurrentItem(index);
    }
    //获取近一星期时间
    @SuppressLint("SimpleDateFormat")
    private List<WeekDay> getWeekDay(){
        // Each pass sets day-of-week i on one reused Calendar and records its short Locale.CHINA
        // name with the date formatted as MM月dd日.
        Calendar calendar = Calendar.getInstance();
        List<WeekDay> list = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日");
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, i);
            WeekDay weekDay = new WeekDay();
            weekDay.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
            // The 周日 entry gets the date seven days after the one the calendar gives; a separate
            // Calendar does the shift so the shared one is not moved for later passes.
            if (weekDay.week.equals("周日")){
                Date time = calendar.getTime();
                Calendar c = Calendar.getInstance();
                c.setTime(time);
                c.add(Calendar.DATE, 7);//day日的， + 天的至day+7天
                weekDay.day = f.format(c.getTime());
                list.add(weekDay);
            }else {
                weekDay.day = f.format(calendar.getTime());
                list.add(weekDay);
            }
        }
        return list;
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
    /**
     * Pages come straight from the activity's fragments and tabName lists, so both must be filled
     * before this adapter is set on the pager.
     */
    public  class  TimeTableAdapter extends FragmentStatePagerAdapter{

        public TimeTableAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * With an empty body, the base class's removal of a page's fragment never runs, so
         * fragments stay attached after leaving the pager's window.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabName.get(position);
        }
    }


}
