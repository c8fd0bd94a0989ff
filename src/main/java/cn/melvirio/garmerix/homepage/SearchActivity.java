/*
 * Searches by keyword. The back button closes the screen, and the search button sends the trimmed
 * text of et_search as "keyword", with the stored token, to the search service. SearchConverter
 * turns the answer into rows. The converter's ENTITIES list backs the adapter, and each answer
 * clears it before refilling, so a new search replaces the old results rather than adding to them.
 */
package cn.melvirio.garmerix.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;


import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.config.key.UrlKeys;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.adapter.BaseEntityAdapter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

/**
 * Home search: sends the typed words to the search service and lists the hits (title, summary,
 * author and time).
 */
public class SearchActivity extends BaseActivity {
    EditText et_search;
    RecyclerView mRecyclerView;

    private SearchConverter mDataConverter;
    private BaseEntityAdapter mAdapter;

    void OnClickFin() {
        finish();
    }

    void OnClickSearch() {
        // The key is a string literal, which stays strongly reachable, so this weak-keyed map
        // keeps its entry while the request is built.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // Surrounding spaces are removed, so "  radar " is sent as "radar". An empty box is still
        // sent, as an empty keyword.
        map.put("keyword", et_search.getText().toString().trim());
        RestClient.builder()
                .url(UrlKeys.search)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Cleared before convert appends, so the rows of the previous search
                            // are not kept below the new ones.
                            mDataConverter.clearData();
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                        } catch (Exception e) {
                        }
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

    @Override
    public Object setLayout() {
        return R.layout.home_search_activity;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        et_search = this.findViewById(R.id.et_search);
        mRecyclerView = this.findViewById(R.id.recyclerView);
        this.findViewById(R.id.ib_back).setOnClickListener(v -> OnClickFin());
        this.findViewById(R.id.tv_search).setOnClickListener(v -> OnClickSearch());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataConverter = new SearchConverter();
        // Every row is bound through the convert override below, on the same list the converter
        // fills.
        mAdapter = new BaseEntityAdapter(R.layout.home_search_item, mDataConverter.ENTITIES) {
            @Override
            protected void convert(BaseViewHolder holder, BaseEntity entity) {
                holder.setText(R.id.tv_title, entity.getField("title"));
                holder.setText(R.id.tv_content, entity.getField("summary"));
                // Author and creation time share one view, separated by a single space.
                holder.setText(R.id.tv_time, entity.getField("author") + " " + entity.getField("createTime"));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }
}
