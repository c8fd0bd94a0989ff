/*
 * Shows the current user's "likes" in a paged list. loadData fetches page 1 of 20 rows, clears the
 * converter and replaces the adapter data. Scrolling to the last item calls loadData4 with the
 * next page number, which appends rows through the same converter list. The page counter and the
 * isLoading flag are shared by both loaders, the scroll listener and onRefresh, and together they
 * stop overlapping page requests. Tapping a row opens the detail screen for the liked post.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.EmptyFragment;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.util.WeakHashMap;

public class RecordLikeFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener{

    public static RecordLikeFragment create(int type, String modelId) {
        Bundle args = new Bundle();
        args.putInt( "", type );
        args.putString( "", modelId );
        RecordLikeFragment fragment = new RecordLikeFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @BindView( R.id.rv_base )
    RecyclerView mRecyclerView;
    @BindView( R.id.refresh_base )
    SwipeRefreshLayout mRefresh;


    private RecordLikeAdapter mAdapter;
    private RecordLikeDataConverter mDataConverter;
    private String mModelId;
    private int mType;
    private String mDynamicId;
    private LinearLayoutManager manager;
    /**
     * Next page number for loadData4; it starts at 2 because loadData always supplies page 1.
     */
    private int page = 2;

    /**
     * True while a next-page request is in flight. The scroll listener sets it, and loadData4's
     * callbacks and onRefresh clear it.
     */
    private boolean isLoading = false;

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1, so the counter goes back to 2 and the next scroll-load
        // starts over.
        page = 2;
        isLoading = false;
        loadData();
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycle_view;
    }

    @Override
    public void getShow() {

    }

    @Override
    public void getHint() {

    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The adapter and converter must exist before loadData, because its success callback uses
        // both. The scroll listener is added last.
        this.initRefreshLayout( mRefresh );
        initRecyclerView();
        loadData();
        setEvent();
    }


    private void initRecyclerView() {
        manager = new LinearLayoutManager( getContext() );
        mRecyclerView.setLayoutManager( manager );
        mDataConverter = new RecordLikeDataConverter();
        // The adapter starts from the converter's ENTITIES list, the same list that convert()
        // fills and returns.
        mAdapter = new RecordLikeAdapter( R.layout.item_mine_record_comment, mDataConverter.ENTITIES );
        mRecyclerView.setAdapter( mAdapter );
        mAdapter.setOnItemChildClickListener( this );
    }

    /**
     * 个人赞
     */
    private void loadData() {
        // Always asks for the first page of 20 rows for the logged-in user.
        WeakHashMap<String, Object> params = new WeakHashMap();
        String url = "/xxgf-api/forum/getDianZan";
        params.put( "pageSize", 20 );
        params.put( "pageNum", 1 );
        params.put( "userid", AccountUtil.getUserID() );
        JSON.toJSONString( params );
        // A GET request with the user's token as header and a loader tied to this fragment's
        // context.
        RestClient.builder().url( url ).header( AccountUtil.getToken() ).params( params ).loader( getContext() ).success( new ISuccess() {
            @Override
            public void onSuccess(String response) {

                mRefresh.setRefreshing( false );//停止刷新
                // The empty view is attached on both success and error, so an empty result or a
                // failed load both show it.
                mAdapter.setEmptyView( emptyView );
                // convert appends to ENTITIES. Without this clear, a refresh would show page 1
                // again after the rows already listed.
                mDataConverter.clearData();
                mAdapter.setNewData( mDataConverter.setJsonData( response ).convert() );

            }
        } ).error( new IError() {
            @Override
            public void onError(int code, String msg) {
                mRefresh.setRefreshing( false );//停止刷新
                mAdapter.setEmptyView( emptyView );
            }
        } ).build().get();
    }


    private BaseEntity entity;
    private String sendString;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The entity is looked up by the adapter position of the tapped row before checking which
        // child view was hit.
        entity = mAdapter.getData().get( position );

        switch (view.getId()) {
            case R.id.re_comment:
                Intent intent = new Intent( getActivity(), CailiaoInfo2Activity.class );
                // Only the post id comes from the row. Picture and nickname come from the saved
                // profile of the current user, and the other extras are empty strings.
                intent.putExtra( "id", entity.getField( "forumid" ) );
                intent.putExtra( "userpic", SharedPreferenceUtils.getCustomAppProfile( "image" ) );
                intent.putExtra( "userNick", SharedPreferenceUtils.getCustomAppProfile( "nick" ) );
                intent.putExtra( "createtime", "" );
                intent.putExtra( "forumcontent", "" );
                intent.putExtra( "contentpic", "" );
                startActivityForResult( intent, 3 );
                break;


        }

    }

    private void setEvent() {
        mRecyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled( recyclerView, dx, dy );
                int lastPos = manager.findLastVisibleItemPosition();
                // True when the last item is visible. For example, with 20 items and last visible
                // position 19, 19 + 1 == 20.
                if (lastPos + 1 == mAdapter.getItemCount()) {
                    // 滑到底部且不在刷新或加载中时加载下一页
                    if (!(mRefresh.isRefreshing() || isLoading)) {
                        // Setting the flag before the request stops later scroll events from
                        // sending the same page again.
                        isLoading = true;
                        loadData4( page );
                    }
                }
            }
        } );
    }

    /**
     * 个人赞
     */
    private void loadData4(final int pages) {
        WeakHashMap<String, Object> params = new WeakHashMap();
        String url = "/xxgf-api/forum/getDianZan";
        params.put( "pageSize", 20 );
        // Unlike loadData, the page number here is the caller's, normally the page field.
        params.put( "pageNum", pages );
        params.put( "userid", AccountUtil.getUserID() );
        JSON.toJSONString( params );
        RestClient.builder().url( url ).header( AccountUtil.getToken() ).params( params ).loader( getContext() ).success( new ISuccess() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject root = JSON.parseObject( response );
                    JSONArray dataArray = root.getJSONArray( "rows" );
                    // The converter is not cleared here, so the new rows are appended. After page
                    // 2 of 20 rows the list holds 40 and page becomes 3. An empty page leaves page
                    // unchanged, so the next bottom scroll asks for the same page again.
                    if (dataArray.size() > 0) {
                        isLoading = false;
                        mAdapter.setNewData( mDataConverter.setJsonData( response ).convert() );
                        page++;
                    } else {
                        isLoading = false;
                    }
                } catch (Exception e) {

                }
            }
        } ).error( new IError() {
            @Override
            public void onError(int code, String msg) {
                // Clearing the flag lets the next scroll to the bottom retry the same page.
                isLoading = false;
            }
        } ).build().get();
    }

}
