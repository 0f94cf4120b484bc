/*
 * Shows a read-only log of one consult, fetched by id on a background thread, with voice playback
 * from the list. onCreate builds the play dialog, the progress dialog and the adapter over
 * records. onResume, once per needsLoad, starts a ConsultByIdRunnable that reports back through
 * handler.
 */
package com.calbedor.Tc_medical;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.Tc_medical.thread.ConsultByIdRunnable;
import com.calbedor.function.PageInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PopupDialog;

public class TalkLogActivity extends NewBaseActivity {

	String[] titles;

	private static final String TAG = TalkLogActivity.class.getName();

	TextView titleText;

	PopupDialog confirmDialog;

	TalkLogAdapter messageAdapter;

	ListView listView;

	ImageView closeButton;

	MediaPlayer player;

	TalkLogCountDownTimer playbackTimer;

	String personId = null, consultId = null, departmentName = null;

	ConsultByIdRunnable consultTask = null;

	protected ProgressDialog progressDialog = null;

	List<Map<String, Object>> records = null;

	private Handler handler = new LogListHandler(this);

	/** 停止播放 */
	void stopPlaying() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/** 播放语音 */
	void startPlaying(String path) {
		// Does not call stopPlaying itself, so any previous player must be stopped before this is
		// called.
		player = new MediaPlayer();
		try {
			player.setOnCompletionListener(new TalkLogCompletionListener(this));
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talklog);
		initViews();
		updateButtonBackgrounds();
		// Created here but shown only in onResume, when a consultid extra is present.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		// The same list instance is handed to the adapter below.
		this.records = new ArrayList<Map<String, Object>>();

		titles = getResources().getStringArray(R.array.pic_thirdarr);
		Context context = this.context;
		confirmDialog = new PopupDialog(context);
		View dialogLayout = getLayoutInflater().inflate(R.layout.voice_play_dialog,
				null);
		titleText = (TextView) dialogLayout.findViewById(R.id.title);
		closeButton = (ImageView) dialogLayout.findViewById(R.id.close);
		closeButton.setOnClickListener(new TalkLogCloseClickListener(this));
		confirmDialog.setContentView(dialogLayout);
		String objectUrl = PageInstance.objectUrl;
		messageAdapter = new TalkLogAdapter(this, context, records,
				new String[] {},
				new int[] {});
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new TalkLogItemClickListener(this));
		listView.setAdapter(messageAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needsLoad, inherited, is cleared first so the fetch runs only once.
		if (needsLoad) {
			needsLoad = false;
			Bundle extras = getIntent().getExtras();
			// Without a consultid extra nothing is fetched.
			if (extras.containsKey("consultid")) {
				progressDialog.show();
				// The layout is set after show(), replacing the one that show() built.
				progressDialog.setContentView(R.layout.loading_process_dialog_anim);
				// A previous fetch is cancelled before the new one starts.
				if (null != consultTask) {
					consultTask.cancel();
				}
				consultTask=new ConsultByIdRunnable(extras.getString("consultid"), context,
						handler);
				new Thread(consultTask).start();
			}
		}
	}
}
