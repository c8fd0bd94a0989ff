/*
 * Shows a list of weaponry items under a banner carousel, both fetched from the homepage API with
 * type 2, and opens a detail screen or an external link when a row or banner is tapped. onBindView
 * sets up the list, starts the first list page (loadK2) and the banner load (loadBan), then wires
 * pull-to-refresh and load-more. The banner lists isAd, adcon, id2, imgOrLink and link are filled
 * together in loadBan and read by position in the banner click handler. page and isLoading are
 * shared between the load-more listener and loadData4 to step through later pages.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.utils.ScreenUtil;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.stx.xhb.xbanner.XBanner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

public class MilitiaFragment extends EmptyFragment implements BaseQuickAdapter.OnItemChildClickListener{
	@BindView(R.id.recyclerView3)
	RecyclerView mRecyclerView3;
	private LinearLayoutManager manager;
	@BindView(R.id.banner_find)
	XBanner banner3;

	private Bean2 bean2;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private BaseEntity entity;
	private WeaponConverter mDataConverterK2;
	private WeponAdapter mAdapterK2;
	private LinearLayoutManager mManager2;
	/**
	 * Next page to request on load-more. It starts at 2 because loadK2 already fetched page 1, and
	 * loadData4 increments it only when a page comes back non-empty.
	 */
	private int page =2;
	/**
	 * True while a load-more request is outstanding. It is set in the load-more listener and
	 * cleared on every exit path of loadData4.
	 */
	private boolean isLoading = false;
	/**
	 * Per-banner values parsed from the banner response, in the same order as the banner data.
	 * isAd holds "0" when the server value is empty, and adcon holds "" when it is empty.
	 */
	private List<String> isAd = new ArrayList<>();
	private List<String> adcon = new ArrayList<>();
	private List<String> id2 = new ArrayList<>();
	private List<String> imgOrLink = new ArrayList<>();
	private List<String> link = new ArrayList<>();


	
	public static MilitiaFragment create() {
		return new MilitiaFragment();
	}

	@Override
	public Object setLayout() {
		return R.layout.fragment_weapon;
	}


	@Override
	public void onBindView(@Nullable Bundle saveInstanceState, View rootView) {

		initRecyclerViewK2();
		loadK2();
		loadBan();
		// The banner height is half the screen width, so a 1080-pixel-wide screen gives a
		// 540-pixel-tall banner.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ScreenUtil.getScreenWidth(getActivity())/2);
		banner3.setLayoutParams(lp);
		banner3.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, int position) {
				// The four banner lists are filled in the same loop, so one position indexes the
				// same banner in each. They are cleared before each refill, so a second loadBan
				// call does not leave stale entries at the low positions.
				if(isAd.get(position).equals("1")){
					//广告
					if(!TextUtils.isEmpty(adcon.get(position))){
						// Parsing the URI or starting the view intent can throw, for example when
						// no app handles the URI. The exception is swallowed, so the tap then does
						// nothing.
						try {
							Uri uri = Uri.parse(adcon.get(position));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} catch (Exception e) {

						}
					}

				}else  if(imgOrLink.get(position).equals("2")){
					// Non-ad banners with imgOrLink "2" open their link in an external viewer; an
					// empty link does nothing.
					if(!TextUtils.isEmpty(link.get(position))){
						try {
							Uri uri = Uri.parse(link.get(position));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} catch (Exception e) {

						}
					}

				}else{
					// Any other banner opens the in-app detail screen with its id and type "6".
					// List rows open the same screen with type "7".
					Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
					intent.putExtra("id", id2.get(position));
					intent.putExtra("type", "6");
					startActivity(intent);
				}




			}
		});
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// The refresh indicator is closed at once, not when loadK2 answers; loadK2's
				// callbacks call finishRefresh again. page and isLoading are reset so the next
				// load-more asks for page 2.
				refreshLayout.finishRefresh();
				loadK2();
				page=2;
				isLoading = false;
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// The load-more indicator is also closed before any request starts. If a request
				// is already running, the pull is ignored.
				refreshLayout.finishLoadMore();
				if(!isLoading){
					isLoading = true;
					loadData4(page);
				}
			}
		});
	}



	private void initRecyclerViewK2() {
		mRecyclerView3.setNestedScrollingEnabled(false);
		mManager2 = new LinearLayoutManager(getActivity());
		mRecyclerView3.setLayoutManager(mManager2);
		mDataConverterK2 = new WeaponConverter();
		// The adapter is built over the converter's ENTITIES list, and this fragment receives its
		// child clicks.
		mAdapterK2 = new WeponAdapter(R.layout.recomment_item,mDataConverterK2.ENTITIES);
		mRecyclerView3.setAdapter(mAdapterK2);
		mAdapterK2.setOnItemChildClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public RecyclerView getRecyclerView() {
		return mRecyclerView3;
	}

	@Override
	public void emptyLoadData() {
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// A row with an empty isAd field is treated as a non-ad ("0"). Only the re_bot child is
		// handled: ads open adconnection in an external viewer, and other rows open the detail
		// screen with type "7".
		entity= mAdapterK2.getData().get(position);
		String adFlag ;
		if(TextUtils.isEmpty(entity.getField("isAd"))){
			adFlag = "0";
		}else{
			adFlag = entity.getField("isAd");
		}
		switch (view.getId()){
			case R.id.re_bot:
				if(adFlag.equals("1")){
					//广告
					if(!TextUtils.isEmpty(entity.getField("adconnection"))){
						try {
							Uri uri = Uri.parse(entity.getField("adconnection"));
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} catch (Exception e) {

						}
					}

				}else{
					Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
					intent.putExtra("id", entity.getField("id"));
					intent.putExtra("type", "7");
					startActivity(intent);
				}
				break;
		}
	}

	/**
	 * Fetches page 1 of the list (10 rows, type 2). On success the converter is cleared before
	 * parsing, so the adapter gets only the fresh rows; any failure while parsing or binding is
	 * swallowed. Both callbacks end the refresh indicator.
	 */
	private void loadK2() {
		WeakHashMap<String, Object> map = new WeakHashMap<>();
		map.put("pageNum", 1);
		map.put("pageSize", 10);
		map.put("type", 2);

		String param = JSON.toJSONString(map);
		String mUrl = "/xxgf-api/homepage/getWeaponryList";
		RestClient.builder()
				.url(mUrl)
				.header(AccountUtil.getToken())
				.params(map)
				.success(new ISuccess() {
					@Override
					public void onSuccess(String response) {
						try {
							refreshLayout.finishRefresh();
							mDataConverterK2.clearData();
							mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
						}catch (Exception e){
						}

					}
				})
				.error(new IError() {
					@Override
					public void onError(int code, String msg) {
						try {
							refreshLayout.finishRefresh();
						}catch (Exception e){

						}
					}
				})
				.build()
				.get();
	}


	/**
	 * Fetches up to 100 banners in a single request (pageNum 1, pageSize 100, type 2); banners are
	 * not paged.
	 */
	private void loadBan(){

		WeakHashMap<String, Object> map = new WeakHashMap<>();
		map.put("pageNum", 1);
		map.put("pageSize", 100);
		map.put("type", 2);

		String param = JSON.toJSONString(map);

		String mUrl = "/xxgf-api/homepage/getWeaponryBannerList";
		RestClient.builder()
				.url(mUrl)
				.header(AccountUtil.getToken())
				.params(map)
				.success(new ISuccess() {
					@Override
					public void onSuccess(String response) {
						try {
							refreshLayout.finishRefresh();

							// The "rows" array is rewrapped as {"records": [...]} so Gson can map
							// it onto Bean2. A response without rows throws here, and the outer
							// catch skips the whole banner update.
							JSONObject jsonObject = JSON.parseObject(response);
							JSONArray array = jsonObject.getJSONArray("rows");
							String str = array.toJSONString();

							Gson gson = new Gson();
							String rese = "{\"records\":" + str + "}";
							bean2 = gson.fromJson(rese, Bean2.class);

							List<Bean2.ObjBean> datas = new ArrayList<>();
							for (int i = 0; i < bean2.getRecords() .size(); i++) {
								datas.add(bean2.getRecords().get(i));
							}
							imgOrLink.clear();
							link.clear();
							isAd.clear();
							adcon.clear();
							id2.clear();
							// Each row is parsed again with fastjson to fill the parallel lists in
							// the same order as datas, defaulting isAd to "0" and adcon to "" when
							// they are empty.
							int sizi = array.size();
							for(int i = 0 ;i<sizi ; i++){
								JSONObject jsonObjectt = JSON.parseObject(array.getString(i));
								imgOrLink.add(jsonObjectt.getString("imgOrLink"));
								link.add(jsonObjectt.getString("link"));

								if(TextUtils.isEmpty(jsonObjectt.getString("isAd"))){
									isAd.add("0");
								}else{
									isAd.add(jsonObjectt.getString("isAd"));
								}

								if(TextUtils.isEmpty(jsonObjectt.getString("adconnection"))){
									adcon.add("");
								}else{
									adcon.add(jsonObjectt.getString("adconnection"));
								}

								id2.add(jsonObjectt.getString("id"));


							}

							banner3.setBannerData(R.layout.customelayout, datas);
							banner3.loadImage(new XBanner.XBannerAdapter() {
								@Override
								public void loadBanner(XBanner banner, Object model, View view, int position) {
									Bean2.ObjBean bean = (Bean2.ObjBean)model;

									TextView tv_time = view.findViewById(R.id.tv_time);
									TextView tv_title = view.findViewById(R.id.tv_title);
									ImageView qun_head = view.findViewById(R.id.ban_bg);
									String url;
									String isad;

									if(TextUtils.isEmpty(bean.getIsAd())){
										isad = "0";
									}else{
										isad = bean.getIsAd();
									}

									// Non-ad banners show the source with an age label, plus the
									// title and cover image. Any other isAd value is treated as an
									// ad, which shows its begin time, advertisement name and
									// source-material image.
									if(isad.equals("0")){
										String createDate;
										Date currentTime = new Date();
										SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										String date1 = formatter.format(currentTime);
										DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										try {
											// The age is the current time minus createTime, split
											// into whole days and hours. Created 26 hours ago
											// gives day1 = 1, so the label is the source plus the
											// first 10 characters of createTime (the yyyy-MM-dd
											// part). Created 3 hours ago gives day1 = 0 and hour1
											// = 3, which shows the hours-ago label; created 20
											// minutes ago shows the minutes-ago label. A
											// createTime that is not in yyyy-MM-dd HH:mm:ss form,
											// or is shorter than 10 characters, throws and leaves
											// tv_time unchanged.
											createDate = bean.getCreateTime().substring(0,10);
												final long day = 24*60*60*1000;
												final long hour = 60*60*1000;
												final long min = 60*1000;
												long diff;
												long day1;
												long hour1;
												long min1;

												Date newTime = df.parse(date1);
												Date creatTime = df.parse(bean.getCreateTime());
												diff = newTime.getTime() - creatTime.getTime();
												day1 =diff/day;
												hour1 = (diff-day1*day)/hour;
												min1 = (diff-day1*day-hour1*hour)/min;
												if(day1 >= 1){
													tv_time.setText( " "+bean.getSource()+ "·"+ createDate);
												}else {
													if (hour1 >= 1) {
														tv_time.setText( " "+bean.getSource()+ "·"+ "小时前");
													} else {
														tv_time.setText(" "+ bean.getSource()+ "·"+ "分钟前");
													}
												}
										}catch (Exception e){
										}
										// The title and cover are set outside the try, so they
										// still appear when the time parse fails.
										tv_title.setText(bean.getTitle());
										url = bean.getCoverUrl();
										loadImg(url,qun_head);
									}else{
										//广告
										tv_time.setText(bean.getBegintime());
										tv_title.setText(bean.getAdvertisementname());
										url = bean.getSourcematerial();
										loadImg(url,qun_head);
									}


								}
							});
						}catch (Exception e){

						}

					}
				})
				.error(new IError() {
					@Override
					public void onError(int code, String msg) {
						try {
							refreshLayout.finishRefresh();
						}catch (Exception e){

						}
					}
				})
				.build()
				.get();


	}


	/**
	 * Requests one later page of 10 rows. Every path resets isLoading: a non-empty page, an empty
	 * page, a thrown exception (for example when "rows" is missing) and the error callback. The
	 * page counter advances only after a non-empty page.
	 */
	private void loadData4(int pages) {

		WeakHashMap<String, Object> map = new WeakHashMap<>();
		String url ="/xxgf-api/homepage/getWeaponryList";
		map.put("pageSize", 10);
		map.put("pageNum", pages);
		map.put("type", 2);

		String param = JSON.toJSONString(map);
		RestClient.builder()
				.url(url)
				.header(AccountUtil.getToken())
				.params(map)
				.loader(getContext())
				.success(new ISuccess() {
					@Override
					public void onSuccess(String response) {
						try {
							refreshLayout.finishLoadMore();

							JSONObject jsonObject = JSON.parseObject(response);
							JSONArray array = jsonObject.getJSONArray("rows");
							if(array.size()>0){

								isLoading = false;
								// Unlike loadK2, this path does not clear the converter before its
								// convert() output is handed to setNewData.
								mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
								page++;

							}else{
								isLoading = false;
							}
						}catch (Exception e){
							isLoading = false;
						}
					}
				})
				.error(new IError() {
					@Override
					public void onError(int code, String msg) {
						// On error isLoading is cleared, so a later load-more pull can retry.
						isLoading = false;
						try {
							refreshLayout.finishLoadMore();
						}catch (Exception e){

						}
					}
				})
				.build()
				.get();
	}

}
