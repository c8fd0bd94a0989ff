/*
 * Builds a course screen from its intent extras: one type and id are handed to all three tab
 * fragments along with the shared AutoHeightViewPager, each with its page index 0 to 2. Pulling up
 * posts a "loadmore" event on the default EventBus for whichever subscriber handles it. This
 * activity itself reacts only to "catalog" events, which fill the title and the JzvdStd player.
 * Playback follows the activity's lifecycle: it pauses and resumes with the screen, and all videos
 * are released before the bus registration is dropped in onDestroy.
 */
package cn.melvirio.garmerix.second.activity;

import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.fragment.CourseDetailCatalogFragment;
import cn.melvirio.garmerix.second.fragment.CourseDetailEvaFragment;
import cn.melvirio.garmerix.second.fragment.CourseDetailMsgFragment;
import cn.melvirio.garmerix.second.view.AutoHeightViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A course (extras "id" and "type": 1 academic course, 2 interest class): intro, catalogue and comments in tabs;
 * a lesson picked in the catalogue is set up in the player, and pulling up loads the visible tab's next page.
 */
public class JyCourseDetailsActivity extends BaseActivity {
    /**
     * Kept as fields because postEevent runs outside initView and writes to both views.
     */
    private TextView tvTitle;
    private JzvdStd video;

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_course_details;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        // Registration comes first, so the matching unregister in onDestroy must stay; EventBus
        // needs at least one @Subscribe method here, which postEevent provides.
        EventBus.getDefault().register(this);
        String id = getIntent().getStringExtra("id");
        // A missing extra falls back to 1, and the value goes unchanged to all three fragments.
        int type = getIntent().getIntExtra("type", 1);
        tvTitle = viewContent.findViewById(R.id.tv_title);
        video = viewContent.findViewById(R.id.video);
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        SlidingTabLayout stlMain = viewContent.findViewById(R.id.stl_main);
        AutoHeightViewPager viewpager = viewContent.findViewById(R.id.viewpager);
        SmartRefreshLayout srlMain = viewContent.findViewById(R.id.srl_main);
        // Only pull-up is used, so pull-down refresh is turned off.
        srlMain.setEnableRefresh(false);
        srlMain.setOnLoadMoreListener(refreshLayout -> {
            // The footer animation stops after 500 ms whether or not any tab actually loads more,
            // so it never waits for a response.
            refreshLayout.finishLoadMore(500);
            // The event carries no page index, so every "loadmore" subscriber receives it, and
            // choosing the visible tab is left to the receivers.
            EventBus.getDefault().post(new JyMessageEvent("loadmore"));
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The third argument is the page's position in the pager, which matches the order of the
        // three titles given to setViewPager.
        fragments.add(CourseDetailMsgFragment.getInstance(type, id, 0, viewpager));
        fragments.add(CourseDetailCatalogFragment.getInstance(type, id, 1, viewpager));
        fragments.add(CourseDetailEvaFragment.getInstance(type, id, 2, viewpager));
        // A limit of 2 keeps all three pages alive at once, so switching tabs does not rebuild a
        // page or reload its data.
        viewpager.setOffscreenPageLimit(2);
        stlMain.setViewPager(viewpager, new String[]{"简介", "目录", "评价"}, this, fragments);
    }

    /**
     * A lesson tapped in the catalogue: its name goes to the title and its video into the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postEevent(JyMessageEvent evnt) {
        if ("catalog".equals(evnt.getType())) {
            // If the name is missing, String.valueOf turns it into the text "null" instead of
            // throwing.
            String name = String.valueOf(evnt.getMap().get("name"));
            tvTitle.setText(name);
            // The URL is cast to String, and the same name is used as the player's title.
            video.setUp((String) evnt.getMap().get("video_url"), name);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current video while the screen is in the background; onResume continues it.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so playback ends with the screen.
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
