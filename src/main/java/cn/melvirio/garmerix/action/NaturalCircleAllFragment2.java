/*
 * Shows a paged list of forum posts fetched from the getEssenceForum endpoint, ten per page, and
 * handles taps on each item. initRecyclerView hands the converter's ENTITIES list to the adapter,
 * and both load methods feed server responses through that one converter before calling
 * setNewData. Pull-to-refresh, emptyLoadData and a result code 3 from the detail screen all reload
 * page 1 and reset the page counter to 2. Load-more requests the current counter value and
 * advances it only when the response has a "rows" array, with isLoading blocking overlapping
 * requests. Like taps flip the entity's "isdianzan" field through LikeHandler and redraw the list
 * after a one-second delay.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.EmptyFragment;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.RestClientBuilder;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

public class NaturalCircleAllFragment2 extends EmptyFragment implements
        BaseQuickAdapter.OnItemChildClickListener ,NaturalChildAdapter.IOnItemImagePreviewClickListener{

    /**
     * Filled in by the generated view binding after the layout is inflated, so it is non-null from
     * onBindView onward.
     */
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView = null;

    private LinearLayoutManager mManager = null;
    private NaturalChildAdapter mAdapter = null;
    /**
     * Shared by loadData2 and loadData4, and its ENTITIES list is the adapter's initial data, so
     * both loaders and the adapter work on the same converter.
     */
    private NaturalChildDataConverter mDataConverter = null;

    private int mPageNumber = 1;

    @BindView(R.id.refresh_base)
    SmartRefreshLayout refreshLayout;
    // 是否正在加载更多数据
    private boolean isLoading = false;
    // 当前页码
    private int page = 2;

    private String mTypeVIP = "1";



    /**
     * Stores type and circle id in the arguments under "activityType" and "activityIdOnly"; no
     * method in this class reads them back.
     */
    public static NaturalCircleAllFragment2 create(int type,String circleid) {
        Bundle args = new Bundle();
        args.putInt("activityType", type);
        args.putString("activityIdOnly", circleid);
        NaturalCircleAllFragment2 fragment = new NaturalCircleAllFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        loadData2();
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view_all;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        initRecyclerView();
        loadData2();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once rather than when the request ends; loadData2 calls
                // finishRefresh again on success or error.
                refreshLayout.finishRefresh();
                loadData2();
                // After page 1 is reloaded, the next load-more must ask for page 2 again, so the
                // counter and the busy flag are reset here.
                page = 2 ;
                isLoading = false;
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Closes the footer at once; the isLoading check stops a second request while one
                // is still pending.
                refreshLayout.finishLoadMore();
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });


    }

    //设置RecyclerView
    private void initRecyclerView() {
        // Sets the layout manager, then the converter, then the adapter built on the converter's
        // ENTITIES list, and registers this fragment for both child clicks and image-preview
        // clicks.
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mDataConverter = new NaturalChildDataConverter();
        mAdapter = new NaturalChildAdapter(mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemImagePreviewListener(this);
    }

    /**
     * Always requests pageNum 1 with pageSize 10. On success the converter is cleared first, so
     * the list holds only the fresh page; on error only the refresh spinner stops and the old list
     * stays.
     */
    private void loadData2() {
        String userid = "";
        // A logged-out account can report an empty ID or the literal text "null"; both cases send
        // an empty userid.
        if (!TextUtils.isEmpty(AccountUtil.getUserID()) && !AccountUtil.getUserID().equals("null")) {
            userid = AccountUtil.getUserID();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("userid", userid);
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        String mUrl = "/xxgf-api/forum/getEssenceForum";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        // Clearing before convert keeps results from earlier loads out of the new
                        // list.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.finishRefresh();
                    }
                })
                .build()

                .get();
    }

    private boolean isPause;



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        final BaseEntity entity = mAdapter.getData().get(position);
        // The post author's ID, passed to LikeHandler for both liking and unliking.
        final String peopleId = entity.getField("userid");
        switch (view.getId()) {

            case R.id.item_lay:
                Intent intent2 = new Intent(getActivity(),
                        CailiaoInfo2Activity.class);
                intent2.putExtra("id", entity.getField("id"));
                intent2.putExtra("userpic", entity.getField("userpic"));
                intent2.putExtra("userNick", entity.getField("userNick"));
                intent2.putExtra("createtime", entity.getField("createtime"));
                intent2.putExtra("forumcontent", entity.getField("forumcontent"));
                intent2.putExtra("contentpic", entity.getField("contentpic"));
                // Request code 3 is the one onActivityResult checks for before reloading the list.
                startActivityForResult(intent2, 3);
                break;
            case R.id.iv_natural_item_head:
                Intent intent1 = new Intent(getActivity(),MyActionActivity.class);
                intent1.putExtra("userid",entity.getField("userid"));
                // Started through the activity, not the fragment, so this fragment's
                // onActivityResult gets no result from this screen.
                getActivity().startActivity(intent1);
                break;
            case R.id.tv_natural_item_leave_message:
                Intent intent = new Intent(getActivity(),
                        CailiaoInfo2Activity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("userpic", entity.getField("userpic"));
                intent.putExtra("userNick", entity.getField("userNick"));
                intent.putExtra("createtime", entity.getField("createtime"));
                intent.putExtra("forumcontent", entity.getField("forumcontent"));
                intent.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent,3);
                break;
            case R.id.tv_natural_item_name:
                Intent int1name = new Intent(getActivity(),MyActionActivity.class);
                int1name.putExtra("userid",entity.getField("userid"));
                getActivity().startActivity(int1name);

                break;
            case R.id.tv_natural_item_leave_message2:
                Intent intent3 = new Intent(getActivity(),
                        CailiaoInfo2Activity.class);
                intent3.putExtra("id", entity.getField("id"));
                intent3.putExtra("userpic", entity.getField("userpic"));
                intent3.putExtra("userNick", entity.getField("userNick"));
                intent3.putExtra("createtime", entity.getField("createtime"));
                intent3.putExtra("forumcontent", entity.getField("forumcontent"));
                intent3.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent3,3);
                break;
            case R.id.tv_natural_item_like_image://点赞图标
                // When isLogin() is false, the tap opens RegisterActivity instead of sending a
                // like request.
                if (isLogin()) {
                    // "0" means not yet liked and calls like, which sets the field to "2"; any
                    // other value calls like2, which sets it back to "0". Example: "0", tap, "2",
                    // tap, "0".
                    if (entity.getField("isdianzan").equals("0")) {
                        String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                // Refreshes the list one second later on a Handler, and swallows
                                // any exception from notifyDataSetChanged.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception ex){

                                        }
                                    }
                                }, 1000);
                                ((ImageView) view).setSelected(true);
                                // Set before either delayed refresh runs, so the redraw one second
                                // later shows the new like state.
                                entity.setField("isdianzan", "2");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception ex){

                                        }
                                    }
                                }, 1000);

                            }
                        });
                    } else {
                        String dynamicId = entity.getField("id");
                        // The unlike path posts a single delayed refresh after resetting the field
                        // to "0".
                        LikeHandler.create(getActivity()).like2(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "0");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception ex){

                                        }
                                    }
                                }, 1000);
                            }
                        });
                    }
                } else {
                    Intent intent4 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent4);
                }
                break;
            case R.id.tv_natural_item_like://赞，点亮颜色
                if (isLogin()) {
                    // Same like/unlike toggle as the like-icon case, keyed on the same "isdianzan"
                    // values.
                    if (entity.getField("isdianzan").equals("0")) {
                        String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception ex){

                                        }
                                    }
                                }, 1000);
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "2");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception ex){

                                        }
                                    }
                                }, 1000);

                            }
                        });
                    } else {
                        String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like2(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "0");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        }catch (Exception ex){

                                        }
                                    }
                                }, 1000);

                            }
                        });
                    }
                } else {
                    Intent intent5 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent5);
                }
                break;
            default:
                break;
        }
    }

    public static final int RC_PHOTO_PREVIEW = 2;
    @Override
    public void onPreview(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity()).saveImgDir(downloadDir);
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData()) // 当前预览的图片路径集合
                    .currentPosition(ninePhotoLayout.getCurrentClickItemPosition()); // 当前预览图片的索引
        }
        startActivity(photoPreviewIntentBuilder.build());
    }




    /**
     * Sends the same request as loadData2 but with pageNum set to pages. Example: after the first
     * load page is 2, so load-more asks for page 2, and on success page becomes 3.
     */
    private void loadData4(int pages) {
        String userid = "";
        if (!TextUtils.isEmpty(AccountUtil.getUserID()) && !AccountUtil.getUserID().equals("null")) {
            userid = AccountUtil.getUserID();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("userid", userid);
        map.put("pageNum", pages);
        map.put("pageSize", 10);

        String mUrl = "/xxgf-api/forum/getEssenceForum";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        JSONObject object = JSON.parseObject(response);
                        JSONArray array = object.getJSONArray("rows");
                        if (array != null) {
                            isLoading = false;
                            // Unlike loadData2, this does not clear the converter before
                            // converting.
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        refreshLayout.finishLoadMore();
                        // Clearing the flag on error lets the next load-more attempt retry the
                        // same page.
                        isLoading = false;
                    }
                })
                .build()

                .get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the detail screen, started with request code 3, returns result code 3. It
        // then reloads page 1 and resets paging the same way pull-to-refresh does.
        if (resultCode == 3 && requestCode == 3) {
            loadData2();
            page = 2 ;
            isLoading = false;
        }
    }
}
