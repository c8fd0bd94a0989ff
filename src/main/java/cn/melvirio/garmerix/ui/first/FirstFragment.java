/*
 * Hosts a search bar above a TabLayout bound to a ViewPager of twelve category pages. initView
 * looks up the views and wires their listeners. initData uses those views, so it needs initView to
 * have run first; it builds tab titles from a string array and pairs them by index with the page
 * fragments. A search, started from either the keyboard action or the search text, stores the
 * query in the static key and posts a NewsEvent on the bus. The category dialog reports a chosen
 * index back through onCallback, which moves the pager to that page.
 */
package cn.melvirio.garmerix.ui.first;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseFragment;
import cn.melvirio.garmerix.dialog.MainCategoryDialog;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment01;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment02;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment03;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment04;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment05;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment06;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment07;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment08;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment09;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment10;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment11;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment12;

import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

public class FirstFragment extends BaseFragment implements TextView.OnEditorActionListener, View.OnClickListener, OnCallbackListener {

    /**
     * Holds the last submitted search text in a static field, so it can be read without a
     * reference to this fragment; it starts empty and is replaced at each search.
     */
    public static String key = "";

    private EditText et_search;
    private TextView tv_search;
    private ImageView iv_category;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> listFragment;
    private MainCategoryDialog dialogCate;
    private RelativeLayout rl_top;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first, null);
    }

    @Override
    public void initView(View view) {
        // The dialog gets this fragment as its listener, so a category picked there arrives in
        // onCallback.
        dialogCate = new MainCategoryDialog(mActivity, this);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        AtyUtils.setPaddingTop(mActivity, rl_top);
        et_search = (EditText) view.findViewById(R.id.et_search);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        iv_category = (ImageView) view.findViewById(R.id.iv_category);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        et_search.setOnEditorActionListener(this);
        tv_search.setOnClickListener(this);
        iv_category.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Tab titles come from the resource array. Their order must match the fragment list below,
        // because the adapter pairs titles and pages by position.
        List<String> listTitle = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.main_category_names);
        for (int i = 0; i < names.length; i++) {
            listTitle.add(names[i]);
        }

        // The limit equals the page count, so ViewPager keeps every page it has created instead of
        // destroying distant ones while swiping.
        viewPager.setOffscreenPageLimit(names.length);
        listFragment = new ArrayList<>();
        listFragment.add(new MainFragment01());
        listFragment.add(new MainFragment02());
        listFragment.add(new MainFragment03());
        listFragment.add(new MainFragment04());
        listFragment.add(new MainFragment05());
        listFragment.add(new MainFragment06());
        // The list is not in numeric order: 08 and 11 come before 07, so index 6 shows
        // MainFragment08. Reorder the list together with the title array.
        listFragment.add(new MainFragment08());
        listFragment.add(new MainFragment11());
        listFragment.add(new MainFragment07());
        listFragment.add(new MainFragment09());
        listFragment.add(new MainFragment10());
        listFragment.add(new MainFragment12());
        viewPager.setAdapter(new ZmPagerAdapter(mFragmentManager, listFragment, listTitle));
        // The tabs are built from the pager's adapter, and tab taps and page swipes stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action from this field is handled. Returning true consumes it, and any
        // other action returns false so default handling continues.
        if (v.getId() == R.id.et_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Reuses the tap path so keyboard and button searches behave the same.
            onClick(tv_search);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_category:
                // Hands the dialog the index of the page now showing.
                dialogCate.showMainCategoryDialog(viewPager.getCurrentItem());
                break;
            case R.id.tv_search:
                // The query is stored before the event is posted, so code reacting to the event
                // can read the new key.
                key = AtyUtils.getText(et_search);
                hideSoftKeyboard();
                BusProvider.getInstance().post(new NewsEvent(-1));
                break;
        }
    }

    @Override
    public void onCallback(int type, Object... obj) {
        // The callback type is ignored. obj[0] is unboxed as the page index, so it must be a
        // non-null Integer.
        viewPager.setCurrentItem((int) obj[0]);
    }
}
