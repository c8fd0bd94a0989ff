/*
 * Shows a pull-to-refresh, paged list of forum posts fetched with GET from
 * /xxgf-api/forum/getNewForum, and sends taps on each row to detail, profile, like and
 * image-preview screens. onBindView builds the RecyclerView, loads page 1 through loadData2 and
 * wires the refresh and load-more listeners. loadData2 clears the converter and replaces the
 * adapter data, while loadData4 fetches later pages using the shared page counter and the
 * isLoading guard. A refresh and a returning detail screen both reset page to 2 and clear
 * isLoading, so the next load-more asks for page 2 again. Like taps call LikeHandler and flip the
 * row's isdianzan field in place.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Description:发帖Fragment <br/>
 */

public class NaturalCircleAllFragment extends EmptyFragment implements BaseQuickAdapter
        .OnItemChildClickListener,
        NaturalChildAdapter.IOnItemImagePreviewClickListener{
    /**
     * Filled by the BindView binding from R.id.rv_base in the inflated layout, so it can only be
     * used from onBindView onward.
     */
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.refresh_base)
    SmartRefreshLayout refreshLayout;

    private int mPageNumber=1;
    public static final int RC_PHOTO_PREVIEW = 2;
    private LinearLayoutManager mManager = null;
    private NaturalChildDataConverter mDataConverter = null;
    private NaturalChildAdapter mAdapter = null;
    /**
     * Guards load-more so only one loadData4 request is in flight. It is set before the request
     * and cleared when a success or error response arrives, on refresh, or on a result from the
     * detail screen.
     */
    private boolean isLoading = false;
    private boolean isPause;
    /**
     * Next page number for load-more. It starts at 2 because loadData2 always fetches page 1, and
     * loadData4 bumps it only after a response that contains a rows array. Example: after a
     * refresh page is 2, a load-more requests pageNum 2, and its success makes page 3.
     */
    private int page = 2;// 列表分页加载页数
    private String mTypeVIP = "1";

    /**
     * Packs type and activityIdOnly into the arguments Bundle under the keys activityType and
     * activityIdOnly, so they are kept when the system re-creates the fragment.
     */
    public static NaturalCircleAllFragment create(int type,String activityIdOnly) {
        Bundle args = new Bundle();
        args.putInt("activityType", type);
        args.putString("activityIdOnly", activityIdOnly);
        NaturalCircleAllFragment naturalCircleAllFragment = new NaturalCircleAllFragment();
        naturalCircleAllFragment.setArguments(args);
        return naturalCircleAllFragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Reload hook for EmptyFragment; it refetches page 1 through loadData2 without touching page
     * or isLoading.
     */
    @Override
    public void emptyLoadData() {
        loadData2();
    }

    /**
     * The bound fields rv_base and refresh_base must both exist in this layout.
     */
    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view_all;
    }

    @Override
    public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {
        // The adapter and converter must exist before loadData2 runs, because its success callback
        // writes into both.
        initRecyclerView();
        loadData2();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed at once; loadData2 calls finishRefresh again when its
                // response or error arrives.
                refreshLayout.finishRefresh();
                // 刷新加载数据
                loadData2();
                // Resets paging so the next load-more asks for page 2, matching the fresh page-1
                // list.
                page = 2;
                // 可以加载数据
                isLoading = false;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore runs before the guard, so a load-more gesture made while a
                // request is still in flight ends at once and is dropped, not queued.
                refreshLayout.finishLoadMore();
                // 加载更多数据
                if (!isLoading) {
                    isLoading = true;
                    loadData4(page);
                }
            }
        });
    }

    private void initRecyclerView() {
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mDataConverter = new NaturalChildDataConverter();
        // The adapter starts on the converter's ENTITIES list; loadData2 and loadData4 later
        // replace the adapter data with what convert returns.
        mAdapter = new NaturalChildAdapter(mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // Registering this fragment sends taps on row sub-views to onItemChildClick and image taps
        // to onPreview.
        mAdapter.setOnItemChildClickListener(NaturalCircleAllFragment.this);
        mAdapter.setOnItemImagePreviewListener(NaturalCircleAllFragment.this);
    }

    private void loadData2() {
        String userid = "";
        // The user id is sent only when it is non-empty and not the literal text "null"; otherwise
        // userid is sent as an empty string, as for a logged-out user.
        if (!TextUtils.isEmpty(AccountUtil.getUserID()) && !AccountUtil.getUserID().equals("null")) {
            userid = AccountUtil.getUserID();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("userid", userid);
        // Always the first page of 10 rows, which is why page starts at 2.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        String mUrl = "/xxgf-api/forum/getNewForum";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        // clearData runs before the response is parsed; loadData4 skips this step.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure only the spinner stops; the current list, page and isLoading
                        // stay as they were.
                        refreshLayout.finishRefresh();
                    }
                })
                .build()
                .get();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // position indexes the adapter's current data, and peopleId is the post author's id passed
        // to LikeHandler.
        final BaseEntity entity = mAdapter.getData().get(position);
        final String peopleId = entity.getField("userid");

        switch (view.getId()) {
            case R.id.item_lay:
                // Opens the post detail with the row's id, author and content fields as extras;
                // request code 3 lets onActivityResult reload the list when the detail finishes
                // with result 3.
                Intent intent2 = new Intent(getActivity(),CailiaoInfo2Activity.class);
                intent2.putExtra("id", entity.getField("id"));
                intent2.putExtra("userpic", entity.getField("userpic"));
                intent2.putExtra("userNick", entity.getField("userNick"));
                intent2.putExtra("createtime", entity.getField("createtime"));
                intent2.putExtra("forumcontent", entity.getField("forumcontent"));
                intent2.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent2, 3);
                break;
            case R.id.iv_natural_item_head:// 头像个人中心
                // Started from the host activity without a request code, so returning from the
                // profile never triggers a reload here.
                Intent intent1 = new Intent(getActivity(), MyActionActivity.class);
                intent1.putExtra("userid", entity.getField("userid"));
                getActivity().startActivity(intent1);
                break;
            case R.id.tv_natural_item_name:// 名字个人中心
                Intent int1name = new Intent(getActivity(), MyActionActivity.class);
                int1name.putExtra("userid", entity.getField("userid"));
                getActivity().startActivity(int1name);
                break;

            case R.id.tv_natural_item_leave_message:// 留言
                // Same detail screen, extras and request code 3 as the row tap; both comment views
                // lead here.
                Intent intent = new Intent(getActivity(),CailiaoInfo2Activity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("userpic", entity.getField("userpic"));
                intent.putExtra("userNick", entity.getField("userNick"));
                intent.putExtra("createtime", entity.getField("createtime"));
                intent.putExtra("forumcontent", entity.getField("forumcontent"));
                intent.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_natural_item_leave_message2:// 留言
                Intent intent3 = new Intent(getActivity(),CailiaoInfo2Activity.class);
                intent3.putExtra("id", entity.getField("id"));
                intent3.putExtra("userpic", entity.getField("userpic"));
                intent3.putExtra("userNick", entity.getField("userNick"));
                intent3.putExtra("createtime", entity.getField("createtime"));
                intent3.putExtra("forumcontent", entity.getField("forumcontent"));
                intent3.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_natural_item_like:// 点赞
                // isLogin comes from the superclass; when it is false the tap goes to
                // RegisterActivity instead.
                if (isLogin()) {
                    // isdianzan "0" calls like and then sets the field to "2"; any other value
                    // calls like2 and sets it to "0". Example: a row holding "2" goes through
                    // like2 and ends at "0".
                    if (entity.getField("isdianzan").equals("0")) {
                        final String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                // notifyDataSetChanged is posted one second later on a Handler
                                // bound to the calling thread's looper, and any exception it
                                // throws is swallowed.
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 1000);
                                ((ImageView) view).setSelected(true);
                                // Updates the entity in place so the delayed redraw shows the new
                                // state without refetching.
                                entity.setField("isdianzan", "2");
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 1000);
                            }
                        });
                    } else {
                        final String dynamicId = entity.getField("id");
                        // like2 gets the same author and post ids as like.
                        LikeHandler.create(getActivity()).like2(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "0");
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 1000);
                            }
                        });
                    }
                } else {
                    // Guests tapping like are sent to registration and the row is left unchanged.
                    Intent intent4 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent4);
                }
                break;
            // Mirrors the tv_natural_item_like case for the image view, with the same calls and
            // field values.
            case R.id.tv_natural_item_like_image:// 点赞
                if (isLogin()) {
                    if (entity.getField("isdianzan").equals("0")) {
                        final String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 1000);
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "2");
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 1000);
                            }
                        });
                    } else {
                        final String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like2(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "0");
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {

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
        }

    }

    @Override
    public void onPreview(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
                          List<String> models) {
        // Images saved from the preview go to BGAPhotoPickerDownload under the external storage
        // root.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity
                .IntentBuilder(getActivity()).saveImgDir(downloadDir); // 保存图片的目录
        // One image previews just the tapped item; more than one opens the whole set at the tapped
        // position. With zero items the builder is started without any photos set.
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData())
                    .currentPosition(ninePhotoLayout.getCurrentClickItemPosition());
        }
        startActivity(photoPreviewIntentBuilder.build());


    }

    /**
     * The parameter shadows the mPageNumber field; the value sent is the page passed in by
     * onLoadMore.
     */
    private void loadData4(int mPageNumber) {
        String userid = "";
        if (!TextUtils.isEmpty(AccountUtil.getUserID()) && !AccountUtil.getUserID().equals("null")) {
            userid = AccountUtil.getUserID();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("userid", userid);
        map.put("pageNum", mPageNumber);
        map.put("pageSize", 10);
        String mUrl = "/xxgf-api/forum/getNewForum";
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishLoadMore();
                        // The response is parsed as a JSON object; a missing rows array counts as
                        // no more data, so page is not advanced and the same page is requested
                        // next time.
                        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
                        if (array != null) {
                            isLoading = false;
                            // Unlike loadData2, the converter is not cleared first, and the
                            // adapter data is replaced with whatever convert returns.
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishLoadMore();
                        // Clearing the flag on failure lets the next load-more retry the same page
                        // number.
                        isLoading = false;
                    }
                })
                .build()
                .get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when both codes are 3, that is when a detail screen opened above finishes with
        // result 3; it then refetches page 1 and resets paging just as a refresh does.
        if (resultCode == 3 && requestCode == 3) {
            loadData2();
            page = 2;
            isLoading = false;
        }
    }
}
