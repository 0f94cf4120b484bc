/*
 * Unfiltered paged consult list with six department buttons. Loading, paging at the last row while
 * hasMore is set, and opening TalkLogActivity on a row tap work as in consultSubList, except the
 * request's department is an empty string. A department button opens consultSubList with its
 * department name.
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

import com.calbedor.Tc_medical.thread.ConsultListRunnable;
import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.List;
import java.util.Map;

public class consultmain extends NewBaseActivity implements View.OnClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener{

	static int pageSize = 10;
	ImageView[] departmentButtons = null;
	
	protected ListView listView;
	protected ProgressDialog progressDialog = null;
	protected View footerView;
	
	protected boolean hasMore=false;
	int pageIndex = 1;
	int pageCount = 0; 
	List<Map<String, Object>> dataList = null;
	ECFSimpleAdapter adapter = null;
	ConsultListRunnable loadTask = null;
	
	private Handler handler = new ConsultMainHandler(this);
	
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
        
		setContentView(R.layout.consult_main);
		
		initViews();
		updateButtonBackgrounds();
		
		listView = (ListView)findViewById(R.id.consult_listview);
		
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setIndeterminate(false);
        
        // Six buttons, matched by index to the first six entries of R.array.departments, which
        // must hold at least six names.
        departmentButtons = new ImageView[6];
        String[] departments = getResources().getStringArray(R.array.departments);
        for(int i=1;i<=departmentButtons.length;i++){
        	// Looks the view id up by name. For example, i=3 finds consultmain_img_depart3 and
        	// stores it at index 2, tagged with departments[2].
        	int   imgID = getResources().getIdentifier("consultmain_img_depart"+i,"id",this.context.getPackageName());
        	departmentButtons[i-1]=(ImageView) findViewById(imgID);
        	departmentButtons[i-1].setTag(departments[i-1]);
        	departmentButtons[i-1].setOnClickListener(this);
        }
        
		//加载显示图片
		this.footerView = this.getLayoutInflater().inflate(R.layout.list_footer, null);
		this.footerView.setTag("NoEnabled");

		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);

		
		loadConsults();
	}
	
	private void loadConsults(){
		progressDialog.show();
		progressDialog.setContentView(R.layout.loading_process_dialog_anim);
		if(loadTask!=null){
			loadTask.cancel();
			loadTask = null;
		}
		loadTask = new ConsultListRunnable("", pageIndex,pageSize,this.context,handler);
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
			// An empty list reports all zeros. Skipping it keeps 0 + 0 == 0 from counting as the
			// last row and loading page 2.
			if(firstVisibleItem==0&&visibleItemCount==0&&totalItemCount==0)
			{
			}
			else
			{
			int lastItem = firstVisibleItem + visibleItemCount ;
			if (lastItem == totalItemCount){
				//有更多记录才进行更新
				if(this.hasMore){
					// Reset first, because onScroll fires repeatedly while the last row stays
					// visible and each call would otherwise start another page.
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
	public void onClick(View arg0) {
		// The view's tag, set in onCreate, is the department name. It is handed on as the
		// department extra that consultSubList loads and shows as its title.
		Intent intent1 = new Intent(context,consultSubList.class);
		//向另一Activity传递数据		            
		intent1.putExtra("department",arg0.getTag().toString() );
		startActivity(intent1);	
	}

}
