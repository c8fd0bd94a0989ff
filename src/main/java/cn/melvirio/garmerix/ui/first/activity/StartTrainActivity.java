/*
 * Plays a training video whose id, title, cover and URL come in as Intent extras. Playback starts
 * automatically shortly after initData. VideoEvents from the bus drive a seconds countdown, a
 * circular progress bar and the play/pause icon. The duration field is set by the start event and
 * read by the progress event. When playback ends, the finished course is reported to the server.
 * On success a TrainEvent is posted and a non-cancelable dialog returns RESULT_OK on confirm.
 * isFinish decides whether the start button restarts the video or toggles it.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseVideoActivity;
import cn.melvirio.garmerix.event.TrainEvent;
import cn.melvirio.garmerix.event.VideoEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.widget.CustomCircleProgressBar;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;

import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

// 开始训练
public class StartTrainActivity extends BaseVideoActivity {

	@Override
	public void initIntent(Intent intent) {
		// id is needed for the completion request; title, video_img and video are only displayed
		// or played.
		id = intent.getStringExtra("id");
		if (TextUtils.isEmpty(id)) {
			finish();
		}
		title = intent.getStringExtra("title");
		video_img = intent.getStringExtra("video_img");
		video = intent.getStringExtra("video");
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_start_train);
	}

	private RelativeLayout rl_video;
	private JZVideoPlayerStandard videoPlayer;
	private TextView tv_title;
	private TextView tv_seconds;
	private CustomCircleProgressBar progressBar;
	private ImageView iv_start;
	@Override
	public void initView() {
		rl_video = (RelativeLayout) findViewById(R.id.rl_video);
		AtyUtils.setPaddingTop(mActivity, rl_video);
		videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_seconds = (TextView) findViewById(R.id.tv_seconds);
		progressBar = (CustomCircleProgressBar) findViewById(R.id.progressBar);
		iv_start = (ImageView) findViewById(R.id.iv_start);
		iv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After the video has ended, a tap restarts it. Otherwise the tap is forwarded to
				// the player's own start control to toggle play and pause, and the icon follows
				// JZMediaManager.isPlaying.
				if (isFinish) {
					isFinish = false;
					videoPlayer.startVideo();
				} else {
					videoPlayer.onClick(videoPlayer.findViewById(R.id.start));
					if (JZMediaManager.isPlaying()) {
						iv_start.setImageResource(R.drawable.pause_train);
					} else {
						iv_start.setImageResource(R.drawable.start_train);
					}
				}
			}
		});
	}

	private String id;
	private String title;
	private String video_img;
	private String video;
	@Override
	public void initData() {
		tv_title.setText(title);
		// 设置视频内容
		MyApplication.imageLoader.loadImage("" + API.getImageCover(video_img), videoPlayer.thumbImageView);
		videoPlayer.setUp(initPath("" + video), 0, "");
		rl_video.setVisibility(View.VISIBLE);
		// Starts playback on its own 1000 ms after initData, without needing a tap.
		rl_video.postDelayed(new Runnable() {
			@Override
			public void run() {
				isFinish = false;
				videoPlayer.startVideo();
			}
		}, 1000);
	}

	/**
	 * Total length in whole seconds from the type 1 event. While it is still 0, type 2 events skip
	 * the countdown and bar update.
	 */
	private long duration;
	@Subscribe
	public void updateVideoEvent(VideoEvent event) {
		switch (event.type) {
		case 1:// 开始
			// Integer division drops the milliseconds, so 65999 ms becomes 65 seconds.
			duration = event.duration / 1000;
			tv_seconds.setText((int) duration + "″");
			progressBar.setMaxProgress((int) duration);
			break;
		case 2:// 进度
			if (JZMediaManager.isPlaying()) {
				iv_start.setImageResource(R.drawable.pause_train);
			} else {
				iv_start.setImageResource(R.drawable.start_train);
			}
			if (duration > 0) {
				long progress = event.duration / 1000;
				tv_seconds.setText((int) (duration - progress) + "″");
				progressBar.setProgress((int) progress);
			}
			break;
		case 3:// 结束
			// Marks the run as ended so the next start tap calls startVideo instead of toggling.
			// The countdown and bar are forced to their end values before the completion is
			// reported.
			isFinish = true;
			tv_seconds.setText("0″");
			progressBar.setProgress((int) duration);
			iv_start.setImageResource(R.drawable.start_train);
			finishTrain();
			break;
		}
	}

	private boolean isFinish;
	private void finishTrain() {
		showLoading("正在结束训练...");
		// Request parameters are the user token map plus the course id and the user id.
		Map<String, String> params = API.getUserTokenMap();
		params.put("courseId", id);
		params.put("xxgfUserId", API.getUserId());
		ZmVolley.request(new ZmStringRequest("http://www.app-server.example/jeesite/app/xxgf/userCourse/study", params, new VolleySuccessListener(this, "结束训练", 2) {
			@Override
			public void onSuccessResponse(String response) {
				// Notifies bus subscribers of the finished training before the dialog appears.
				BusProvider.getInstance().post(new TrainEvent(1));
				DefaultHintDialog dialogHint = new DefaultHintDialog(mActivity);
				// The dialog cannot be dismissed, so the confirm button, which sets RESULT_OK and
				// finishes, is the only way out.
				dialogHint.dialog.setCancelable(false);
				dialogHint.showHintDialog1("恭喜你完成本次训练", new ConfirmHintDialogListener() {
					@Override
					public void clickConfirmButton() {
						setResult(RESULT_OK, new Intent());
						finish();
					}
				});
			}
		}, new VolleyErrorListener(this, "结束训练", "结束训练失败，请稍后再试！")), REQUEST_TAG);
	}
}
