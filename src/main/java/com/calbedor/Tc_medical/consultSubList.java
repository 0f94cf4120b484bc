/*
 * Paged consult list for the department named by the department intent extra. loadConsults shows
 * the progress dialog and runs a ConsultListRunnable on a new thread for pageIndex and pageSize,
 * passing it the handler for its result. Reaching the last row fetches the next page while hasMore
 * is set. Tapping a row opens TalkLogActivity with that row's consultid. onResume puts the
 * department name in the title.
 */
package com.calbedor.Tc_medical;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.Tc_medical.thread.ConsultListRunnable;
import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.List;
import java.util.Map;

public class consultSubList extends NewBaseActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{

	static int pageSize = 10;
	
	protected ListView listView;
	protected ProgressDialog progressDialog = null;
	protected View footerView;
	
	ImageView  headerButton;
	ImageView  backButton2;
	TextView   titleText;
	
	
	/**
	 * Starts false, so no scroll-triggered load can start before a page result has been handled.
	 */
	protected boolean hasMore=false;
	int pageIndex = 1;
	int pageCount = 0; 
	List<Map<String, Object>> dataList = null;
	ECFSimpleAdapter adapter = null;
	ConsultListRunnable loadTask = null;

	
	private Handler handler = new ConsultSubListHandler(this);
	
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
        
		setContentView(R.layout.consult_child_list);
		
		initViews();
		updateButtonBackgrounds();
     	
     	headerButton=(ImageView) findViewById(R.id.header_btn_ask);
     	headerButton.setVisibility(View.VISIBLE);
        headerButton.setImageResource(R.drawable.ec_header_btn_plus);
        headerButton.setOnClickListener(new ConsultSubListAskClickListener(this));
     	
        backButton2=(ImageView) findViewById(R.id.header_btn_person);   
    	backButton2.setOnClickListener(new ConsultSubListPersonClickListener(this));
    	
     	titleText=(TextView) findViewById(R.id.header_title_text);     
     	
		listView = (ListView)findViewById(R.id.consult_listview);
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		
		//加载显示图片
		this.footerView = this.getLayoutInflater().inflate(R.layout.list_footer, null);
		this.footerView.setTag("NoEnabled");
		
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		loadConsults();
	}
	
	private void loadConsults(){
		progressDialog.show();
		// Called after show so the dialog's own layout, set up on first show, does not replace the
		// loading animation.
		progressDialog.setContentView(R.layout.loading_process_dialog_anim);
		// Any earlier load is cancelled and dropped, so loadTask only refers to the latest
		// request.
		if(loadTask!=null){
			loadTask.cancel();
			loadTask = null;
		}
		String department = this.getIntent().getStringExtra("department");
		// Read on every load, so later pages use the same department as the first.
		loadTask = new ConsultListRunnable(department,pageIndex,pageSize,this.context,handler);
		new Thread(loadTask).start();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
       Intent intent1 = new Intent(context,TalkLogActivity.class);
       
       //向另一Activity传递数据		            
       intent1.putExtra("consultid",dataList.get(index).get("consultid").toString() );
       startActivity(intent1);	
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			// An empty or not yet laid-out list reports all zeros. Skipping that case keeps 0 + 0
			// == 0 from looking like the last row and loading page 2.
			if(firstVisibleItem==0&&visibleItemCount==0&&totalItemCount==0)
			{
			}
			else
			{
			int lastItem = firstVisibleItem + visibleItemCount ;
			// With rows 5 to 14 visible out of 15, 5 + 10 = 15, so the end has been reached.
			if (lastItem == totalItemCount){
				//有更多记录才进行更新
				if(this.hasMore){
					// Cleared before loading so repeated scroll callbacks at the bottom start only
					// one load. The handler sets it again while pages remain.
					hasMore = false; 
					pageIndex++;
					loadConsults();
				}
			}
			}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
	
	@Override
	protected void onResume(){
		super.onResume();

		// needsLoad comes from NewBaseActivity. Clearing it means the title is written only on the
		// first resume after the flag is set.
		if(this.needsLoad){
			this.needsLoad = false;
			String department = this.getIntent().getStringExtra("department");
			titleText.setText(department);
		}
	}
	
}
