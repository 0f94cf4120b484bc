package com.calbedor.Tc_medical;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.function.AppConfig;

import java.util.List;

import unnamed.ConsultViewBinder;

/**
 * Builds or refreshes the consultation sub-list from a Bundle in code 0. Other codes only dismiss
 * the progress dialog.
 */
final class ConsultSubListHandler extends Handler
{

    final consultSubList subListActivity;

    ConsultSubListHandler(consultSubList consultsublist)
    {
        super();
        subListActivity = consultsublist;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(subListActivity.progressDialog.isShowing())
            subListActivity.progressDialog.dismiss();
        if(message.what == 0)
        {
            Bundle bundle = (Bundle)message.obj;
            // itemCount holds the page count from "totalpage", not the number of rows.
            subListActivity.itemCount = bundle.getInt("totalpage");
            List list = (List)bundle.getSerializable("data");
            // The first message creates the adapter. Later ones append their page's rows to
            // dataList and refresh it.
            if(subListActivity.adapter == null)
            {
                subListActivity.dataList = list;
                consultSubList owner = subListActivity;
                Context context = subListActivity.context;
                List list1 = subListActivity.dataList;
                // The four keys and four view ids pair by index, so both arrays must keep the same
                // length and order.
                String as[] = new String[4];
                as[0] = "content";
                as[1] = "outcontent";
                as[2] = "sendtime";
                as[3] = "departmentname";
                String s = AppConfig.picCacheDir;
                int ai[] = new int[4];
                ai[0] = 0x7f080012;
                ai[1] = 0x7f080013;
                ai[2] = 0x7f080014;
                ai[3] = 0x7f080015;
                owner.adapter = new ECFSimpleAdapter(context, list1, 0x7f030008, as, ai);
                // The footer is added only when there is more than one page, and before
                // setAdapter.
                if(subListActivity.itemCount > 1)
                {
                    subListActivity.listView.addFooterView(subListActivity.footerView);
                    subListActivity.hasMore = true;
                } else
                {
                    subListActivity.hasMore = false;
                }
                subListActivity.adapter.setViewBinder(new ConsultViewBinder());
                subListActivity.listView.setAdapter(subListActivity.adapter);
            } else
            {
                subListActivity.dataList.addAll(list);
                // The footer is removed once pageIndex reaches the page count.
                if(subListActivity.itemCount == subListActivity.pageIndex && subListActivity.listView.getFooterViewsCount() > 0)
                    subListActivity.listView.removeFooterView(subListActivity.footerView);
                subListActivity.hasMore = subListActivity.pageIndex < subListActivity.itemCount;
                subListActivity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
