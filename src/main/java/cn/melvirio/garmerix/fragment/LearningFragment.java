/*
 * Hosts three child pages in a ViewPager and keeps three radio buttons in step with it. Clicking a
 * button moves the pager to that button's page. A page change checks the matching button and
 * unchecks the other two. Every check change recolors the button's text: white when checked,
 * nine_color otherwise. An event-bus message can also send the pager back to the first page.
 * initView must run before doDoes, because doDoes attaches its page listener to the pager found in
 * initView.
 */
package cn.melvirio.garmerix.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习
 */
public class LearningFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RadioButton rbRace;
    private RadioButton rbFact;
    private RadioButton rbReview;
    private ViewPager viewPager;
    /**
     * Page order is fixed by the insertion order in initView: 0 is ApplyNow, 1 is Realtime, 2 is
     * EventReview. onClick and onPageSelected use the same indexes.
     */
    private List<Fragment> fragments;

    @Override
    public int LayoutView() {
        return R.layout.learning_race_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        rbRace = view.findViewById(R.id.rb_hotRace);
        rbFact = view.findViewById(R.id.rb_fact);
        rbReview = view.findViewById(R.id.rb_review);
        viewPager = view.findViewById(R.id.viewpager);
        // The first button is checked before its listener is attached, so onCheckedChanged does
        // not fire for it. That is why its white text is set by hand on the next line.
        rbRace.setChecked(true);
        rbRace.setTextColor(getResources().getColor(R.color.colorWhite));
        setRadioButtonClick();
        fragments = new ArrayList<>();
        ApplyNowFragment applyNowFragment = new ApplyNowFragment();
        RealtimeFragment realtimeFragment = new RealtimeFragment();
        EventReviewFragment eventReviewFragment = new EventReviewFragment();
        fragments.add(applyNowFragment);
        fragments.add(realtimeFragment);
        fragments.add(eventReviewFragment);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // to the activity's.
        learningPagerAdapter learningPagerAdapter = new learningPagerAdapter(supportFragmentManager);
        viewPager.setAdapter(learningPagerAdapter);
    }

    /**
     * Each button gets both listeners: the check listener recolors its text and the click listener
     * moves the pager.
     */
    private void setRadioButtonClick() {
        rbRace.setOnCheckedChangeListener(this);
        rbFact.setOnCheckedChangeListener(this);
        rbReview.setOnCheckedChangeListener(this);
        rbRace.setOnClickListener(this);
        rbFact.setOnClickListener(this);
        rbReview.setOnClickListener(this);
    }

    @Override
    protected void doDoes() {
        // swipeBackLayout comes from BaseFragment, and its back-swipe gesture is turned off for
        // this screen.
        swipeBackLayout.setEnableGesture(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each setChecked that changes a state triggers onCheckedChanged. For example,
                // arriving on page 2 turns the review button white and the other two nine_color.
                // Any index other than 0, 1 or 2 leaves the buttons as they are.
                switch (i) {
                    case 0:
                        rbRace.setChecked(true);
                        rbFact.setChecked(false);
                        rbReview.setChecked(false);
                        break;
                    case 1:
                        rbFact.setChecked(true);
                        rbRace.setChecked(false);
                        rbReview.setChecked(false);
                        break;
                    case 2:
                        rbReview.setChecked(true);
                        rbRace.setChecked(false);
                        rbFact.setChecked(false);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initInjector() {

    }

    /**
     * The handler runs on the main thread, so the pager can be moved directly. Only the message
     * "arount" has an effect; any other msg is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvnt evnt) {
        if (evnt.msg.equals("arount")) {
            viewPager.setCurrentItem(0);
        }

    }


    /**
     * Maps each button id to its page index. The pager's page listener then updates the checked
     * states of all three buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_fact:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_hotRace:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_review:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Pages are served straight from the fragments list, so getItem returns the same instance for
     * a position every time and the count is the list size, three.
     */
    private class learningPagerAdapter extends FragmentPagerAdapter {


        public learningPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Because the base method is not called, a page that scrolls out of range keeps its
         * fragment attached and its view alive.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // pages are kept instead of being destroyed
        }
    }

    /**
     * Shared by all three buttons; it recolors whichever button changed.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            buttonView.setTextColor(getResources().getColor(R.color.nine_color));
        }
    }
}
