/*
 * Shows one user's forum posts: a header with the user's nickname, avatar and post count, then a
 * paged list of posts. loadData2 fetches page 1, fills the header, resets the converter and
 * replaces the list. loadData4 fetches later pages for pull-up loading. The fields page and
 * isLoading coordinate the two: page is the next page number to request, and isLoading blocks
 * overlapping pull-ups. Taps on a post open a detail screen or toggle a like. Returning from the
 * detail screen with code 3 reloads from page 1.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A list fragment that also listens for child-view clicks and image-preview clicks from its own
 * adapter; initRecyclerView registers both.
 */
public class NaturalCircleAllFragment3 extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener, NaturalChildAdapter2.IOnItemImagePreviewClickListener {
    public static final int RC_PHOTO_PREVIEW = 2;
    private int mPageNumber = 1;
    private boolean isPause;
    /**
     * True while a load-more request is pending, so further pull-ups send nothing. It is cleared
     * when that request succeeds or fails, and also by a refresh or a return from the detail
     * screen.
     */
    private boolean isLoading = false;

    private LinearLayoutManager mManager;
    private NaturalChildAdapter2 mAdapter;
    private NaturalChildDataConverter2 mDataConverter;
    @BindView(R.id.refresh_base)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;
    /**
     * Next page number for loadData4. It starts at 2 because loadData2 always fetches page 1. A
     * successful non-empty load-more adds one, and refresh or return from detail puts it back to
     * 2.
     */
    private int page = 2;
    private String mTypeVIP = "1";
    /**
     * Taken from the "activityIdOnly" argument and sent as the "userid" parameter of both list
     * requests.
     */
    private String userid;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    //设置参数，将类型设置给页面
    public static NaturalCircleAllFragment3 create(int activityType, String activityIdOnly) {
        // The arguments Bundle is restored by the framework when the fragment is recreated;
        // onBindView reads "activityIdOnly" back out of it.
        final Bundle args = new Bundle();
        args.putInt("activityType", activityType);
        args.putString("activityIdOnly", activityIdOnly);
        final NaturalCircleAllFragment3 fragment = new NaturalCircleAllFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void emptyLoadData() {
        // Runs the same first-page request as a pull-down refresh. It does not reset page or
        // isLoading.
        loadData2();
    }

    @Override
    public Object setLayout() {
        return R.layout.include_recycler_view_mine;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle args = getArguments();
        // Without arguments nothing is set up: there is no adapter, no request and no refresh
        // listeners.
        if (null != args) {
            userid = args.getString("activityIdOnly");
            // Must run before loadData2, because its success callback uses mAdapter and
            // mDataConverter.
            initRecyclerView();
            loadData2();
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // The spinner is closed at once, before the response arrives; the request
                    // callbacks call finishRefresh again, which has no further effect.
                    refreshLayout.finishRefresh();
                    loadData2();
                    // Page 1 is being reloaded, so the next pull-up must ask for page 2 again.
                    page = 2;
                    isLoading = false;
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Loading stops at once; the isLoading flag, not the spinner, keeps a second
                    // request from starting while one is pending.
                    refreshLayout.finishLoadMore();
                    if (isLoading == false) {
                        isLoading = true;
                        loadData4(page);
                    }
                }
            });
        }

    }

    private void initRecyclerView() {
        mManager = new LinearLayoutManager(getContext());
        final RecyclerView rv_base = mRecyclerView;
        rv_base.setLayoutManager(mManager);//格式化显示
        mDataConverter = new NaturalChildDataConverter2();
        // The adapter is built on the converter's ENTITIES list, so both refer to the same list
        // before the first setNewData.
        mAdapter = new NaturalChildAdapter2(mDataConverter.ENTITIES);
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks go to onItemChildClick and nine-photo taps go to onPreview below.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemImagePreviewListener(this);
    }

    //得到本人及好友朋友圈信息
    private void loadData2() {
        // Always asks for page 1 with 10 items per page. This is the same endpoint and parameters
        // as loadData4 except for pageNum.
        WeakHashMap<String, Object> mParams = new WeakHashMap<>();
        mParams.put("userid", userid);
        mParams.put("pageNum", 1);
        mParams.put("pageSize", 10);
        final String mUrl = "/xxgf-api/forum/getForumsByConId";
        final RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(mParams)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        refreshLayout.finishRefresh();
                        // Only the first element of "rows" is read for the header: its
                        // "forumCount", its "user" object and its "forumList".
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        JSONObject jsonObject1 = JSON.parseObject(jsonArray.getString(0));
                        String forumCount = jsonObject1.getString("forumCount");
                        JSONObject user = jsonObject1.getJSONObject("user");
                        JSONArray forumList = jsonObject1.getJSONArray("forumList");
                        // A forumCount of "5" shows as "动态（5)".
                        tv_dongtai.setText("动态（" + forumCount + ")");
                        tv_name.setText(user.getString("nick"));
                        loadImg(user.getString("avatar"), iv_head, R.mipmap.icon_head_image1);
                        // The converter is emptied first, so the list restarts from this response
                        // alone.
                        mDataConverter.clearData();
                        mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // On failure only the spinner is stopped; the header and the list keep their old
                // contents.
                refreshLayout.finishRefresh();
            }
        })
                .build()
                .get();

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so it refers to the row as it was last
        // bound.
        final BaseEntity entity = mAdapter.getData().get(position);
        // The post author's id, passed to both like calls.
        final String peopleId = entity.getField("userid");
        switch (view.getId()) {
            // This case, tv_natural_item_leave_message2 and item_lay all open the same detail
            // screen with the same six extras. Request code 3 is the one onActivityResult checks.
            case R.id.tv_natural_item_leave_message:
                Intent intent = new Intent(getActivity(), CailiaoInfo2Activity.class);
                intent.putExtra("id", entity.getField("id"));
                intent.putExtra("userpic", entity.getField("userpic"));
                intent.putExtra("userNick", entity.getField("userNick"));
                intent.putExtra("createtime", entity.getField("createtime"));
                intent.putExtra("forumcontent", entity.getField("forumcontent"));
                intent.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_natural_item_leave_message2:
                Intent intent3 = new Intent(getActivity(), CailiaoInfo2Activity.class);
                intent3.putExtra("id", entity.getField("id"));
                intent3.putExtra("userpic", entity.getField("userpic"));
                intent3.putExtra("userNick", entity.getField("userNick"));
                intent3.putExtra("createtime", entity.getField("createtime"));
                intent3.putExtra("forumcontent", entity.getField("forumcontent"));
                intent3.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent3, 3);
                break;
            case R.id.tv_natural_item_like:
                // Liking requires isLogin() to be true; otherwise the registration screen opens
                // and no request is sent.
                if (isLogin()) {

                    // "isdianzan" picks the call: "0" sends like, and any other value sends like2.
                    // Each success writes the opposite state, so the next tap picks the other
                    // call.
                    if (entity.getField("isdianzan").equals("0")) {
                        String dynamicId = entity.getField("id");
                        LikeHandler
                                .create(getActivity())
                                .like(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                                    @Override
                                    public void onLike() {

                                        // Two identical refreshes are posted on the Handler of the
                                        // thread running onLike, each after 1000 ms. Any exception
                                        // from notifyDataSetChanged is ignored.
                                        Handler handler = new Handler();
                                        Runnable apply2 = new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mAdapter.notifyDataSetChanged();

                                                } catch (Exception e) {
                                                }
                                            }
                                        };
                                        handler.postDelayed(apply2, 1000);

                                        ((ImageView) view).setSelected(true);//设置为已点赞
                                        // Storing "2" makes the next tap on this row take the
                                        // like2 branch, and the delayed notify rebinds the row
                                        // from this value.
                                        entity.setField("isdianzan", "2");

                                        Handler handler1 = new Handler();
                                        Runnable apply3 = new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mAdapter.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                }
                                            }
                                        };
                                        handler1.postDelayed(apply3, 1000);
                                    }
                                });
                    } else {
                        String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like2(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                ((ImageView) view).setSelected(true);
                                // Back to "0", so the next tap sends like again.
                                entity.setField("isdianzan", "0");
                                Handler handler1 = new Handler();
                                Runnable apply3 = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                        }
                                    }
                                };
                                handler1.postDelayed(apply3, 1000);
                            }
                        });
                    }
                } else {
                    Intent intent4 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent4);
                }

                break;
            // Same flow as tv_natural_item_like, for the image version of the like control.
            case R.id.tv_natural_item_like_image:
                if (isLogin()) {

                    if (entity.getField("isdianzan").equals("0")) {
                        String dynamicId = entity.getField("id");
                        LikeHandler
                                .create(getActivity())
                                .like(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                                    @Override
                                    public void onLike() {

                                        Handler handler = new Handler();
                                        Runnable apply2 = new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mAdapter.notifyDataSetChanged();

                                                } catch (Exception e) {
                                                }
                                            }
                                        };
                                        handler.postDelayed(apply2, 1000);

                                        ((ImageView) view).setSelected(true);//设置为已点赞
                                        entity.setField("isdianzan", "2");

                                        Handler handler1 = new Handler();
                                        Runnable apply3 = new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    mAdapter.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                }
                                            }
                                        };
                                        handler1.postDelayed(apply3, 1000);
                                    }
                                });
                    } else {
                        String dynamicId = entity.getField("id");
                        LikeHandler.create(getActivity()).like2(peopleId, dynamicId, new LikeHandler.ILikeListener() {
                            @Override
                            public void onLike() {
                                ((ImageView) view).setSelected(true);
                                entity.setField("isdianzan", "0");
                                Handler handler1 = new Handler();
                                Runnable apply3 = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mAdapter.notifyDataSetChanged();
                                        } catch (Exception e) {
                                        }
                                    }
                                };
                                handler1.postDelayed(apply3, 1000);
                            }
                        });
                    }
                } else {
                    Intent intent4 = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent4);
                }

                break;
            // A tap on the whole row opens the detail screen too, with request code 3.
            case R.id.item_lay:
                Intent intent2 = new Intent(getActivity(), CailiaoInfo2Activity.class);
                intent2.putExtra("id", entity.getField("id"));
                intent2.putExtra("userpic", entity.getField("userpic"));
                intent2.putExtra("userNick", entity.getField("userNick"));
                intent2.putExtra("createtime", entity.getField("createtime"));
                intent2.putExtra("forumcontent", entity.getField("forumcontent"));
                intent2.putExtra("contentpic", entity.getField("contentpic"));
                startActivityForResult(intent2, 3);

                break;
            default:
                break;
        }
    }

    @Override
    public void onPreview(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Preview images can be saved into this folder on external storage.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getActivity())
                .saveImgDir(downloadDir); // 保存图片的目录，如果传 null，则没有保存图片功能
        // With one photo only that photo is shown. With more than one, the whole set is passed in
        // and paging starts at the tapped position.
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData())
                    .currentPosition(ninePhotoLayout.getCurrentClickItemPosition()); // 当前预览图片的索引
        }
        startActivity(photoPreviewIntentBuilder.build());

    }

    //得到本人及好友朋友圈信息
    private void loadData4(int pages) {
        // Load-more request for page number pages, with the same size and endpoint as loadData2.
        WeakHashMap<String, Object> mParams = new WeakHashMap<>();
        mParams.put("userid", userid);
        mParams.put("pageNum", pages);
        mParams.put("pageSize", 10);
        final String mUrl = "/xxgf-api/forum/getForumsByConId";
        final RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(mParams)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The header is not touched here; only the list is updated.
                        refreshLayout.finishLoadMore();
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        // A response without "rows" still clears isLoading but leaves page
                        // unchanged, so the next pull-up asks for the same page again.
                        if (jsonArray != null) {
                            isLoading = false;
                            // Unlike loadData2, there is no clearData call here, so the converter
                            // keeps its earlier entries when convert() runs on this response.
                            mAdapter.setNewData(mDataConverter.setJsonData(response).convert());
                            // For example, after page 2 succeeds, page becomes 3 and the next
                            // pull-up requests pageNum 3.
                            page++;
                        } else {
                            isLoading = false;
                        }
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishLoadMore();
                // Clearing the flag on failure lets the user retry the same page with another
                // pull-up.
                isLoading = false;
            }
        })
                .build()
                .get();

    }

    /**
     * 刷新页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 3: the request code set when opening the detail screen, and a result
        // code of 3 from that screen. The list is then reloaded from page 1 and the paging state
        // is reset as on refresh.
        if (resultCode == 3 && requestCode == 3) {
            loadData2();
            page = 2;
            isLoading = false;
        }
    }
}
