/*
 * Shows one national defense entry, identified by the id extra, with a header of details and two
 * tabs of content. onBindView reads the extras, sets the follow label, builds the article and
 * video tabs, and loads the entry's details, which fill the header and the fields used for
 * sharing. Tapping follow posts a follow request when logged in and otherwise opens registration;
 * a success flips type and the label. The share button opens a ShareMenu, whose choice comes back
 * through OnItemShareTypeClick.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.tab.ScrollTab;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.BaseViewPagerAdapter;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.base.AccountUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.jsoup.Jsoup;

public class GuofangInfoActivity extends BaseActivity implements
        ScrollTab.OnTabListener, ShareMenu.OnitemShareType
{

    @BindView(R.id.tab_record)
    ScrollTab mTab;
    @BindView(R.id.vp_record)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * id comes from the launching intent and is used for the tab fragments, both requests and the
     * share link; type holds the follow state as "1" or "0".
     */
    private String id;
    private String type;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.info)
    TextView info;
    //辅部关注数
    @BindView(R.id.tv_fubu)
    TextView tv_fubu;

    //关注用户
    @BindView(R.id.tv_focus)
    TextView tv_focus;

    //点赞量
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    //辅部头像
    @BindView(R.id.head_image)
    CircleImageView head_image;

    @BindView(R.id.cb_follow)
    CheckBox cb_follow;

    /**
     * coverurl, title and connect are filled from the detail reply (title holds the introduce
     * text, connect the name) and read when sharing.
     */
    private String coverurl;
    private String title;
    @BindView(R.id.menu_item)
    ImageButton  menu_item;
    private String connect;
    @OnClick(R.id.ib_back)
    void OnClickfin(){
        // Returns result code 3 with an empty intent to the caller before closing.
        Intent i = new Intent();
        setResult(3, i);
        finish();
    }
    @OnClick(R.id.menu_item)
    void OnClickShare(){
        // The menu is anchored on menu_item with this activity as listener, so the user's choice
        // arrives in OnItemShareTypeClick.
        ShareMenu.getInstance().showMenuBottom(this,
                menu_item, 1, this);
    }

    @OnClick(R.id.cb_follow)
    void OnClickcb(){
        // A logged-out user goes to RegisterActivity instead, and no follow request is sent.
        if (isLogin()){
            loadBan2();
        }else{
            Intent intent1=new Intent(this, RegisterActivity.class);
            startActivity(intent1);
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.media_info;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Intent intent=getIntent();

        id=intent.getStringExtra("id");

        type=intent.getStringExtra("type");


        tv_title.setText("学习国防");
        // type must be present in the intent; "1" shows the followed label, and any other value
        // shows the follow label.
        if (type.equals("1")){
            cb_follow.setText("已关注");
        }else{
            cb_follow.setText("关注");
        }
        // Pan mode shifts the window up when the soft keyboard opens, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initViewPager();

        loadBan();

    }

    private void initViewPager() {
        // Titles and fragments are matched by index, so position 0 is the article tab and 1 is the
        // video tab; both fragments get the same id.
        List<String> titles = new ArrayList<>();
        titles.add("文章");
        titles.add("视频");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ArticleFragment.create(id));
        fragments.add(VideoFragment.create(id));
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mTab.setTitles(titles);
        mTab.setViewPager(mViewPager);
        mTab.setOnTabListener(this);
    }

    @Override
    public void onChange(int position, View v) {
        mViewPager.setCurrentItem(position);
    }

    private void loadBan() {
        // The map is sent as the request parameters, carrying the entry id.
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        map.put("id",id);
        JSON.toJSONString(map);

        String mUrl = "/xxgf-api/api/nationaldefense/getDetail";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject=JSON.parseObject(response);

                        JSONObject object=jsonObject.getJSONObject("data");
                        // Without a data object the header and share fields keep their old values,
                        // which may still be null.
                        if (object == null) {
                            return;
                        }


                        // These three values are saved for OnItemShareTypeClick, so sharing before
                        // this reply arrives uses null values.
                        connect=object.getString("name");

                        title=object.getString("introduce");

                        coverurl=object.getString("logoUrl");

                        loadImg(object.getString("logoUrl"), head_image, R.mipmap.logo);
                        tv_fubu.setText(object.getString("number"));


                        tv_focus.setText(object.getString("attentNum"));
                        tv_praise.setText(object.getString("likeNum"));

                        info.setText(object.getString("introduce"));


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
    private void loadBan2() {
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        map.put("nationaldefenseId",id);
        JSON.toJSONString(map);

        String mUrl = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // The label follows the local type, not the reply body. For example, type
                        // "0" becomes "1" with the followed label, and any other value becomes "0"
                        // with the follow label.
                        if (type.equals("0")){
                            type="1";
                            cb_follow.setText("已关注");
                        }else{
                            type="0";
                            cb_follow.setText("关注");
                        }

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .post();

    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // Jsoup strips the HTML tags from the introduction to build the plain share text; if title
        // is still null because the details have not loaded, an empty text is used.
        ShareService.sharePup(this,connect,position,
                "http://web.share-site.example/share#/nationalDetail?id="+id,
                coverurl,
                Jsoup.parse(title == null ? "" : title).text());
    }




}
