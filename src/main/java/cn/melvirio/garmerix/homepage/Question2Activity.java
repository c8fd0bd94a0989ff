/*
 * Runs a timed quiz screen. The question list arrives as a JSON string in the launching Intent, is
 * parsed once into BaseEntity objects, and is shown one question at a time with up to four
 * options. Picks exist only as the visibility of the a_on to d_on markers. The confirm button
 * turns them into an answer string such as "A,C", appends it to list, and then either loads the
 * next entity or passes list, the ids and the elapsed time to AnsListActivity. A background thread
 * posts a message each second to timeHandler, which counts min and mSecond down and shows a popup
 * once they run out.
 */
package cn.melvirio.garmerix.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/*
 *多选题
 */
public class Question2Activity extends BaseActivity {
	public String ans;
	@BindView(R.id.duo_red)
	 TextView duo_red;
	@BindView(R.id.duo_black)
	 TextView duo_black;
	@BindView(R.id.dan_red)
	 TextView dan_red;
	@BindView(R.id.dan_black)
	  TextView dan_black;

	@BindView(R.id.rlPopupVip2)
	RelativeLayout rlPopupVip2;
	@BindView(R.id.rlPopupVip)
	RelativeLayout rlPopupVip;
	@BindView(R.id.tv_sure)
	TextView tv_sure;
	@BindView(R.id.tv_title)
	TextView tv_title;

	@BindView(R.id.re1)
	  RelativeLayout re1;
	@BindView(R.id.re2)
	  RelativeLayout re2;
	@BindView(R.id.re3)
	  RelativeLayout re3;
	@BindView(R.id.re4)
	  RelativeLayout re4;

	@BindView(R.id.tv_info)
	  TextView tv_info;
	@BindView(R.id.all_num)
	  TextView all_num;
	@BindView(R.id.tv_num)
	  TextView tv_num;

	@BindView(R.id.a_on)
	  TextView a_on;
	@BindView(R.id.b_on)
	  TextView b_on;
	@BindView(R.id.c_on)
	  TextView c_on;
	@BindView(R.id.d_on)
	  TextView d_on;

	@BindView(R.id.a_no)
	  TextView a_no;
	@BindView(R.id.b_no)
	  TextView b_no;
	@BindView(R.id.c_no)
	  TextView c_no;
	@BindView(R.id.d_no)
	  TextView d_no;

	@BindView(R.id.a_info)
	  TextView a_info;
	@BindView(R.id.b_info)
	  TextView b_info;
	@BindView(R.id.c_info)
	  TextView c_info;
	@BindView(R.id.d_info)
	  TextView d_info;
	/**
	 * Collected answers, one string per confirmed question, in question order. Letters always
	 * appear in A to D order, joined by commas, and the whole list is sent to AnsListActivity.
	 */
	public  final ArrayList<String> list = new ArrayList<>();
	private boolean start = false;    // 倒计时线程是否已启动
	/**
	 * Minutes left on the countdown. It starts at the parsed "time" value and goes below zero only
	 * after the last second has passed.
	 */
	private long min;
	/**
	 * Seconds part of the countdown, kept in 0..59 except for the one tick when computeTime drops
	 * it below zero and wraps it.
	 */
	private long mSecond;
	private boolean isRun = true;    // 判断倒计时是否应该继续进行
	private String matchId;
	private String phaseId;
	/**
	 * Allotted minutes, as the raw string from the response. It is parsed again with Long.valueOf
	 * when elapsed time is built on submit.
	 */
	public String time;
	/**
	 * Created while the activity is constructed, so with no Looper argument it binds to the main
	 * thread's Looper. That lets the timer thread touch views only through this handler.
	 */
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {            // 通过msg的标识分情况进行处理
					case 6:
						// 每过一秒更新一次剩余时间
						computeTime();        // 处理时间换算问题
						// The end is reached only after min wraps from 0 to -1. With time "1", the
						// 60th tick takes 0:59 down to 0:00 and the 61st tick gives -1:59, which
						// triggers this branch.
						if (min < 0 || mSecond < 0) {        // 时间已用完，显示已结束
							tv_title.setText("已结束");
							// Clearing isRun shows the popup just once and also ends the while
							// loop in startRun, so no more ticks are posted after the next one.
							if (isRun) {
								isRun = false;
								rlPopupVip.setVisibility(View.VISIBLE);
							}

						} else {    // 用于显示当前剩余时间
							tv_title.setText(min + " : " + mSecond);

						}
						break;
				}
			} catch (Exception e) {

			}
		}
	};
	/**
	 * The question currently on screen. It is replaced each time the index advances.
	 */
	private BaseEntity entity;
	/**
	 * Question type of the current entity. The option click handlers read it to choose single-pick
	 * or toggle behavior, so it must be set before any click.
	 */
	private String type;
	/**
	 * Number of questions parsed from the response. currentIndex is 1-based, so the last question
	 * has currentIndex == totalCount.
	 */
	private int totalCount = 0;
	private int currentIndex = 1;
	/**
	 * Option count for the question being parsed, stored as a string. A question with zero or more
	 * than four options keeps the previous question's value and keys.
	 */
	private String size2=0+"";
	public final ArrayList<BaseEntity> ENTITIES = new ArrayList<>();
	/**
	 * Leaves early: it reports the full allotted time as "minutes:00" instead of the time actually
	 * used, and records no answer for the current question.
	 */
	@OnClick(R.id.fi)
	void OnClickfi() {
		Intent intent = new Intent(this, AnsListActivity.class);
		intent.putExtra("matchId",matchId);
		intent.putExtra("phaseId",phaseId);
		intent.putStringArrayListExtra("list",list);
		intent.putExtra("time",time+":00");
		startActivity(intent);
		finish();

	}
	@OnClick(R.id.tv_yes4)
	void OnClickpop() {
		rlPopupVip.setVisibility(View.GONE);
	}

	/**
	 * The button's own text picks the path: "下一题" confirms and advances, and any other text
	 * confirms and submits. That text is set in loadBan and below after each advance.
	 */
	@OnClick(R.id.tv_sure)
	void OnClickAbs() {


		if(tv_sure.getText().toString().equals("下一题")){
			// An empty selection is refused here before anything is appended, so list never gets a
			// blank entry on the advance path.
			if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
				ToastUtils.showText(this, "请选择答案");

			} else {
				// Maps the four on-marker states to one answer string. The fifteen branches cover
				// every non-empty subset of A to D, so exactly one string is added per
				// confirmation.
				if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
					list.add("A");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
					list.add("A,B");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
					list.add("A,B,C");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
					list.add("A,B,C,D");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
					list.add("A,C");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
					list.add("A,D");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
					list.add("A,C,D");

				} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
					list.add("A,B,D");

				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
					list.add("B,C,D");

				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
					list.add("B,C");

				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
					list.add("B,D");

				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
					list.add("C,D");

				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
					list.add("D");
				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
					list.add("B");
				} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
					list.add("C");
				}
				// Back to the grey look until an option is clicked again, since the option
				// handlers are what turn the button red.
				tv_sure.setBackgroundColor(Color.parseColor("#B3B3B3"));
				currentIndex++;
				// With 3 questions, moving from 1 to 2 leaves 3 > 2, so the text stays "下一题".
				// Moving to 3 fails the test and sets the submit text for the last question.
				if (totalCount > currentIndex) {
					tv_sure.setText("下一题");
				} else {
					tv_sure.setText("提交并查看结果");
				}
				// currentIndex was already incremented, so this fetches the next question. The
				// text checks above keep it from reaching past the last entity.
				entity = ENTITIES.get(currentIndex - 1);
				// Resets every option to unselected so picks do not carry over to the next
				// question.
				a_on.setVisibility(View.GONE);
				a_no.setVisibility(View.VISIBLE);
				b_on.setVisibility(View.GONE);
				b_no.setVisibility(View.VISIBLE);
				c_on.setVisibility(View.GONE);
				c_no.setVisibility(View.VISIBLE);
				d_on.setVisibility(View.GONE);
				d_no.setVisibility(View.VISIBLE);
				// The dan and duo label pairs show which type is active: red marks the current
				// type and black the other.
				if (entity.getField("problemType").equals("radio")){
					dan_black.setVisibility(View.GONE);
					dan_red.setVisibility(View.VISIBLE);
					duo_black.setVisibility(View.VISIBLE);
					duo_red.setVisibility(View.GONE);
				}else{
					dan_black.setVisibility(View.VISIBLE);
					dan_red.setVisibility(View.GONE);
					duo_black.setVisibility(View.GONE);
					duo_red.setVisibility(View.VISIBLE);
				}
				tv_num.setText(String.valueOf(currentIndex));
				all_num.setText("/" + String.valueOf(totalCount));
				tv_info.setText(entity.getField("title"));
				// Only as many option rows as the question has are shown. Rows that stay hidden
				// may keep text from an earlier question.
				if (entity.getField("size2").equals("1")) {
					re1.setVisibility(View.VISIBLE);
					re2.setVisibility(View.GONE);
					re3.setVisibility(View.GONE);
					re4.setVisibility(View.GONE);
					a_info.setText(entity.getField("key1"));
				} else if (entity.getField("size2").equals("2")) {
					re1.setVisibility(View.VISIBLE);
					re2.setVisibility(View.VISIBLE);
					re3.setVisibility(View.GONE);
					re4.setVisibility(View.GONE);
					a_info.setText(entity.getField("key1"));
					b_info.setText(entity.getField("key2"));
				} else if (entity.getField("size2").equals("3")) {
					re1.setVisibility(View.VISIBLE);
					re2.setVisibility(View.VISIBLE);
					re3.setVisibility(View.VISIBLE);
					re4.setVisibility(View.GONE);
					a_info.setText(entity.getField("key1"));
					b_info.setText(entity.getField("key2"));
					c_info.setText(entity.getField("key3"));
				} else if (entity.getField("size2").equals("4")) {
					re1.setVisibility(View.VISIBLE);
					re2.setVisibility(View.VISIBLE);
					re3.setVisibility(View.VISIBLE);
					re4.setVisibility(View.VISIBLE);
					a_info.setText(entity.getField("key1"));
					b_info.setText(entity.getField("key2"));
					c_info.setText(entity.getField("key3"));
					d_info.setText(entity.getField("key4"));
				}
				// Updated last, so the click handlers apply the new question's single or multiple
				// rules from here on.
				type = entity.getField("problemType");
			}


		}else{
			// Submit path for the last question. The same mapping runs, then the result screen
			// opens.
			if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
				list.add("A");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
				list.add("A,B");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
				list.add("A,B,C");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
				list.add("A,B,C,D");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
				list.add("A,C");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
				list.add("A,D");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
				list.add("A,C,D");

			} else if (a_on.getVisibility() == View.VISIBLE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
				list.add("A,B,D");

			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
				list.add("B,C,D");

			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
				list.add("B,C");

			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
				list.add("B,D");

			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.VISIBLE) {
				list.add("C,D");

			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.VISIBLE) {
				list.add("D");
			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.VISIBLE && c_on.getVisibility() == View.GONE && d_on.getVisibility() == View.GONE) {
				list.add("B");
			} else if (a_on.getVisibility() == View.GONE && b_on.getVisibility() == View.GONE && c_on.getVisibility() == View.VISIBLE && d_on.getVisibility() == View.GONE) {
				list.add("C");
			}
			// finish() after startActivity removes the quiz from the back stack. onDestroy then
			// clears isRun, which stops the timer thread.
			Intent intent = new Intent(this, AnsListActivity.class);
			intent.putExtra("matchId",matchId);
			intent.putExtra("phaseId",phaseId);
			intent.putStringArrayListExtra("list",list);
			// Time used is allotted minutes minus min minus one, plus 60 minus mSecond seconds,
			// each padded to two digits. With time "10", 90 ticks leave min 8 and mSecond 30,
			// giving 10-8-1=1 and 60-30=30, so the result is "01:30". A part exactly equal to 9
			// matches none of the four tests and reaches the final branch, which adds no zero.
			if (Long.valueOf(time)-min - 1 > 9 && 60 - mSecond > 9) {
				intent.putExtra("time",String.valueOf(Long.valueOf(time) -  min - 1)+":"+String.valueOf(60 - mSecond));

			} else if (Long.valueOf(time) - min - 1 > 9 && 60 - mSecond < 9) {
				intent.putExtra("time",String.valueOf(Long.valueOf(time) -  min - 1)+":0"+String.valueOf(60 - mSecond));

			} else if (Long.valueOf(time)  - min - 1< 9 && 60 - mSecond > 9) {
				intent.putExtra("time","0"+String.valueOf(Long.valueOf(time) -  min - 1)+":"+String.valueOf(60 - mSecond));

			} else if (Long.valueOf(time)  - min - 1< 9 && 60 - mSecond < 9) {
				intent.putExtra("time","0"+String.valueOf(Long.valueOf(time) -  min - 1)+":0"+String.valueOf(60 - mSecond));

			} else {
				intent.putExtra("time",String.valueOf(Long.valueOf(time) - min - 1)+":"+String.valueOf(60 - mSecond));
			}

			startActivity(intent);
			finish();

		}

	}

	/**
	 * Opens the exit confirmation. yes2 closes the activity and yes3 just hides the popup.
	 */
	@OnClick(R.id.fin)
	void OnClickfin() {
		rlPopupVip2.setVisibility(View.VISIBLE);

	}

	@OnClick(R.id.yes2)
	void OnClickfin2() {
		finish();
	}

	@OnClick(R.id.yes3)
	void OnClickfin3() {
		rlPopupVip2.setVisibility(View.GONE);
	}

	@Override
	public Object setLayout() {
		return R.layout.question2_info;
	}
	/**
	 * Any option click turns the confirm button red with white text, the active look that
	 * OnClickAbs resets to grey.
	 */
	@OnClick(R.id.a)
	void OnClicka() {
		tv_sure.setBackgroundColor(Color.parseColor("#E22B1C"));
		tv_sure.setTextColor(Color.parseColor("#FFFFFF"));
		// For "radio", this option becomes the only one marked, and the others go back to their
		// unmarked views. Any other type only toggles this marker and leaves a_no as it is.
		if (type.equals("radio")){
			a_on.setVisibility(View.VISIBLE);
			a_no.setVisibility(View.GONE);
			b_on.setVisibility(View.GONE);
			b_no.setVisibility(View.VISIBLE);
			c_on.setVisibility(View.GONE);
			c_no.setVisibility(View.VISIBLE);
			d_on.setVisibility(View.GONE);
			d_no.setVisibility(View.VISIBLE);
		}else{
			if (a_on.getVisibility() == View.VISIBLE) {
				a_on.setVisibility(View.GONE);
			} else {
				a_on.setVisibility(View.VISIBLE);
			}
		}



	}

	/**
	 * Same rules as OnClicka, applied to option B.
	 */
	@OnClick(R.id.b)
	void OnClickb() {
		tv_sure.setBackgroundColor(Color.parseColor("#E22B1C"));
		tv_sure.setTextColor(Color.parseColor("#FFFFFF"));
		if (type.equals("radio")){
			b_on.setVisibility(View.VISIBLE);
			b_no.setVisibility(View.GONE);
			a_on.setVisibility(View.GONE);
			a_no.setVisibility(View.VISIBLE);
			c_on.setVisibility(View.GONE);
			c_no.setVisibility(View.VISIBLE);
			d_on.setVisibility(View.GONE);
			d_no.setVisibility(View.VISIBLE);
		}else{
			if (b_on.getVisibility() == View.VISIBLE) {
				b_on.setVisibility(View.GONE);
			} else {
				b_on.setVisibility(View.VISIBLE);
			}
		}



	}

	/**
	 * Same rules as OnClicka, applied to option C.
	 */
	@OnClick(R.id.c)
	void OnClickc() {
		tv_sure.setBackgroundColor(Color.parseColor("#E22B1C"));
		tv_sure.setTextColor(Color.parseColor("#FFFFFF"));
		if (type.equals("radio")){
			c_on.setVisibility(View.VISIBLE);
			c_no.setVisibility(View.GONE);
			a_on.setVisibility(View.GONE);
			a_no.setVisibility(View.VISIBLE);
			b_on.setVisibility(View.GONE);
			b_no.setVisibility(View.VISIBLE);
			d_on.setVisibility(View.GONE);
			d_no.setVisibility(View.VISIBLE);
		}else{
			if (c_on.getVisibility() == View.VISIBLE) {
				c_on.setVisibility(View.GONE);
			} else {
				c_on.setVisibility(View.VISIBLE);
			}
		}

	}


	/**
	 * Same rules as OnClicka, applied to option D.
	 */
	@OnClick(R.id.d)
	void OnClickd() {
		tv_sure.setBackgroundColor(Color.parseColor("#E22B1C"));
		tv_sure.setTextColor(Color.parseColor("#FFFFFF"));
		if (type.equals("radio")){
			d_on.setVisibility(View.VISIBLE);
			d_no.setVisibility(View.GONE);
			a_on.setVisibility(View.GONE);
			a_no.setVisibility(View.VISIBLE);
			b_on.setVisibility(View.GONE);
			b_no.setVisibility(View.VISIBLE);
			c_on.setVisibility(View.GONE);
			c_no.setVisibility(View.VISIBLE);
		}else{
			if (d_on.getVisibility() == View.VISIBLE) {
				d_on.setVisibility(View.GONE);
			} else {
				d_on.setVisibility(View.VISIBLE);
			}
		}



	}

	/**
	 * Reads the ids and the raw JSON passed by the caller. Everything else on screen, including
	 * the timer, is started by loadBan.
	 */
	@Override
	public void onBindView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		matchId = intent.getStringExtra("matchId");
		phaseId = intent.getStringExtra("phaseId");
		String response = intent.getStringExtra("response");
		loadBan(response);

	}

	/**
	 * Parses the whole question set, starts the countdown, and shows the first question. The
	 * response must hold a data object with questions and time, or a call below fails.
	 */
	private void loadBan(String response) {

		JSONArray json = JSON.parseObject(response).getJSONObject("data").getJSONArray("questions");
		JSONObject data = JSON.parseObject(response).getJSONObject("data");
		tv_sure.setVisibility(View.VISIBLE);

		// A non-numeric time is caught below and leaves min at 0. The countdown then ends on the
		// first tick.
		time = data.getString("time");

		try {
			min = Long.valueOf(time);
			mSecond = 0;
		} catch (Exception e) {

		}
		// start is set only by the running thread. This check therefore guards against a second
		// call once the thread is active.
		if (!start) {
			startRun();
		}
		String key1 = null;
		String key2 = null;
		String key3 = null;
		String key4 = null;


		int size = json.size();
		totalCount=json.size();
		// A set with a single question shows the submit text at once, since there is no next
		// question.
		if (totalCount <= currentIndex) {
			tv_sure.setText("提交并查看结果");
		}
		// Each question becomes one entity. Option values go into key1 to key4 by position, and
		// size2 records how many rows to show.
		for (int i = 0; i < size; i++) {
			JSONObject question = JSON.parseObject(json.getString(i));
			JSONArray json2 = question.getJSONArray("options");
			if ((json2.size() == 1)) {
				JSONObject option = JSON.parseObject(json2.getString(0));

				key1 = option.getString("value");
				key2 = option.getString("");
				key3 = option.getString("");
				key4 = option.getString("");
				size2="1";
			} else if ((json2.size() == 2)) {
				JSONObject option1 = JSON.parseObject(json2.getString(0));

				JSONObject option2 = JSON.parseObject(json2.getString(1));

				key1 = option1.getString("value");
				key2 = option2.getString("value");
				key3 = option1.getString("");
				key4 = option1.getString("");
				size2="2";
			} else if (json2.size() == 3) {
				JSONObject option1 = JSON.parseObject(json2.getString(0));

				JSONObject option2 = JSON.parseObject(json2.getString(1));

				JSONObject option3 = JSON.parseObject(json2.getString(2));

				key1 = option1.getString("value");
				key2 = option2.getString("value");
				key3 = option3.getString("value");
				key4 = option1.getString("");
				size2="3";
			} else if (json2.size() == 4) {
				JSONObject option1 = JSON.parseObject(json2.getString(0));

				JSONObject option2 = JSON.parseObject(json2.getString(1));

				JSONObject option3 = JSON.parseObject(json2.getString(2));

				JSONObject option4 = JSON.parseObject(json2.getString(3));

				key1 = option1.getString("value");
				key2 = option2.getString("value");
				key3 = option3.getString("value");
				key4 = option4.getString("value");
				size2="4";
			}
			// These fields are read straight from the question object, so a missing one is stored
			// as null in the entity.
			String title = question.getString("title");
			String answer = question.getString("answer");
			String remark = question.getString("remark");
			String problemType = question.getString("problemType");


			// Every field the screen later reads from the entity is set here under the same names
			// used by getField.
			BaseEntity entity = BaseEntity.builder().
					setField("key1", key1).setField("key2", key2).setField("key3", key3).setField("key4", key4).setField("size2", size2).
					setField("title", title).setField("answer", answer).setField("remark", remark).setField("problemType", problemType)
					.build();
			ENTITIES.add(entity);
		}
		// currentIndex is still 1 here, so the first entity is shown. An empty questions array
		// makes this get fail.
		entity = ENTITIES.get(currentIndex - 1);
		if (entity.getField("problemType").equals("radio")){
			dan_black.setVisibility(View.GONE);
			dan_red.setVisibility(View.VISIBLE);
			duo_black.setVisibility(View.VISIBLE);
			duo_red.setVisibility(View.GONE);
		}else{
			dan_black.setVisibility(View.VISIBLE);
			dan_red.setVisibility(View.GONE);
			duo_black.setVisibility(View.GONE);
			duo_red.setVisibility(View.VISIBLE);
		}
		tv_num.setText(String.valueOf(currentIndex));
		all_num.setText("/" + String.valueOf(totalCount));
		tv_info.setText(entity.getField("title"));
		if (entity.getField("size2").equals("1")) {
			re1.setVisibility(View.VISIBLE);
			re2.setVisibility(View.GONE);
			re3.setVisibility(View.GONE);
			re4.setVisibility(View.GONE);
			a_info.setText(entity.getField("key1"));
		} else if (entity.getField("size2").equals("2")) {
			re1.setVisibility(View.VISIBLE);
			re2.setVisibility(View.VISIBLE);
			re3.setVisibility(View.GONE);
			re4.setVisibility(View.GONE);
			a_info.setText(entity.getField("key1"));
			b_info.setText(entity.getField("key2"));
		} else if (entity.getField("size2").equals("3")) {
			re1.setVisibility(View.VISIBLE);
			re2.setVisibility(View.VISIBLE);
			re3.setVisibility(View.VISIBLE);
			re4.setVisibility(View.GONE);
			a_info.setText(entity.getField("key1"));
			b_info.setText(entity.getField("key2"));
			c_info.setText(entity.getField("key3"));
		} else if (entity.getField("size2").equals("4")) {
			re1.setVisibility(View.VISIBLE);
			re2.setVisibility(View.VISIBLE);
			re3.setVisibility(View.VISIBLE);
			re4.setVisibility(View.VISIBLE);
			a_info.setText(entity.getField("key1"));
			b_info.setText(entity.getField("key2"));
			c_info.setText(entity.getField("key3"));
			d_info.setText(entity.getField("key4"));
		}
		// Must be set before the user can click an option, because each handler dereferences type.
		type = entity.getField("problemType");

	}
	/**
	 * Ticks come from a plain thread sleeping one second per loop, so the countdown runs on
	 * wall-clock sleeps, not on the handler's own timing.
	 */
	private void startRun() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each pass checks isRun first. After it turns false, at most the message from the
				// current pass still reaches the handler.
				while (isRun) {    // 完整的倒计时处理
					try {
						start = true;
						Thread.sleep(1000); // 正常的时间间隔，设置此时间为毫秒
						Message message = Message.obtain();
						message.what = 6;        // 规定数字6：为定时任务使用
						timeHandler.sendMessage(message);    // 发送定时处理任务
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Removes one second and borrows a minute when the seconds go below zero. For example, 3:00
	 * becomes 2:59, and 0:00 becomes -1:59, which is the state timeHandler treats as finished.
	 */
	private void computeTime() {
		mSecond--;


		if (mSecond < 0) {    // 小于0把分钟替换
			min--;
			mSecond = 59;
			if (min < 0) {
				return;

			}
		}


	}

	/**
	 * Back opens the same exit confirmation as the fin button instead of closing the screen. Every
	 * other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {    //监控/拦截/屏蔽返回键
			rlPopupVip2.setVisibility(View.VISIBLE);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning false after showing the popup does not mark the back key as handled by this
		// method.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Stops the timer loop so the thread ends and stops posting to the handler once the
		// activity is gone.
		isRun = false;
		super.onDestroy();
	}

}
