/*
 * Shows one player of a vote event: avatar, vote count, entry type, name, department and a list of
 * works. doDoes reads the event id, player id and two flags from the intent, requests the details,
 * and sets which vote buttons show. The presenter answers through onVotePlayersDetails, which
 * fills the views and builds the works adapter. Sharing follows the same two-step exchange as the
 * event screen: onUserShareEvent stores the payload and opens the menu, and OnItemShareTypeClick
 * reads it.
 */
package cn.melvirio.garmerix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.PlayerProductionAdapter;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.entity.VotePlayerEvent;
import cn.melvirio.garmerix.fragment.component.DaggerLearningComponent;
import cn.melvirio.garmerix.fragment.module.LearningModule;
import cn.melvirio.garmerix.presenter.VotePlayerDetailsPresenter;
import cn.melvirio.garmerix.service.ShareService;
import cn.melvirio.garmerix.view.VotePlayerDetailsView;
import cn.melvirio.garmerix.widget.ShareMenu;

import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class VotePlayerDetailsActivity extends BaseActivity<VotePlayerDetailsPresenter, VotePlayerDetailsView> implements VotePlayerDetailsView, PlayerProductionAdapter.CallBack, ShareMenu.OnitemShareType {

    /**
     * id is the event's id and userId is the player's id, matching the argument order used by the
     * presenter's vote and share calls.
     */
    private String id;
    private String userId;
    @Inject
    VotePlayerDetailsPresenter mPresenter;
    private CircleImageView image_head;
    private TextView playerRanking;
    private TextView playerVoteNum;
    private TextView playerNum;
    private TextView tv_name;
    private TextView tv_unit;
    private TextView tv_vote;
    private RelativeLayout line_vote;
    private NestedScrollView scrollView;
    private TextView tv_vote_share;
    private TextView tv_type;
    private RecyclerView playerProduction;
    private PlayerProductionAdapter playerProductionAdapter;
    /**
     * Set from the isEndActivity intent flag; when true, all vote and share actions are hidden.
     */
    private boolean endActivity;
    private TextView tv_yq_vote;
    private UserShareEvent data;
    private TextView tv_vote_num;

    @Override
    protected void initView(FrameLayout viewContent) {
        // Registers this activity as the presenter's view so its results reach
        // onVotePlayersDetails and onUserShareEvent.
        mPresenter.attachView(this);
        image_head = viewContent.findViewById(R.id.image_head);
        playerRanking = viewContent.findViewById(R.id.player_ranking);
        playerVoteNum = viewContent.findViewById(R.id.tv_vote_player_num);
        playerNum = viewContent.findViewById(R.id.player_num);
        tv_name = viewContent.findViewById(R.id.tv_name);
        tv_unit = viewContent.findViewById(R.id.tv_unit);
        tv_vote = viewContent.findViewById(R.id.tv_vote);
        line_vote = viewContent.findViewById(R.id.line_vote);
        scrollView = viewContent.findViewById(R.id.scrollView);
        tv_vote_share = viewContent.findViewById(R.id.tv_vote_share);
        tv_type = viewContent.findViewById(R.id.tv_type);
        tv_yq_vote = viewContent.findViewById(R.id.tv_yq_vote);

        tv_vote_num = viewContent.findViewById(R.id.tv_vote_num);

        playerProduction = viewContent.findViewById(R.id.player_production);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.player_details_layout;
    }

    @Override
    protected void initInjector() {
        // The same component chain as the event screen; it fills mPresenter.
        DaggerLearningComponent.builder().learningModule(new LearningModule()).mainComponent(MainActivity.getComponent()).build().inject(this);
    }

    @Override
    protected void doDoes() {
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        // Both flags default to false when the intent lacks them.
        endActivity = getIntent().getBooleanExtra("isEndActivity", false);
        boolean isPlayer = getIntent().getBooleanExtra("isPlayer", false);
        mPresenter.requsetPlayerDetails(id, userId);
        // Vertical scrolling is turned off so the works list scrolls with the enclosing
        // NestedScrollView instead of on its own.
        playerProduction.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        Log.i("ContentValues", "endActivity: " + endActivity);
        Log.i("ContentValues", "endActivity: " + isPlayer);
        // An ended event hides all three buttons while keeping their space. Otherwise a non-player
        // sees the vote button and a player sees the invite label, and the share button is removed
        // from layout in both cases.
        if (endActivity) {
            tv_vote_share.setVisibility(View.INVISIBLE);
            tv_vote.setVisibility(View.INVISIBLE);
            tv_yq_vote.setVisibility(View.INVISIBLE);
        } else {
            if (!isPlayer) {

                tv_vote_share.setVisibility(View.GONE);
                tv_vote.setVisibility(View.VISIBLE);
                tv_yq_vote.setVisibility(View.INVISIBLE);

            } else {
                //已参加
                tv_vote_share.setVisibility(View.GONE);
                tv_vote.setVisibility(View.INVISIBLE);
                tv_yq_vote.setVisibility(View.VISIBLE);
            }
        }


        tv_vote.setOnClickListener(v -> votePlayer());
        tv_vote_share.setOnClickListener(v -> mPresenter.sharePlayer(userId, id));
    }

    private void votePlayer() {
        // Sends the player id, the event id and the logged-in user's id.
        mPresenter.votePlayer(userId, id, AccountUtil.getUserID());

    }

    @Override
    protected VotePlayerDetailsPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void onVotePlayersDetails(VotePlayerEvent.DataBean data) {
        VotePlayerEvent.DataBean.InfoBean info = data.getInfo();
        // Only the info part fills the header views; the works list feeds the adapter below.
        ImageLoader.load(info.getImageUrl(), image_head);
        //票数

        tv_vote_num.setText(info.getVoteNumbers() + "");
        //参赛

        if (info.getCompetitionParticipantType() == 1) {
            tv_type.setText("个人赛");
        }
        if (info.getCompetitionParticipantType() == 2) {
            tv_type.setText("团体赛");
        }
        tv_name.setText(info.getName());
        tv_unit.setText(info.getDepartment());
        // A new adapter is built on every response, replacing the previous one.
        playerProductionAdapter = new PlayerProductionAdapter(data.getWorks(), this, this);
        playerProduction.setAdapter(playerProductionAdapter);

    }


    @Override
    public void onUserShareEvent(UserShareEvent userShareEvent) {
        this.data = userShareEvent;
        // The payload is stored before the menu opens, because the item click reads it; the menu
        // is anchored to tv_type.
        ShareMenu.getInstance().showMenuBottom(this, tv_type, 1, this);
    }

    @Override
    public void palyerVideo(int dex, String url) {
        // The MIME type comes from the URL's extension, so ".../clip.mp4" gives "mp4" and then
        // "video/mp4". An unknown extension yields a null type, and the intent then carries only
        // the URI. The dex argument is not used.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
        mediaIntent.setDataAndType(Uri.parse(url), mimeType);
        try {
            startActivity(mediaIntent);
        } catch (ActivityNotFoundException e) {
            Log.w("ContentValues", "No app can play: " + url, e);
        }
    }

    @Override
    public void OnItemShareTypeClick(int position) {
        // position picks the share channel; the title, link, logo and synopsis come from the
        // stored payload.
        ShareService.sharePup(VotePlayerDetailsActivity.this, data.getData().getTitle(), position, data.getData().getShareUrl(), data.getData().getLogoUrl(), data.getData().getSynopsis());
    }
}
