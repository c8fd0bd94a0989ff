/*
 * Builds the header of a skill-course work's detail page and places it above the
 * praise-and-comment list that the parent fragment provides. The three-argument constructor stores
 * the work's bean in the arguments bundle. initHeaderInfo reads it back, inflates the header
 * layout, binds its views and adds the header to fl_info. Both the talk type and the praise type
 * codes returned to the parent are 1.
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
import cn.melvirio.garmerix.bean.SkillCourseResultDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 技艺课作品详情
 */
@SuppressLint("ValidFragment")
public class SkillCourseResultDetailsFragment extends PraiseTalkListFragment {

    private ImageView iv_user_avatar;
    private TextView tv_user_name, tv_add_time, tv_content;
    private GridView gv_images;

    /**
     * Bean handed in by the three-argument constructor and kept in the arguments, so the fragment
     * the system recreates has it again; otherwise null, and then the header views keep their
     * layout defaults.
     */
    private SkillCourseResultDetails dataBean;

    public SkillCourseResultDetailsFragment() {
        super();
    }

    public SkillCourseResultDetailsFragment(String data_id, String user_id) {
        super(data_id, user_id);
    }

    @Override
    protected int initTalkType() {
        // Returned to TalkListFragment, which sends it as the comment list's dependType, so
        // comments are fetched for type 1.
        return 1;
    }

    public SkillCourseResultDetailsFragment(String data_id, String user_id, SkillCourseResultDetails dataBean) {
        super(data_id, user_id);
        this.dataBean = dataBean;
        // Stored under "dataBean", the same key that initHeaderInfo reads back.
        getArguments().putSerializable("dataBean", dataBean);
    }

    @Override
    protected int initPraiseType() {
        return 1;
    }

    @Override
    protected void initHeaderInfo() {
        if (getArguments() != null) {
            // Replaces the field with whatever the bundle holds, so the field is null when the key
            // is absent.
            dataBean = (SkillCourseResultDetails) getArguments().getSerializable("dataBean");
        }
        // The parent's header setup runs first, and this header is then appended to fl_info after
        // it.
        super.initHeaderInfo();
        View view = View.inflate(mActivity, R.layout.fragment_skill_course_result_details_header, null);
        iv_user_avatar = (ImageView) view.findViewById(R.id.iv_user_avatar);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        gv_images = (GridView) view.findViewById(R.id.gv_images);
        // Must come after the findViewById calls, because binding writes straight into these view
        // fields.
        setSkillCourseResultDetails(dataBean);
        fl_info.addView(view);
    }

    /**
     * A null bean changes nothing. The avatar and name are set only when xxgfUser is present, and
     * the time, text and image grid are set otherwise.
     */
    public void setSkillCourseResultDetails(SkillCourseResultDetails dataBean) {
        if (dataBean != null) {
            if (dataBean.xxgfUser != null) {
                MyApplication.imageLoader.loadImage("" + dataBean.xxgfUser.icon, iv_user_avatar, R.drawable.default_avatar);
                tv_user_name.setText(dataBean.xxgfUser.account);
            }
            tv_add_time.setText(dataBean.creatTime);
            tv_content.setText(dataBean.content);
            ArrayList<String> images = new ArrayList<>();
            List<String> Images = dataBean.imgUrls;
            if (Images != null && Images.size() > 0) {
                for (int i = 0; i < Images.size(); i++) {
                    // The "" + prefix turns each entry into a string, so a null entry becomes
                    // "null".
                    images.add("" + Images.get(i));
                }
            }
            gv_images.setAdapter(new GridImageAdapter(mActivity, images, R.layout.item_grid_image_1_1));
            // Only the exact value "1" marks the work as praised; any other value, including null,
            // gives false.
            setIsPraise(TextUtils.equals(dataBean.hasLove, "1"));
        }
    }
}
