/*
 * Fills one phaseActivity row from a phase entity. Three title and time pairs get the phase name
 * with a state suffix and the same start–end range. A timeline block is then chosen by the row's
 * position, and one of three tappable areas is shown by status. Clicks on those areas are
 * registered here and handled by phaseActivity.onItemChildClick.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class phaseAdapter extends BaseEntityAdapter {

    public phaseAdapter(int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);

    }

    /**
     * Runs for every bound row; since views are reused, each branch below sets visible and gone
     * for every member of its group instead of only showing one.
     */
    @Override
    protected void convert(final BaseViewHolder holder, BaseEntity entity) {
        String statue="";
        // An empty or absent status counts as 0, which falls through to the not-started area
        // further down.
        if (TextUtils.isEmpty(entity.getField("status"))) {
            statue="0";
        }else  {
            statue=entity.getField("status");
        }

        RelativeLayout re_cen = (RelativeLayout) holder.getView(R.id.re_cen);
        RelativeLayout re_cen2 = (RelativeLayout) holder.getView(R.id.re_cen2);
        RelativeLayout re_cen3 = (RelativeLayout) holder.getView(R.id.re_cen3);
        TextView round2 = (TextView) holder.getView(R.id.round2);
        TextView round3 = (TextView) holder.getView(R.id.round3);
        TextView round1 = (TextView) holder.getView(R.id.round1);
        TextView round22 = (TextView) holder.getView(R.id.round22);
        TextView round33 = (TextView) holder.getView(R.id.round33);
        TextView round11 = (TextView) holder.getView(R.id.round11);

        RelativeLayout re2 = (RelativeLayout) holder.getView(R.id.re2);
        RelativeLayout re3 = (RelativeLayout) holder.getView(R.id.re3);
        RelativeLayout re1 = (RelativeLayout) holder.getView(R.id.re1);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        TextView tv_title2 = (TextView) holder.getView(R.id.tv_title2);
        TextView tv_time2 = (TextView) holder.getView(R.id.tv_time2);
        TextView tv_title3 = (TextView) holder.getView(R.id.tv_title3);
        TextView tv_time3 = (TextView) holder.getView(R.id.tv_time3);

        // Registering the three areas lets their taps reach the activity's onItemChildClick along
        // with this row's position.
        holder.addOnClickListener(R.id.re2);
        holder.addOnClickListener(R.id.re1);
        holder.addOnClickListener(R.id.re3);

        // All three title and time pairs are filled, though only the area chosen by status below
        // is visible.
        tv_title.setText(entity.getField("name")+"/已结束");
        tv_time.setText(entity.getField("matchStartTime")+"-"+entity.getField("matchEndTime"));
        tv_title2.setText(entity.getField("name")+"/进行中");
        tv_time2.setText(entity.getField("matchStartTime")+"-"+entity.getField("matchEndTime"));
        tv_title3.setText(entity.getField("name")+"/未开始");
        tv_time3.setText(entity.getField("matchStartTime")+"-"+entity.getField("matchEndTime"));

        // first, last and middle items use different timeline markers
        try {

          // Position 0 is tested first, so a one-row list gets the start block re_cen2. With three
          // rows, row 0 shows re_cen2, row 1 shows re_cen, and row 2, the last, shows re_cen3.
          if (holder.getPosition()==0) {
                re_cen2.setVisibility(View.VISIBLE);
                re_cen.setVisibility(View.GONE);
                re_cen3.setVisibility(View.GONE);
                // Status 1 shows the marker round2 and any other status shows round22; the end and
                // middle blocks follow the same rule with their own pairs. Any exception in this
                // block is swallowed, leaving its views as they were.
                if (entity.getField("status").equals("1")) {
                    round2.setVisibility(View.VISIBLE);
                    round22.setVisibility(View.GONE);
                }else {
                    round22.setVisibility(View.VISIBLE);
                    round2.setVisibility(View.GONE);
                    }

         }else if (holder.getPosition()==getData().size()-1) {
              re_cen3.setVisibility(View.VISIBLE);
              re_cen.setVisibility(View.GONE);
              re_cen2.setVisibility(View.GONE);
              if (entity.getField("status").equals("1")) {
                  round3.setVisibility(View.VISIBLE);
                  round33.setVisibility(View.GONE);
              }else {
                  round33.setVisibility(View.VISIBLE);
                  round3.setVisibility(View.GONE);
              }
          }else {
              re_cen.setVisibility(View.VISIBLE);
              re_cen3.setVisibility(View.GONE);
              re_cen2.setVisibility(View.GONE);
              if (entity.getField("status").equals("1")) {
                  round1.setVisibility(View.VISIBLE);
                  round11.setVisibility(View.GONE);
              }else {
                  round11.setVisibility(View.VISIBLE);
                  round1.setVisibility(View.GONE);
              }
          }
        } catch (Exception e) {

        }


        // Status 2 shows re1, the ended area, and 1 shows re2, in progress. Anything else,
        // including the 0 default, shows re3, not started, so for example status 3 shows re3.
        if (statue.equals("2")) {
            re1.setVisibility(View.VISIBLE);
            re2.setVisibility(View.GONE);
            re3.setVisibility(View.GONE);
        } else if (statue.equals("1")) {
            re2.setVisibility(View.VISIBLE);
            re1.setVisibility(View.GONE);
            re3.setVisibility(View.GONE);
        } else {
            re3.setVisibility(View.VISIBLE);
            re1.setVisibility(View.GONE);
            re2.setVisibility(View.GONE);
        }

    }
}
