/*
 * Main-thread handler that fills consultSubList's list from paged results. It acts only on message
 * code 0, whose Bundle holds totalpage and a serializable data list. The first such message sets
 * dataList, builds an ECFSimpleAdapter over consult_item with ConsultViewBinder, and adds the
 * footer if more than one page exists. Each later message appends its rows, updates hasMore, and
 * removes the footer when pageIndex equals pageCount.
 */
package com.calbedor.Tc_medical;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.List;

import unnamed.ConsultViewBinder;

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
        // The dialog is hidden before the code check, so every message closes it.
        if(subListActivity.progressDialog.isShowing())
            subListActivity.progressDialog.dismiss();
        if(message.what == 0)
        {
            Bundle bundle = (Bundle)message.obj;
            subListActivity.pageCount = bundle.getInt("totalpage");
            List list = (List)bundle.getSerializable("data");
            // The first message creates the adapter. Later ones append their page's rows to
            // dataList and refresh it.
            if(subListActivity.adapter == null)
            {
                subListActivity.dataList = list;
                // Keys and ids pair by index: as[i] fills view ai[i], so content shows in
                // consultId and sendtime shows in consultContent.
                String as[] = new String[4];
                as[0] = "content";
                as[1] = "outcontent";
                as[2] = "sendtime";
                as[3] = "departmentname";
                int ai[] = new int[4];
                ai[0] = R.id.consultId;
                ai[1] = R.id.doctorId;
                ai[2] = R.id.consultContent;
                ai[3] = R.id.departmentName;
                subListActivity.adapter = new ECFSimpleAdapter(subListActivity.context, subListActivity.dataList, R.layout.consult_item, as, ai);
                // A single page needs no load-more footer: totalpage 1 leaves hasMore false and
                // adds no footer.
                if(subListActivity.pageCount > 1)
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
                if(subListActivity.pageCount == subListActivity.pageIndex && subListActivity.listView.getFooterViewsCount() > 0)
                    subListActivity.listView.removeFooterView(subListActivity.footerView);
                subListActivity.hasMore = subListActivity.pageIndex < subListActivity.pageCount;
                subListActivity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
