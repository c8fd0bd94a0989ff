/*
 * Shows a post's header above the praise-and-comment list supplied by PraiseTalkListFragment.
 * initHeaderInfo restores the ArmyCollectDetails bean from the fragment arguments, inflates a
 * header layout, binds the bean into its views and adds the header to fl_info. The three-argument
 * constructor is what puts the bean into the arguments. setArmyCollectDetails is public and can
 * rebind the same views later, once they have been inflated.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.GridImageAdapter;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.bean.ArmyCollectDetails;
import cn.melvirio.garmerix.net.API;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ArmyCollectDetailsFragment extends PraiseTalkListFragment {

    private ImageView iv_user_avatar;
    private TextView tv_user_name;
    private TextView tv_add_time;
    private TextView tv_content;
    private GridView gv_images;

    public ArmyCollectDetailsFragment() {
        super();
    }

    public ArmyCollectDetailsFragment(String data_id, String user_id) {
        super(data_id, user_id);
    }

    @Override
    protected int initTalkType() {
        return 7;
    }

    private ArmyCollectDetails dataBean;

    /**
     * The bean goes into the arguments as well as the field, because initHeaderInfo reads it back
     * from the arguments and overwrites the field. The Bundle also keeps it when the system
     * recreates the fragment through the no-argument constructor.
     */
    public ArmyCollectDetailsFragment(String data_id, String user_id, ArmyCollectDetails dataBean) {
        super(data_id, user_id);
        this.dataBean = dataBean;
        getArguments().putSerializable("dataBean", dataBean);
    }

    @Override
    protected int initPraiseType() {
        return 2;
    }

    @Override
    protected void initHeaderInfo() {
        // If arguments exist but hold no "dataBean" key, getSerializable yields null. dataBean
        // then becomes null and setArmyCollectDetails leaves the header unbound.
        if (getArguments() != null) {
            dataBean = (ArmyCollectDetails) getArguments().getSerializable("dataBean");
        }
        super.initHeaderInfo();
        View view = View.inflate(mActivity, R.layout.fragment_skill_course_result_details_header, null);
        iv_user_avatar = (ImageView) view.findViewById(R.id.iv_user_avatar);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        gv_images = (GridView) view.findViewById(R.id.gv_images);
        // Binding has to come after the findViewById calls, since setArmyCollectDetails writes
        // straight into these fields.
        setArmyCollectDetails(dataBean);
        fl_info.addView(view);
    }

    public void setArmyCollectDetails(ArmyCollectDetails dataBean) {
        if (dataBean != null) {
            if (dataBean.xxgfUser != null) {
                // Concatenating with "" turns a null icon into the string "null" rather than
                // passing null to the loader. default_avatar is the placeholder.
                MyApplication.imageLoader.loadImage(dataBean.xxgfUser.icon + "", iv_user_avatar, R.drawable
                        .default_avatar);
                tv_user_name.setText(dataBean.xxgfUser.account);
            }
            tv_add_time.setText(dataBean.creatTime);
            tv_content.setText(dataBean.content);
            ArrayList<String> images = new ArrayList<>();
            // Images are listed only when hasVideo is not "1". For a video post the grid still
            // gets an adapter, but with an empty list, so images from an earlier bind are cleared.
            if (!TextUtils.equals(dataBean.hasVideo, "1")) {
                List<String> Images = API.getImageList(dataBean.img);
                if (Images != null && Images.size() > 0) {
                    for (int i = 0; i < Images.size(); i++) {
                        images.add(Images.get(i) + "");
                    }
                }
            }
            gv_images.setAdapter(new GridImageAdapter(mActivity, images, R.layout.item_grid_image_1_1));
            // TextUtils.equals is null-safe, so a missing hasLove counts as not praised.
            setIsPraise(TextUtils.equals(dataBean.hasLove, "1"));
        }
    }
}
