/*
 * Drives one consultation chat screen: it either resumes an existing consult named by a dataUri
 * extra or starts a new one after a person is picked from the spinner. Text, photos and voice
 * recordings all end in sendMessage, which inserts a row through PersonContentProvider and asks
 * ConsultService to deliver it. Loaders fill the spinner (id 0) and the message list (id 1), while
 * the listener classes read and write this activity's package-private fields directly. onCreate
 * builds the views and dialogs, and onResume, once per needsLoad, decides which flow runs and
 * attaches the adapters.
 */
package com.calbedor.Tc_medical;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.Tc_medical.dao.PersonContentProvider;
import com.calbedor.Tc_medical.service.ConsultService;
import com.calbedor.Tc_medical.thread.gradeRunnable;
import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.function.PageInstance;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AccountUtils;
import unnamed.FileUtils;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.PopupDialog;

public class TalkActivity extends NewBaseActivity {

	/**
	 * Length of the last recording; sendMessage writes it into every row it inserts, whatever the
	 * restype.
	 */
	long duration;

	boolean recording;

	protected ProgressDialog progressDialog;

	String[] titles;

	RecordTimer recordTimer;

	TalkMessageAdapter messageAdapter;

	PatientCursorAdapter consultAdapter;

	ListView listView;

	TextView emptyText;

	Spinner departmentSpinner;

	TextView helpText;

	/** 确认播放对话框 */
	PopupDialog confirmDialog;

	PopupDialog picDialog, voiceDialog;

	ImageView voiceIcon, sendVoiceButton, sendPicButton,
			voiceStopButton, voiceCancelButton, sendTextButton;

	TextView voiceHint;

	ImageView helpImage;

	ImageView gradeMidImage, gradeBadImage, gradeGoodImage;

	/**
	 * Running grade submission; GradeClickListener cancels it before starting a new one.
	 */
	gradeRunnable gradeTask;

	ImageView hangupButton;

	/** 文字内容显示区域 */
	TextView confirmText;

	ImageView closeImage;
	/** 录音实例 */
	MediaRecorder recorder;
	/** 播放器实例 */
	MediaPlayer player;

	String recordingPath;

	TextView statusText;

	LinearLayout consultLayout, endLayout;

	PlaybackTimer playbackTimer;

	String personId = null;

	String consultId = null;

	String departmentName = null;

	/**
	 * restype given to photos sent from onActivityResult; starts at 1.
	 */
	int sendType = 1;

	int grade;

	String content = "";
	/** 评价 */
	int gradeValue = 0;

	/**
	 * Status column of the loaded consult; loadConsultInfo treats -1 as ended.
	 */
	long consultStatus = 0;

	String hospitalName = "";

	/**
	 * Patient description from onPersonSelected, appended to the first text message.
	 */
	String lastContent = "";

	/**
	 * Cleared by the first sendMessage call. Only that first message can get isfirst = 1, and only
	 * when messageCount is 0.
	 */
	private boolean firstMessage = true;

	/**
	 * Read only by sendMessage: a first send while this is 0 is flagged isfirst.
	 */
	int messageCount = 0;

	Bitmap pendingBitmap = null;

	/**
	 * Handed to each gradeRunnable, which reports through it.
	 */
	public Handler handler = new TalkHandler(this);

	static final int TEXT_TYPE = 0;

	static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_PLAYING = 2;

	static final String TAG = TalkActivity.class.getName();

	/**
	 * Resolved once, when the class loads; takePhoto creates the directory on demand and names
	 * each photo after the current time.
	 */
	private static final File dcimDir = new File(
			Environment.getExternalStorageDirectory() + "/DCIM/Camera");// 拍照的图片保存地址
	private File photoFile;// 临时存放照片

	/**
	 * Request code 3023 is matched in onActivityResult. Only from Honeycomb on is the camera told
	 * to write the full image to photoFile; on older releases the result is expected as a small
	 * bitmap in the returned intent. A device with no camera app lands in the catch and only shows
	 * a toast.
	 */
	protected final void takePhoto() {
		Activity context = TalkActivity.this;
		Intent intent;
		try {
			dcimDir.mkdirs();
			photoFile = new File(dcimDir, "IMG" + System.currentTimeMillis()
					+ ".jpg");
			intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE, null);
			if (getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			}
			startActivityForResult(intent, 3023);
		} catch (ActivityNotFoundException e) {
			Toast toast = Toast.makeText(context, "没有发现拍照程序，请确认手机是否有拍照功能！", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			String fileName = null;
			switch (requestCode) {
			case 3023: {
				// Pre-Honeycomb with no returned Uri: the camera's thumbnail bitmap is scaled up
				// to the configured screen size.
				if (getSdkVersion() < Build.VERSION_CODES.HONEYCOMB
						&& (data == null || data.getData() == null)) {
					try {
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						int screenWidth = AppConfig.screenWidth;
						int screenHeight = AppConfig.screenHeight;

						// 生成小图
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						// Each axis is scaled on its own, so the aspect ratio is not kept: a
						// 200x100 thumbnail gives factors 6.0 and 9.0 and becomes 1200x900.
						float scaleWidth = ((float) screenWidth) / width;
						float scaleHeight = ((float) screenHeight) / height;
						Matrix matrix = new Matrix();
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
								width, height, matrix, true);
						// createBitmap can hand back the source itself; the source is recycled
						// only when a new bitmap was made, so the one being saved is not recycled
						// early.
						if (!newBitmap.equals(bitmap)) {
							ImageUtils.recycleBitmap(bitmap);
						} else {
							newBitmap = bitmap;
						}
						fileName = saveBitmap(newBitmap);
						ImageUtils.recycleBitmap(newBitmap);
					} catch (Exception e) {
						showToast("获取图片失败，请重试!");
					}
				} else {
					Bitmap bm = null;
					// With no Uri in the result, the full-size image is read from the photoFile
					// set in takePhoto; a null photoFile means no capture was started in this
					// instance.
					if (data == null || data.getData() == null) {
						if (photoFile == null) {
							showToast("获取图片失败，请重试!");
							break;
						}
						bm = ImageUtils.decodeAndZoom(
								photoFile.getAbsolutePath(), AppConfig.screenWidth,
								AppConfig.screenHeight);
					} else {
						bm = ImageUtils.decodeAndZoom(
								data.getDataString().replaceAll("file://", ""),
								AppConfig.screenWidth, AppConfig.screenHeight);
					}
					if (bm == null) {
						showToast("获取图片失败，请重试!");
						break;
					}
					fileName = saveBitmap(bm);
					ImageUtils.recycleBitmap(bm);
				}

				// saveBitmap returns a path even when writing failed, so the file is checked
				// before anything is sent.
				if (fileName != null && FileUtils.fileExists(fileName)) {
					Logger.info(TAG, "postFile=" + fileName);
					sendMessage(fileName, sendType);
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/** 显示处理结果 */
	void showResult(String result) {
		showToast(result);
	}

	/** 评价图标恢复未选状态 */
	void clearGradeSelection() {
		gradeGoodImage.setBackgroundResource(R.drawable.good_normal);
		gradeMidImage.setBackgroundResource(R.drawable.middle_normal);
		gradeBadImage.setBackgroundResource(R.drawable.bad_normal);
	}

	/** 停止播放 */
	void stopPlaying() {
		try {
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
		} catch (Exception e) {
		}
	}

	/** 选中咨询对象后建立会话并加载消息 */
	void onPersonSelected(int position) {
		// Runs only the first time a person is chosen; later selections keep the session already
		// built. The id is the adapter row id, then @, then the account domain, e.g. row 42 gives
		// 42@ followed by the domain.
		if (personId == null) {
			personId = String.valueOf(consultAdapter.getItemId(position)) + "@"
					+ AccountUtils.getDomain(context);
			// A consultId set earlier is kept; otherwise a fresh random UUID names the new
			// consult.
			if (consultId == null) {
				consultId = UUID.randomUUID().toString();
			}
			lastContent = consultAdapter.describePatient(position);
			// Starts the message loader (id 1) with no argument bundle.
			loadConsults(null);
		}
	}

	/** 播放语音 */
	void startPlaying(String path) {
		// Releases any earlier player first so only one plays at a time.
		stopPlaying();
		player = new MediaPlayer();
		try {
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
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

	/** 以第一条消息的记录创建咨询任务 */
	void startConsultTask() {
		Cursor cursor = messageAdapter.getCursor();
		// Does nothing while the message list has no rows; otherwise the first row's _id and
		// consultid go to a new GradeSubmitDialog.
		if (cursor != null && cursor.moveToPosition(0)) {
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String rowConsultId = cursor.getString(cursor
					.getColumnIndex("consultid"));
			new GradeSubmitDialog(this, this, id, rowConsultId);
		}
	}

	/** 开始录音 */
	void startRecording(String path) {
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: audio source, then output format, then output file and
		// encoder, then prepare and start. AMR_NB is used for both the container and the encoder.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setOutputFile(path);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			recorder.prepare();
		} catch (IOException e) {
			Logger.error(TAG, "prepare() failed");
			recorder.release();
			recorder = null;
			return;
		}
		recorder.start();
	}

	/** 停止录音 */
	public final void stopRecording() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		// The flag and the toggle icon are reset even when no recorder was running.
		recording = false;
		voiceCancelButton.setImageResource(R.drawable.dialog_record_start_image);
	}

	final void sendMessage(String content, int restype) {
		ContentValues cv = new ContentValues();
		// isfirst becomes 1 only on the activity's first send, and only while messageCount is
		// still 0. A first send with messageCount 3 still clears firstMessage but stores 0, and no
		// later send can become 1.
		int isfirst = 0;

		if (firstMessage) {
			firstMessage = false;
			if (messageCount == 0) {
				isfirst = 1;
			}
		}
		cv.put("remoteid", "");
		cv.put("consultid", consultId);
		cv.put("personid", personId);
		cv.put("personname", "");
		cv.put("personimage", "");
		cv.put("departmentname", departmentName);
		// For a first message with restype 0 (the value of TEXT_TYPE), the patient description
		// from onPersonSelected is appended to the typed text.
		if (isfirst == 1 && restype == 0) {// 第一条消息且 restype 为 0 时附加内容
			cv.put("content", content + lastContent);
		} else {
			cv.put("content", content);
		}
		cv.put("duration", duration);
		cv.put("sendtime", System.currentTimeMillis());
		cv.put("restype", restype);
		// sendstatus and status both start at 0 for a fresh row.
		cv.put("sendstatus", 0);
		cv.put("status", 0);
		cv.put("direct", 0);// 发出
		cv.put("isfirst", isfirst);

		Uri result = getContentResolver().insert(
				PersonContentProvider.consultUri, cv);

		// A null Uri means the provider stored no row, so nothing is handed to the service.
		if (null != result) {
			Intent intent = new Intent(context, ConsultService.class);
			// cmd 1, together with the new row's Uri, asks ConsultService to process that stored
			// message.
			intent.putExtra("cmd", 1);
			intent.putExtra("dataUri", result);
			startService(intent);
		} else {
			showToast("问题提交失败！");
		}
		// The spinner is hidden after every attempt, successful or not, so the person can no
		// longer be changed from here.
		departmentSpinner.setVisibility(View.GONE);
	}

	/**
	 * Builds the voice dialog: one grid cell per entry of the voiceTypesTitle array, plus the
	 * icon, hint and two button fields that the record listeners use. Those fields stay null until
	 * this runs, which onCreate does once.
	 */
	private PopupDialog createVoiceDialog() {
		PopupDialog dialog = new PopupDialog(this.context);
		View innerLayout = getLayoutInflater()
				.inflate(R.layout.voice_dlg, null);
		GridView gridView = (GridView) innerLayout.findViewById(R.id.gridView);

		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		String[] vs = getResources().getStringArray(R.array.voiceTypesTitle);
		for (int i = 0; i < vs.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("voicetype", vs[i]);
			dataList.add(map);
		}
		ECFSimpleAdapter gridAdapter = new ECFSimpleAdapter(this.context, dataList,
				R.layout.voice_dlg_grid_item, new String[] { "voicetype" },
				new int[] { R.id.voicetype });
		gridView.setAdapter(gridAdapter);

		voiceIcon = (ImageView) innerLayout.findViewById(R.id.voiceIcon);
		voiceHint = (TextView) innerLayout.findViewById(R.id.voiceHint);

		voiceStopButton = (ImageView) innerLayout
				.findViewById(R.id.voiceStopButton);
		voiceStopButton.setOnClickListener(new CancelRecordClickListener(this));

		voiceCancelButton = (ImageView) innerLayout
				.findViewById(R.id.voiceCancelButton);
		voiceCancelButton
				.setOnClickListener(new RecordToggleClickListener(this));
		dialog.setContentView(innerLayout);
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before any findViewById below; initViews and
		// updateButtonBackgrounds are inherited setup steps.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		initViews();
		updateButtonBackgrounds();

		emptyText = (TextView) findViewById(R.id.emptyText);
		// 初始化提示文件
		titles = getResources().getStringArray(
				R.array.pic_thirdarr);
		// 创建图片选择对话框
		picDialog = new PopupDialog(this.context);
		View picLayout = getLayoutInflater().inflate(R.layout.category_dlg,
				null);
		GridView picGrid = (GridView) picLayout.findViewById(R.id.gridView);
		List<Map<String, Object>> picDataList = new ArrayList<Map<String, Object>>();
		// Picture grid cells use the drawables report_pic1 to report_pic6, looked up by name; a
		// missing name resolves to 0.
		for (int i = 1; i <= 6; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic",
					context.getResources().getIdentifier("report_pic" + i, "drawable",
							context.getPackageName()));
			picDataList.add(map);
		}
		ECFSimpleAdapter picGridAdapter = new ECFSimpleAdapter(this.context,
				picDataList, R.layout.category_grid_item,
				new String[] { "pic" }, new int[] { R.id.pic });
		picGrid.setAdapter(picGridAdapter);
		picGrid.setOnItemClickListener(new SdCardItemClickListener(this));
		picDialog.setContentView(picLayout);

		voiceDialog = createVoiceDialog();

		confirmDialog = new PopupDialog(this.context);
		View playDialogLayout = getLayoutInflater().inflate(R.layout.voice_play_dialog,
				null);
		confirmText = (TextView) playDialogLayout.findViewById(R.id.title);
		closeImage = (ImageView) playDialogLayout.findViewById(R.id.close);
		closeImage.setOnClickListener(new StopPlaybackClickListener(this));
		confirmDialog.setContentView(playDialogLayout);

		endLayout = (LinearLayout) findViewById(R.id.endLayout);
		consultLayout = (LinearLayout) findViewById(R.id.consultLayout);

		departmentSpinner = (Spinner) findViewById(R.id.departmentSpinner);
		consultAdapter = new PatientCursorAdapter(this);
		departmentSpinner.setAdapter(consultAdapter);
		departmentSpinner
				.setOnItemSelectedListener(new FilterSelectedListener(this));

		String objectUrl = PageInstance.objectUrl;
		// Created with empty column mappings. It is attached to listView only in onResume, after
		// any footer is added, because older ListView releases reject addFooterView after
		// setAdapter.
		messageAdapter = new TalkMessageAdapter(this, this.context, new String[] {},
				new int[] {});
		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new MessageItemClickListener(this));

		sendPicButton = (ImageView) findViewById(R.id.sendPicButton);
		sendPicButton.setOnClickListener(new OpenListClickListener(this));

		sendVoiceButton = (ImageView) findViewById(R.id.sendVoiceButton);
		sendVoiceButton.setOnClickListener(new OpenRecordDialogClickListener(
				this));

		sendTextButton = (ImageView) findViewById(R.id.sendTextButton);
		sendTextButton.setOnClickListener(new SendTextClickListener(this));

		statusText = (TextView) findViewById(R.id.statusText);

		gradeBadImage = (ImageView) findViewById(R.id.gradeBad);
		gradeMidImage = (ImageView) findViewById(R.id.gradeMid);
		gradeGoodImage = (ImageView) findViewById(R.id.gradeGood);
		gradeBadImage.setOnClickListener(new RateBadClickListener(this));
		gradeMidImage.setOnClickListener(new RateMiddleClickListener(this));
		gradeGoodImage.setOnClickListener(new RateGoodClickListener(this));

		hangupButton = (ImageView) findViewById(R.id.hangup);
		// Hidden until the consult ends; EndConsultClickListener and loadConsultInfo make it
		// visible.
		hangupButton.setVisibility(View.GONE);
		hangupButton.setImageResource(R.drawable.istips);
		hangupButton.setOnClickListener(new GradeClickListener(this));
	}

	/**
	 * Parses the legacy SDK string; a non-numeric value yields 0, which every caller here treats
	 * as older than Honeycomb.
	 */
	private static int getSdkVersion() {
		int locRelease = 0;
		try {
			locRelease = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return locRelease;
	}

	private static String saveBitmap(Bitmap bitmap) {
		// cacheDir is joined with no separator, so it must end with one for the file to land
		// inside it; the file name is the current time in milliseconds.
		File file = new File(AppConfig.cacheDir + System.currentTimeMillis()
				+ ".jpg");
		FileUtils.deleteFile(file.getAbsolutePath());
		try {
			file.createNewFile();
			BufferedOutputStream bos;
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// Written as JPEG at quality 100; an IOException is only printed, and the path is
			// still returned.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	private void loadConsults(Bundle bundle) {
		// initLoader reuses an existing loader 1 instead of restarting it, so later calls keep the
		// first bundle.
		getSupportLoaderManager().initLoader(1, bundle,
				new TalkLoaderCallbacks(this));
	}

	/**
	 * Re-reads the consult row named by the dataUri extra, which must be present, and shows its
	 * state. An ended consult (status -1) switches to endLayout and shows the hang-up button only
	 * while it is ungraded. Grades 1, 2 and 3 select the bad, middle and good icon; 0 clears all
	 * three; any other value leaves the icons as they were.
	 */
	public final void loadConsultInfo() {
		Bundle bundle = getIntent().getExtras();
		Uri dataUri = (Uri) bundle.getParcelable("dataUri");
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(dataUri, null, null, null, null);
		if (null != cursor && cursor.moveToFirst()) {
			if (cursor.moveToPosition(0)) {
				gradeValue = cursor.getInt(cursor.getColumnIndex("grade"));
				consultStatus = cursor.getLong(cursor.getColumnIndex("status"));
				hospitalName = cursor.getString(cursor
						.getColumnIndex("departmentname"));
				if (consultStatus == -1) {// 已经结束
					consultLayout.setVisibility(View.GONE);
					endLayout.setVisibility(View.VISIBLE);
					if (gradeValue == 0) {
						hangupButton.setVisibility(View.VISIBLE);
					} else {
						hangupButton.setVisibility(View.GONE);
					}
				} else {
					consultLayout.setVisibility(View.VISIBLE);
					endLayout.setVisibility(View.GONE);
				}
				if (gradeValue == 0) {
					clearGradeSelection();
				} else if (gradeValue == 1) {
					gradeGoodImage
							.setBackgroundResource(R.drawable.good_normal);
					gradeMidImage
							.setBackgroundResource(R.drawable.middle_normal);
					gradeBadImage
							.setBackgroundResource(R.drawable.bad_selected);
				} else if (gradeValue == 2) {
					gradeGoodImage
							.setBackgroundResource(R.drawable.good_normal);
					gradeMidImage
							.setBackgroundResource(R.drawable.middle_selected);
					gradeBadImage.setBackgroundResource(R.drawable.bad_normal);
				} else if (gradeValue == 3) {
					gradeGoodImage
							.setBackgroundResource(R.drawable.good_selected);
					gradeMidImage
							.setBackgroundResource(R.drawable.middle_normal);
					gradeBadImage.setBackgroundResource(R.drawable.bad_normal);
				}
			}
		}
		if (null != cursor) {
			cursor.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needsLoad, inherited, makes this block run once; it is cleared first so a later resume
		// skips it.
		if (needsLoad) {
			needsLoad = false;
			// Defaults for an open consult; loadConsultInfo may replace them below.
			consultLayout.setVisibility(View.VISIBLE);
			endLayout.setVisibility(View.GONE);
			Bundle extras = getIntent().getExtras();
			emptyText.setVisibility(View.VISIBLE);
			// With dataUri this resumes an existing consult; without it a new consult starts from
			// the person spinner.
			if (extras.containsKey("dataUri")) {
				Uri dataUri = (Uri) extras.getParcelable("dataUri");
				Cursor cursor = getContentResolver().query(dataUri, null, null,
						null, null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						if (cursor.moveToPosition(0)) {
							// loadConsultInfo runs its own query on the same Uri before the ids
							// are read from this cursor.
							loadConsultInfo();
							emptyText.setVisibility(View.GONE);
							departmentName = cursor.getString(cursor
									.getColumnIndex("departmentname"));
							personId = cursor.getString(cursor
									.getColumnIndex("personid"));
							consultId = cursor.getString(cursor
									.getColumnIndex("consultid"));
							departmentSpinner.setVisibility(View.GONE);
							View layout = getLayoutInflater().inflate(
									R.layout.talk_header, null);
							helpText = (TextView) layout
									.findViewById(R.id.tipscontent);
							helpText.setText("医生在中医健康指南的咨询服务仅为建议，不能作为您诊疗的依据。具体诊疗请前往示例诊所（"
									+ hospitalName
									+ "），在医生指导下进行。谢谢！");
							helpImage = (ImageView) layout
									.findViewById(R.id.istips);
							helpImage.setOnClickListener(new EndConsultClickListener(
									this));
							// The disclaimer with the hospital name goes in as a footer before
							// setAdapter; tapping its icon ends the consult.
							listView.addFooterView(layout);
							listView.setAdapter(messageAdapter);
							// The extras are passed to loader 1 as its argument bundle.
							loadConsults(extras);
						}
					}
					cursor.close();
				}
			} else {
				departmentSpinner.setVisibility(View.VISIBLE);
				departmentName = extras.getString("department");
				listView.setAdapter(messageAdapter);
				// Loader 0 fills the person spinner through PersonLoaderCallbacks.
				getSupportLoaderManager().initLoader(
						0, null,
						new PersonLoaderCallbacks(this));
			}
		}
	}
}
