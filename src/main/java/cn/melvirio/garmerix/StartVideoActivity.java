/*
 * Splash screen that plays a bundled video on a SurfaceView and then opens MainActivity. The
 * surface lifecycle drives playback. When the surface is created, the player is bound to it; after
 * a short delay the asset is reloaded, prepared asynchronously and resumed from curIndex. When the
 * surface is destroyed, the current position is saved and playback stops. One second after the
 * video completes the activity hands over to MainActivity with a fade, and onDestroy releases the
 * player.
 */
package cn.melvirio.garmerix;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.base.BaseActivity;

public class StartVideoActivity extends BaseActivity {

	private MediaPlayer player;
	private SurfaceView videoSurface;
	private SurfaceHolder surfaceView;
	/**
	 * Guards the delayed start: surfaceDestroyed sets it to false, so a start posted just before
	 * the surface disappears is dropped.
	 */
	private boolean isSurfaceCreated = false;
	/**
	 * Playback position in ms, saved when the surface is destroyed so playback resumes there when
	 * the surface returns; 0 plays from the beginning.
	 */
	private long curIndex = 0;
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_start_video);
	}
	
	@Override
	public void initView() {
		super.initView();
		videoSurface = (SurfaceView) findViewById(R.id.video);
		player = new MediaPlayer();
		surfaceView = videoSurface.getHolder();
	}
	
	@Override
	public void initData() {
		surfaceView.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				player.setDisplay(holder);
				isSurfaceCreated = true;
				playDelayed();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (player != null && player.isPlaying()) {
					curIndex = player.getCurrentPosition();
					player.stop();
				}
				isSurfaceCreated = false;
			}
		});
	}

	private void playDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isSurfaceCreated) {
					startPlay(curIndex);
				}
			}
		}, 10);
	}

	private void startPlay(final long currentPosition) {
		if (player != null) {
			try {
				// reset puts the player back in its idle state, which setDataSource requires,
				// including after the stop done in surfaceDestroyed.
				player.reset();
				AssetFileDescriptor afd = mActivity.getAssets().openFd("xuexi_splash_video.mp4");
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				player.setDisplay(videoSurface.getHolder());
				player.setLooping(false);
				player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// Seeking before start resumes from the saved position; the long is
						// narrowed to int because MediaPlayer positions are ints.
						player.seekTo((int) currentPosition);
						player.start();
					}
				});
				player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

					}
				});
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(StartVideoActivity.this, MainActivity.class));
								finish();
								overridePendingTransition(R.anim.start_alpha, R.anim.end_alpha);
							}
						}, 1000);
					}
				});
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure opening the asset or setting up the player is printed and reported
				// with a short toast, and nothing here finishes the activity.
				AtyUtils.showShort(mActivity, "播放失败", true);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
