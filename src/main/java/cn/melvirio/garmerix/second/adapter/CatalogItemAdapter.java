/*
 * Binds a course catalog entry to a row and picks the bean fields by the type given at
 * construction. Type 1 shows an elective/compulsory label, the curriculum name and the knowledge
 * points. Any other type hides the label and shows the chapter course name and the knowledge
 * description. A study-status marker appears whenever isOver is non-zero.
 */
package cn.melvirio.garmerix.second.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.bean.CourseCatalogItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CatalogItemAdapter extends BaseQuickAdapter<CourseCatalogItemBean, BaseViewHolder> {

    /**
     * This value is fixed for the adapter's lifetime, and only 1 selects the first field set.
     */
    private int type;

    public CatalogItemAdapter(int layoutResId, @Nullable List<CourseCatalogItemBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseCatalogItemBean item) {

        if(type==1) {

            // An iscompulsory of 0 means elective ("选修"); any other value, such as 1, shows
            // compulsory ("必修").
            if (item.getIscompulsory() == 0) {
                helper.setText(R.id.tv_catalog_item_status, "选修");
            } else {
                helper.setText(R.id.tv_catalog_item_status, "必修");
            }
            helper.getView(R.id.tv_catalog_item_status).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_catalog_item_title, item.getCurriculumname());
            helper.setText(R.id.tv_catalog_item_content, "知识点：" + item.getKnowledgepoints());

        }else{
            helper.getView(R.id.tv_catalog_item_status).setVisibility(View.GONE);
            helper.setText(R.id.tv_catalog_item_title, item.getChaptercoursename());
            helper.setText(R.id.tv_catalog_item_content, "知识点：" + item.getKnowledgedescribe());
        }
        // Visibility is set in both branches because rows are recycled; without the else branch, a
        // reused row would keep the marker from an earlier item.
        if(item.getIsOver()==0){
            helper.getView(R.id.tv_catalog_study_status).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_catalog_study_status).setVisibility(View.VISIBLE);
        }


    }
}
