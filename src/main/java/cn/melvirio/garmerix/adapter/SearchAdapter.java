/*
 * Shows search results as titles. The first occurrence of the current search string in each title
 * is drawn red, and the whole title is drawn bold. A tap on a title reports its adapter position
 * and its item to the searchOnItem listener.
 */
package cn.melvirio.garmerix.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.SearchEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchEvent.DataBean, BaseViewHolder> {
    private searchOnItem onItem;
    private String search;

    public SearchAdapter(@Nullable List<SearchEvent.DataBean> data, searchOnItem onItem) {
        super(R.layout.search_adapter, data);
        this.onItem = onItem;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchEvent.DataBean item) {
        String title = item.getTitle();
        // Highlighting applies only when the search string is non-empty and appears in the title;
        // any other title is set as plain text.
        if (!TextUtils.isEmpty(search) && title.contains(search)) {
            int index = title.indexOf(search);
            String substring = title.substring(0, index);
            String substring1 = title.substring(index + search.length(), title.length());
            // For example, the title "abcde" with search "cd" gives index 2 and the pieces "ab"
            // and "e", so the result is "<b>ab<font ...>cd</font>e</b>".
            String html = "<b>" + substring + "<font color=\"#D72F1D\">" + search + "</font>" + substring1 + "</b>";
            helper.setText(R.id.tv_title, Html.fromHtml(html));
        } else {
            helper.setText(R.id.tv_title, title);
        }
        helper.getView(R.id.tv_title).setOnClickListener(v -> onItem.onSearchItem(helper.getAdapterPosition(), item));
    }

    /**
     * Only stores the string; rows already on screen keep their old highlight until they are bound
     * again.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    public interface searchOnItem {
        void onSearchItem(int position, SearchEvent.DataBean data);
    }
}
