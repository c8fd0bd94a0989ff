package cn.melvirio.garmerix.competition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.activity.EnteredFilmActivity;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.testing.AppDriver;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.melvirio.garmerix.testing.AppDriver.row;

/** The older competition flow's uploads: an application with its photo, and a work with its picture. */
@RunWith(RobolectricTestRunner.class)
public class OldCompetitionUploadTest {

    /** Signing up: the form's region is picked, the photo goes to the object store and the application is stored with its address. */
    @Test
    public void applicationIsStoredWithItsPhoto() throws Exception {
        AppDriver.startBackend();
        AppDriver.signIn("13800000123", "pw123456");
        String areas = "{\"0\":{\"410000\":\"河南省\"},\"0,410000\":{\"410100\":\"郑州市\",\"410300\":\"洛阳市\"},"
                + "\"0,410000,410100\":{\"410102\":\"中原区\",\"410105\":\"金水区\"}}";
        Backend.put("area", row("key", "address", "version", "1", "path", Backend.putFile("area.json", areas.getBytes(StandardCharsets.UTF_8))));
        Map<String, Object> c = row("id", "c5", "name", "民兵风采赛", "isImage", "1", "startTime", "2020-01-01 00:00:00",
                "endTime", "2099-01-01 00:00:00");
        c.put("type", 1);
        c.put("participantType", 1);
        Backend.put("competition", c);
        Activity d = OldCompetitionTest.details("c5", "去报名");
        AppDriver.waitFor(() -> com.orhanobut.hawk.Hawk.get("addressJson") != null); // the area data the app downloads at start

        AppDriver.click(d.findViewById(R.id.btn_apply_submit));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_user_name)).setText("周明");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13800000123");
        ((EditText) form.findViewById(R.id.et_address)).setText("二连");
        for (int field : new int[]{R.id.tv_province, R.id.tv_city, R.id.tv_area}) { // each list's first entry
            AppDriver.click(form.findViewById(field));
            shownList(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                    .performItemClick(null, 0, 0);
            AppDriver.idle();
        }
        assertEquals("中原区", ((android.widget.TextView) form.findViewById(R.id.tv_area)).getText().toString());
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 5, 5};
        File f = File.createTempFile("head", ".jpg");
        Files.write(f.toPath(), photo);
        AppDriver.click(form.findViewById(R.id.ib_head));
        Intent gallery = Shadows.shadowOf(d).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath()));
        picked.get(0).setCutPath(f.getPath());
        Shadows.shadowOf(d).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();

        AppDriver.click(form.findViewById(R.id.btn_submit));
        AppDriver.waitFor(() -> !Backend.rows("competition/apply").isEmpty());
        Map<String, Object> apply = Backend.rows("competition/apply").get(0);
        assertEquals("c5", apply.get("competitionId"));
        assertEquals("周明", apply.get("name"));
        assertEquals("410102", apply.get("areaId"));
        try (InputStream in = new URL(String.valueOf(apply.get("imageUrl"))).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A new work: its picture goes to the object store and the work is stored with the picture's address and description. */
    @Test
    public void workIsStoredWithItsPicture() throws Exception {
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 6};
        File f = File.createTempFile("work", ".png");
        Files.write(f.toPath(), picture);
        Map<String, Object> work = submitWork("13800000124", f);
        assertEquals("c6", work.get("competitionId"));
        assertEquals("1", String.valueOf(work.get("type")));
        assertEquals("哨所晨光", work.get("description"));
        try (InputStream in = new URL(String.valueOf(work.get("url"))).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /** A work of two pictures of the same name from two folders: each is stored apart. */
    @Test
    public void picturesOfTheSameNameAreStoredApart() throws Exception {
        File[] pictures = new File[2];
        for (int i = 0; i < 2; i++) {
            pictures[i] = new File(Files.createTempDirectory("album").toFile(), "work.png");
            Files.write(pictures[i].toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
        }
        java.util.Set<Byte> stored = new java.util.HashSet<>();
        for (String url : String.valueOf(submitWork("13800000125", pictures).get("url")).split("\\|")) {
            try (InputStream in = new URL(url).openStream()) {
                stored.add(in.readAllBytes()[4]);
            }
        }
        assertEquals(java.util.Set.of((byte) 0, (byte) 1), stored);
    }

    /** Five pictures fill a work's grid, with no add tile; removing one brings the tile back. */
    @Test
    public void fivePicturesFillTheGrid() throws Exception {
        File[] pictures = new File[5];
        for (int i = 0; i < 5; i++) pictures[i] = File.createTempFile("work", ".png");
        Activity film = workForm("13800000126", pictures);
        RecyclerView grid = film.findViewById(R.id.ry_chooseImage);
        java.util.List<?> tiles = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        assertEquals(5, tiles.size());
        assertFalse(tiles.contains(""));
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.image_close));
        assertEquals(5, tiles.size());
        assertEquals("", tiles.get(4));
    }

    /** A user signed in with {@code phone} adds a work of {@code pictures} to a photo competition from its details' "my works"; the stored work. */
    private static Map<String, Object> submitWork(String phone, File... pictures) {
        Activity film = workForm(phone, pictures);
        ((EditText) film.findViewById(R.id.et_content)).setText("哨所晨光");

        AppDriver.click(film.findViewById(R.id.btn_apply_save));
        AppDriver.waitFor(film::isFinishing);
        return Backend.rows("competition/works").get(0);
    }

    /** A user signed in with {@code phone} opens a new work of a photo competition from its details' "my works" and picks {@code pictures}; the work's screen. */
    private static Activity workForm(String phone, File... pictures) {
        AppDriver.startBackend();
        AppDriver.signIn(phone, "pw123456");
        DataServiceAns.getInstance().setWorksBeans(null); // no work handed over for editing in this JVM
        Map<String, Object> c = row("id", "c6", "name", "军营风采摄影赛", "isWorksImage", "1", "isWorksVideo", "0", "status", "2",
                "startTime", "2020-01-01 00:00:00", "endTime", "2099-01-01 00:00:00");
        c.put("type", 2);
        c.put("participantType", 1);
        Backend.put("competition", c);
        Activity d = OldCompetitionTest.details("c6", "去投票");
        AppDriver.click(d.findViewById(R.id.iv_collect));                      // my works
        Activity works = AppDriver.follow(d);
        AppDriver.click(works.findViewById(R.id.tv_add_file));
        Activity film = AppDriver.follow(works);
        assertTrue(film instanceof EnteredFilmActivity);

        RecyclerView grid = film.findViewById(R.id.ry_chooseImage);
        AppDriver.click(grid.getChildAt(0).findViewById(R.id.ib_chooseImage));   // the add tile, then "picture"
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_baidu_map));
        Intent gallery = Shadows.shadowOf(film).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File f : pictures) picked.add(new LocalMedia(f.getPath()));
        Shadows.shadowOf(film).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        AppDriver.idle();
        return film;
    }

    /** The list in the popup shown last (the form's region list). */
    private static android.widget.ListView shownList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView l = shownList(((android.view.ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
