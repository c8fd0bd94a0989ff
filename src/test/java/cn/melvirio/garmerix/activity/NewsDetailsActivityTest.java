/*
 * Drives the deep-link path to an article. An article row is stored, and MobLinkUrlProxy receives
 * its type and id before MainActivity starts, so the main screen starts NewsDetailsActivity
 * without any tap. A comment is then typed into the comment dialog fragment and sent, and the test
 * checks both the stored comment row and the visible comment list.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;
import cn.melvirio.garmerix.utils.MobLinkUrlProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    /** A link to an article opens its detail screen; a comment typed in the comment box is posted and listed. */
    @Test
    public void commentOnLinkedArticle() {
        AppDriver.startBackend();
        AppDriver.signIn("13800000007", "pw123456");
        Map<String, Object> article = new HashMap<>();
        article.put("title", "民兵应急分队集结演练");
        article.put("content", "<p>演练正文</p>");
        article.put("type", "2");
        String id = Backend.put("article", article);
        // Both values must be set before MainActivity starts so that the pending link is there
        // when it starts.
        MobLinkUrlProxy.getInstance().setType("2");
        MobLinkUrlProxy.getInstance().setId(id);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent());
        // The driver is left idle first so the linked activity has been started before follow
        // picks it up.
        AppDriver.idle(200);
        NewsDetailsActivity news = (NewsDetailsActivity) AppDriver.follow(main);
        AppDriver.click(news.findViewById(R.id.tv_text));
        // This lookup relies on the tap on tv_text having already added the dialog under this tag.
        Fragment box = news.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
        ((EditText) box.getView().findViewById(R.id.et_comment)).setText("向民兵同志致敬");
        AppDriver.click(box.getView().findViewById(R.id.tv_send));

        AppDriver.waitFor(() -> !Backend.rows("comment").isEmpty());
        List<Map<String, Object>> rows = Backend.rows("comment");
        // commentToId must hold the id Backend.put returned for the article, which ties the
        // comment to the linked article.
        assertEquals(id, rows.get(0).get("commentToId"));
        View comments = news.findViewById(R.id.comment_recycle);
        AppDriver.waitFor(() -> AppDriver.shows(comments, "向民兵同志致敬"));
    }
}
