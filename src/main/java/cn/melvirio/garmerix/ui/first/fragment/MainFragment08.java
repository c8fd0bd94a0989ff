/*
 * Shows a paged news list whose header holds two tabs in place of a banner. The selected tab sets
 * `type`, which setParams sends with the page number, a page size of 10 and the shared search key
 * from FirstFragment. Tapping a tab recolors both tabs and reloads the list. A NewsEvent of type
 * -1 arriving on the bus also reloads it.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.FirstFragment;

import com.squareup.otto.Subscribe;

import java.util.Map;

public class MainFragment08 extends BannerNewsListFragment implements View.OnClickListener {

    protected TextView tv_type1;
    protected TextView tv_type2;

    /**
     * Starts at 1 to match the first tab, which is the one initially treated as selected.
     */
    private int type = 1;

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/jmrh/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> map = API.getUserTokenMap();
        // pageindex comes from the base list class, so each page request carries whichever page it
        // is currently loading.
        map.put("pageNo", "" + pageindex);
        map.put("pageSize", "10");
        map.put("title", FirstFragment.key);
        map.put("type", "" + type);
        return map;
    }

    @Override
    public int initNewsType() {
        return 8;
    }

    @Override
    public int initBannerType() {
        return 4;
    }

    @Subscribe
    public void updateNewsEvent(NewsEvent event) {
        // Only type -1 triggers a reload; every other event type is ignored here.
        switch (event.type) {
            case -1:
                refresh();
                break;
        }
    }

    @Override
    public void initFrameBanner() {
        View view = View.inflate(mActivity, R.layout.fragment_main_08_header, null);
        tv_type1 = view.findViewById(R.id.tv_type1);
        tv_type2 = view.findViewById(R.id.tv_type2);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        // The tab header is placed in the banner container, so it takes the banner's slot above
        // the list.
        fl_banner.addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type1:
                type = 1;
                break;
            case R.id.tv_type2:
                type = 2;
                break;
        }
        // Both colors are derived from `type`, so only the matching tab gets the theme color. A
        // click from any other id leaves `type` unchanged but still recolors and reloads.
        tv_type1.setTextColor(ContextCompat.getColor(mActivity, type == 1 ? R.color.colorTheme : R.color.colorText));
        tv_type2.setTextColor(ContextCompat.getColor(mActivity, type == 2 ? R.color.colorTheme : R.color.colorText));
        refresh();
    }
}
