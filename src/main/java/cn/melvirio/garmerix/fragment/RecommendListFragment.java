/*
 * A HotNewFragment variant configured by its arguments. The "isWeMedia" flag switches the news
 * type to WeMedia and sends item taps to MediaDetailsActivity. The "subjectId" argument supplies
 * the bean id. Banner and subject display are both turned off.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.os.Bundle;

import cn.melvirio.garmerix.activity.MediaDetailsActivity;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.entity.NewsType;

public class RecommendListFragment extends HotNewFragment {

    private boolean isWeMedia;

    @Override
    protected NewsType getNewsType() {
        // isWeMedia is set only here, so OnItemClick sees the argument's value only after
        // getNewsType has run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isWeMedia = bundle.getBoolean("isWeMedia");
            if (isWeMedia) {
                return NewsType.WeMedia;
            }
        }
        return NewsType.RecommendList;
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected boolean isBannerShow() {
        return false;
    }

    @Override
    protected boolean isSubject() {
        return false;
    }

    @Override
    public <T> void RefreshSuccess(T r) {
        super.RefreshSuccess(r);


    }

    @Override
    public void OnItemClick(NewsDetails.DataBean bean) {
        if (!isWeMedia) {
            super.OnItemClick(bean);
        } else {
            Intent intent3 = new Intent(activity, MediaDetailsActivity.class);
            intent3.putExtra("id", bean.targetId);
            // Passes the media id from targetId and a type of 4 to the details screen.
            intent3.putExtra("type",4);
            startActivity(intent3);
        }
    }

    @Override
    protected String getBeanID() {
        Bundle bundle = getArguments();
        // Returns null when there are no arguments or subjectId is absent.
        return bundle != null ? bundle.getString("subjectId") : null;
    }
}
