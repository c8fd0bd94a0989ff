package cn.melvirio.garmerix.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.BenefitDetailsActivity;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.PracticeType;
import cn.melvirio.garmerix.fragment.BenefitFragment;
import cn.melvirio.garmerix.fragment.CommentFragment;
import cn.melvirio.garmerix.fragment.HomeFragment;
import cn.melvirio.garmerix.fragment.LearningRacesFragment;
import cn.melvirio.garmerix.fragment.MilitaryTheoryFragment;
import cn.melvirio.garmerix.fragment.PracticeFragment;
import cn.melvirio.garmerix.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/**
 * Pages of the old tabs of fragment/ (see OldTabsTest): the old home tab's charity page and the study-race tab's theory
 * page, each tab put on a started main screen as the main screen put its tabs; the old home tab's practice page, put
 * on a started main screen; the comment page, which nothing hosts now, put on a news screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTabPagesTest {

    /** The page of this class among the fragments (and their children) of {@code fm}. */
    private static Fragment page(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f;
            Fragment in = page(f.getChildFragmentManager(), cls);
            if (in != null) return in;
        }
        return null;
    }

    /** The old home tab opens on its charity page, which lists the charity items; a tapped item opens its details. */
    @Test
    public void homeTabCharityPageListsItemsAndOpensOne() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000096", "pw123456");
        Backend.put("module/getModuleList", row("id", "1", "name", "关注", "isDelete", "1"));
        Backend.put("module/getModuleList", row("id", "7", "name", "公益", "isDelete", "1"));
        Backend.put("publicBenefit", row("id", "pb1", "title", "助学公益行", "synopsis", "为山区学校捐书", "createTime", "2019-05-01 10:00:00"));
        MainActivity main = (MainActivity) AppDriver.launch();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        AppDriver.waitFor(() -> page(main.getSupportFragmentManager(), BenefitFragment.class) != null
                && AppDriver.shows(page(main.getSupportFragmentManager(), BenefitFragment.class).getView(), "助学公益行"));
        RecyclerView list = page(main.getSupportFragmentManager(), BenefitFragment.class).getView().findViewById(R.id.recycle_cl);
        assertTrue(AppDriver.shows(list, "为山区学校捐书") && AppDriver.shows(list, "2019-05-01"));

        AppDriver.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item));
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BenefitDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("pb1", opened.getStringExtra("benfitID"));
    }

    /** The study-race tab shows the day's quiz entry, which starts that quiz, and its theory page lists the theory courses. */
    @Test
    public void studyRaceTabShowsDailyQuizAndTheoryCourses() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000097", "pw123456");
        Backend.put("dailyQuiz", row("id", "dq1", "rule", "每天五题", "isComplete", "0", "iconUrl", "http://img.example/q.png"));
        Backend.put("militaryTheory", row("id", "mt1", "title", "国防概论", "courseCount", 6));
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        LearningRacesFragment tab = new LearningRacesFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppDriver.waitFor(() -> page(tab.getChildFragmentManager(), MilitaryTheoryFragment.class) != null
                && AppDriver.shows(page(tab.getChildFragmentManager(), MilitaryTheoryFragment.class).getView(), "国防概论"));
        View theory = page(tab.getChildFragmentManager(), MilitaryTheoryFragment.class).getView();
        assertTrue(AppDriver.shows(theory.findViewById(R.id.recycle), "6节课"));

        View quiz = tab.getView().findViewById(R.id.answer_image);
        AppDriver.waitFor(() -> { AppDriver.idle(200); return quiz.getVisibility() == View.VISIBLE; });
        AppDriver.click(quiz);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(StartQuestionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("dq1", ((EveryDayEvent.DataBean) opened.getSerializableExtra("EveryDayData")).getId());
    }

    /** The old comment page, put on a news screen (which hears its rows' likes), builds its list. */
    @Test
    public void commentPageBuildsItsList() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000321", "pw123456");
        String id = Backend.put("jsrd", row("title", "国防新闻标题", "content", "<p>正文内容</p>"));
        NewsDetailsActivity news = AppDriver.start(NewsDetailsActivity.class, new Intent().putExtra("id", id).putExtra("type", 1));
        CommentFragment page = new CommentFragment();
        news.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppDriver.idle();
        assertTrue(((RecyclerView) page.getView().findViewById(R.id.recycle)).getAdapter() != null);
    }

    /** The practice page: a price picked, then a training type: the price label still shows the price that filters the list. */
    @Test
    public void practiceTypeKeepsThePricePicked() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000322", "pw123456");
        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        PracticeFragment page = new PracticeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the pickers' dictionary, as the server answers it (the stand-in lists rows only)
        page.onPracticeType(new com.google.gson.Gson().fromJson("{\"code\":200,\"data\":{"
                + "\"type\":[{\"id\":\"0\",\"name\":\"全部\"},{\"id\":\"t2\",\"name\":\"射击\"}],"
                + "\"price\":[{\"minPrice\":\"100.00\",\"maxPrice\":\"200.00\",\"text\":\"100~200元\"}],"
                + "\"distances\":[{\"number\":5,\"text\":\"5公里\"}]}}", PracticeType.class));
        View v = page.getView();
        AppDriver.click(v.findViewById(R.id.rb_price));
        AppDriver.click(AppDriver.withText(Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "100~200元"));
        AppDriver.click(v.findViewById(R.id.rb_all));
        AppDriver.click(AppDriver.withText(Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "射击"));
        assertEquals("射击", ((TextView) v.findViewById(R.id.rb_all)).getText().toString());
        assertEquals("100.00~200.00", ((TextView) v.findViewById(R.id.rb_price)).getText().toString());
    }
}
