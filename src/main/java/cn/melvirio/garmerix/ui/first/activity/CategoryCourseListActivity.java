/*
 * Hosts the course list for one category. The Intent supplies a category id and a display name,
 * the name becomes the title-bar text, and initData places a list fragment built from the id into
 * fl_fragment.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.ui.first.fragment.CategoryCourseListFragment;

// 分类课程列表
public class CategoryCourseListActivity extends BaseActivity {

    private String id, name;// 分类id、分类名称
    private CategoryCourseListFragment fragment;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        // Only the id is required; the name is not checked before it is used as the title.
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)//
                .setTitle(name).setLineHeight(0)//
                .setBackImage(R.drawable.back_white)//
                .create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // 不需要
    }

    @Override
    public void initData() {
        fragment = new CategoryCourseListFragment(id);
        mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
    }

}
