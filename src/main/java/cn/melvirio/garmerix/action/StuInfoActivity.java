/*
 * Shows one contestant's name, vote count, number, town, school and photo, all taken from the
 * launching intent. It lets the user vote once and share the contestant. The vote button's text
 * doubles as the vote state: it starts from the voteFlag extra, a successful vote POST changes it
 * to "已投", and the click handler refuses to vote while that text shows. Sharing goes through
 * ShareMenu, which calls back OnItemShareTypeClick with the chosen option.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.alibaba.fastjson.JSON;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class StuInfoActivity extends BaseActivity implements ShareMenu.OnitemShareType {

    @BindView( R.id.tv_name )
    TextView tv_name;
    @BindView( R.id.tv_piao )
    TextView tv_piao;
    @BindView( R.id.tv_code )
    TextView tv_code;
    @BindView( R.id.tv_sure )
    TextView tv_sure;
    @BindView( R.id.tv_add2 )
    TextView tv_add2;

    @BindView( R.id.tv_add )
    TextView tv_add;

    @BindView( R.id.iv_natural_item_head_detail )
    ImageView iv_natural_item_head_detail;

    @BindView( R.id.iv_toolbar_share )
    ImageView iv_toolbar_share;

    @OnClick( R.id.iv_toolbar_fin )
    void OnClickFin() {
        this.finish();
    }

    @OnClick( R.id.iv_toolbar_share )
    void OnClick() {
        // This activity is passed as the callback, so the option the user picks arrives in
        // OnItemShareTypeClick.
        ShareMenu.getInstance().showMenuBottom( this, iv_toolbar_share, 1, this );
    }

    @OnClick( R.id.tv_sure )
    void OnClickShare() {
        // The button text is the only vote state this screen checks before sending a vote.
        if (tv_sure.getText().toString().equals("已投")) {
            ToastUtils.showText(StuInfoActivity.this, "不能重复投票");
        } else {
            loadTou();
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.activity_mine_qr_code;
    }

    private String id;
    private String mImageUrl;
    private String activityMatchId;
    private String header;
    private String hometown;
    private String coverurl;
    private String sex;
    private String title;
    private String nickname;
    private String activityMatchPhaseId;
    private String name2;
    private String title2;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String userNick = intent.getStringExtra( "name" );//姓名
        String canvassNum = intent.getStringExtra( "canvassNum" );//票数
        String userNum = intent.getStringExtra( "userNum" );//编号

        id = intent.getStringExtra( "id" );
        String town = intent.getStringExtra( "town" );

        String school = intent.getStringExtra( "company" );
        tv_add.setText( town );
        tv_add2.setText( school );

        activityMatchId = intent.getStringExtra( "activityMatchId" );
        activityMatchPhaseId = intent.getStringExtra( "activityMatchPhaseId" );
        tv_name.setText( userNick );
        tv_piao.setText( canvassNum );
        tv_code.setText( userNum );
        //头像
        String photo = intent.getStringExtra( "photo" );
        loadImg( photo, iv_natural_item_head_detail );

        //分享用
        name2 = intent.getStringExtra( "name2" );//姓名
        // title holds the contestant number, but only when a name extra was supplied; otherwise
        // the share text shows an empty number.
        if (TextUtils.isEmpty( intent.getStringExtra( "name" ) )) {
            title = "";
        } else {
            title = intent.getStringExtra( "userNum" );
        }
        if (TextUtils.isEmpty( intent.getStringExtra( "town" ) )) {
            title2 = "";
        } else {
            title2 = intent.getStringExtra( "town" );
        }


        // The same photo extra shown as the head image is reused as the share cover.
        coverurl = intent.getStringExtra( "photo" );


        String voteFlag = intent.getStringExtra( "voteFlag" );
        // The caller must supply voteFlag. Only the exact string "false" enables voting; any other
        // value shows the already-voted text.
        if (voteFlag.equals( "false" )) {
            tv_sure.setText( "投TA一票" );
        } else {
            tv_sure.setText( "已投" );
        }


    }

    private void loadTou() {
        // Match, phase and contestant ids from the intent plus the current user id make up the
        // vote request.
        WeakHashMap<String, Object> params = new WeakHashMap();
        params.put( "activityMatchId", activityMatchId );
        params.put( "activityMatchPhaseId", activityMatchPhaseId );
        params.put( "userId", AccountUtil.getUserID() );
        params.put( "id", id );
        final String json = JSON.toJSONString( params );
        // The body is sent as raw JSON in a POST with the user's token, not as form parameters.
        RestClient.builder().url( "/xxgf-api/activity/match/vote" ).header( AccountUtil.getToken() )
                .raw( json ).success( new ISuccess() {
            @Override
            public void onSuccess(String response) {
                //调用成功
                ToastUtils.showText( StuInfoActivity.this, "投票成功" );
                // Changing the text makes OnClickShare reject any further vote on this screen.
                tv_sure.setText( "已投" );
            }
        } ).error( new IError() {
            @Override
            public void onError(int code, String msg) {
                // On failure the server message is shown and the button is left as it was, so the
                // user can try again.
                ToastUtils.showText( StuInfoActivity.this, msg );
            }
        } ).build().post();
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        String url = "http://web.vote-share.example/share#/voteDetail?id=" ;
        // The share link ends with the contestant id received from the intent.
        url = url + id;
        String userNumss = tv_name.getText().toString();
        // The share text is built from the displayed name and the contestant number in title, on
        // two lines.
        String shareText = "我是" + userNumss + "\n编号:" + title;

        // The position from the share menu picks the share option in ShareService, together with
        // name2 and the photo URL.
        ShareService.sharePup( this, name2, position, url, coverurl, shareText );

    }

}
