/*
 * Builds a screen with a 2:1 image banner on top and a four-page tabbed pager below. onBindView
 * starts the banner request, sizes the banner, installs its click handler and then sets up the
 * pager. When the request succeeds, loadBan fills five parallel lists with one entry per returned
 * row, in row order, and hands the same rows to the banner as its data. The click handler later
 * reads those lists at the clicked position to decide whether to open a web address or the detail
 * screen. Each slide shows either an article, with its source and a relative time, or an
 * advertisement, with its start time and name.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.tab.ScrollTab;
import cn.melvirio.garmerix.utils.ScreenUtil;
import cn.melvirio.garmerix.webComments.BaseViewPagerAdapter;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.stx.xhb.xbanner.XBanner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

public class ArmyFragment extends BaseFragment implements ScrollTab.OnTabListener {

    public static ArmyFragment create() {
        return new ArmyFragment();
    }

    @BindView(R.id.tab_record)
    ScrollTab mTab;
    @BindView(R.id.vp_record)
    ViewPager mViewPager;
    @BindView(R.id.banner_find)
    XBanner banner3;

    /**
     * Holds the last parsed banner response; its records are the models the banner renders.
     */
    private Bean2 bean2;
    /**
     * These five lists run parallel to the banner data: index i in each list describes slide i.
     * loadBan clears and refills all of them together, so a repeated load replaces the old entries
     * instead of appending to them.
     */
    private List<String> isAd = new ArrayList<>();
    private List<String> adcon = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private List<String> imgOrLink = new ArrayList<>();
    private List<String> link = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_army;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The request is asynchronous. The sizing and click handler below are set at once, and
        // slides appear only after onSuccess supplies data.
        loadBan();
        // The height is half the screen width, which gives a 2:1 slide; for example, a screen 1080
        // px wide gives a banner 540 px tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenWidth(getActivity()) / 2);
        banner3.setLayoutParams(layoutParams);
        banner3.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Advertisement rows have isAd "1"; loadBan has already stored an empty isAd as
                // "0". These rows open their adconnection value as a URI with ACTION_VIEW. An
                // empty value makes the tap do nothing, and any failure to parse the URI or start
                // an activity is swallowed.
                if (isAd.get(position).equals("1")) {
                    if (TextUtils.isEmpty(adcon.get(position))) {
                        return;
                    } else {
                        try {
                            Uri uri = Uri.parse(adcon.get(position));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return;
                    }
                } else {//轮播图
                    // For non-ad slides, imgOrLink "2" opens the slide's link value in a viewer
                    // the same way; any other value opens the detail screen with the row id and
                    // type "8".
                    if (imgOrLink.get(position).equals("2")) {
                        if (TextUtils.isEmpty(link.get(position))) {
                            return;
                        } else {
                            try {
                                Uri uri = Uri.parse(link.get(position));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
                        intent.putExtra("id", ids.get(position));
                        intent.putExtra("type", "8");
                        startActivity(intent);
                    }
                }
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        // Titles and fragments are added in the same order, so tab i and page i refer to the same
        // section; a new section must be appended to both lists.
        List<String> titles = new ArrayList<>();
        titles.add("入伍资讯");
        titles.add("电话咨询");
        titles.add("全国征兵网");
        titles.add("法律法规");
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(JoinArmyFragment.create());
        JoinArmyPhoneListFragment2 joinArmyNewsListFragment = new JoinArmyPhoneListFragment2();
        fragments.add(joinArmyNewsListFragment);
        fragments.add(EntryInfoFragment.create());
        fragments.add(LawFragment.create());
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mTab.setTitles(titles);
        mTab.setViewPager(mViewPager);
        mTab.setOnTabListener(this);
    }

    /**
     * Called when a tab is picked; moving the pager keeps the visible page matching the chosen
     * tab.
     */
    @Override
    public void onChange(int position, View v) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sends a GET for the banner list with the account token as header, asking for the first page
     * of up to 100 rows. The rows array in the response is read twice: once through Gson into the
     * slide models, and once field by field into the parallel lists, so both end up in the same
     * order. Errors are ignored and leave the banner as it was.
     */
    private void loadBan() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 100);
        JSON.toJSONString(map);
        String mUrl = "/xxgf-api/homepage/joinarmyBannerList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONArray array = jsonObject.getJSONArray("rows");
                            String s = array.toJSONString();
                            Gson gson = new Gson();
                            // Gson is given an object, so the bare rows array is wrapped under a
                            // records key that Bean2 maps; for example, [{...},{...}] becomes
                            // {"records":[{...},{...}]}.
                            s = "{\"records\":" + s + "}";
                            bean2 = gson.fromJson(s, Bean2.class);
                            List<Bean2.ObjBean> datas = new ArrayList<>();
                            for (int i = 0; i < bean2.getRecords().size(); i++) {
                                datas.add(bean2.getRecords().get(i));
                            }
                            imgOrLink.clear();
                            link.clear();
                            isAd.clear();
                            adcon.clear();
                            ids.clear();
                            // A missing or empty isAd defaults to "0" and a missing adconnection
                            // to an empty string, so the click handler's checks always see a
                            // value; imgOrLink, link and id are stored as returned.
                            int size = array.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject object = JSON.parseObject(array.getString(i));
                                imgOrLink.add(object.getString("imgOrLink"));
                                link.add(object.getString("link"));
                                if (TextUtils.isEmpty(object.getString("isAd")))
                                    isAd.add("0");
                                else
                                    isAd.add(object.getString("isAd"));
                                if (TextUtils.isEmpty(object.getString("adconnection")))
                                    adcon.add("");
                                else
                                    adcon.add(object.getString("adconnection"));
                                ids.add(object.getString("id"));
                            }
                            // The same rows become the banner data; customelayout is inflated for
                            // each slide and filled by loadBanner below.
                            banner3.setBannerData(R.layout.customelayout, datas);
                            banner3.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {

                                    Bean2.ObjBean listBean = (Bean2.ObjBean) model;
                                    TextView tv_time = view.findViewById(R.id.tv_time);
                                    TextView tv_title = view.findViewById(R.id.tv_title);
                                    ImageView qun_head = view.findViewById(R.id.ban_bg);

                                    // This uses the same defaulting as the click lists: an empty
                                    // isAd counts as "0", an article slide.
                                    String isAd2;
                                    //广告轮播
                                    if (TextUtils.isEmpty(listBean.getIsAd())) {
                                        isAd2 = "0";
                                    } else {
                                        isAd2 = listBean.getIsAd();
                                    }
                                    if (isAd2.equals("0")) {
                                        Date currentTime = new Date();
                                        // Formatting the current time to text and parsing it back
                                        // drops the milliseconds, so both times are compared at
                                        // whole-second precision in the same pattern as
                                        // createTime.
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        String date1 = formatter.format(currentTime);
                                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            String c = listBean.getCreateTime().substring(0, 10);
                                            Date d1 = df.parse(date1);
                                            Date d2 = df.parse(listBean.getCreateTime());
                                            // The gap is split into whole days, then the remaining
                                            // hours, then the remaining minutes. For example, a
                                            // gap of 5,400,000 ms gives 0 days, 1 hour and 30
                                            // minutes, so the label is the source, a dot, 1 and
                                            // the hours suffix. A gap of two days shows the first
                                            // ten characters of createTime instead. A createTime
                                            // that is null, shorter than ten characters or not in
                                            // the pattern throws inside the try and skips the
                                            // label.
                                            long diff = d1.getTime() - d2.getTime();
                                            long days = diff / (1000 * 60 * 60 * 24);
                                            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                                            if (days >= 1) {
                                                tv_time.setText(" " + listBean.getSource() + "·" + c);
                                            } else {
                                                if (hours >= 1) {
                                                    tv_time.setText(" " + listBean.getSource() + "·" + hours + "小时前");
                                                } else {
                                                    tv_time.setText(" " + listBean.getSource() + "·" + minutes + "分钟前");
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                        tv_title.setText(listBean.getTitle());
                                        String url = listBean.getCoverUrl();
                                        loadImg(url, qun_head);
                                    } else {
                                        // Advertisement slides show the start time and name as
                                        // returned and load the sourcematerial image.
                                        tv_time.setText(listBean.getBegintime());
                                        tv_title.setText(listBean.getAdvertisementname());
                                        String url = listBean.getSourcematerial();
                                        loadImg(url, qun_head);
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .get();
    }
}
