/*
 * Main-thread handler that shows the consult list pages in consultmain. Only message code 0 is
 * acted on, and its Bundle carries totalpage and a serializable data list. The first such message
 * builds an ECFSimpleAdapter that maps four row keys to four views of consult_item, binds through
 * ConsultViewBinder, and adds the footer only when more than one page exists. Later messages
 * append rows and drop the footer once pageIndex reaches pageCount.
 */
package com.calbedor.Tc_medical;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.List;

import unnamed.ConsultViewBinder;

final class ConsultMainHandler extends Handler
{

    final consultmain consultActivity;

    ConsultMainHandler(consultmain consultmain1)
    {
        super();
        consultActivity = consultmain1;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The dialog is hidden for every message, including those whose code is not 0.
        if(consultActivity.progressDialog.isShowing())
            consultActivity.progressDialog.dismiss();
        if(message.what == 0)
        {
            Bundle bundle = (Bundle)message.obj;
            consultActivity.pageCount = bundle.getInt("totalpage");
            List list = (List)bundle.getSerializable("data");
            // The first message creates the adapter. Later ones append their page's rows to
            // dataList and refresh it.
            if(consultActivity.adapter == null)
            {
                consultActivity.dataList = list;
                // Key order matters. Each key fills the view at the same index of ai, so content
                // goes to consultId and departmentname goes to departmentName.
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
                consultActivity.adapter = new ECFSimpleAdapter(consultActivity.context, consultActivity.dataList, R.layout.consult_item, as, ai);
                if(consultActivity.pageCount > 1)
                {
                    consultActivity.listView.addFooterView(consultActivity.footerView);
                    consultActivity.hasMore = true;
                } else
                {
                    consultActivity.hasMore = false;
                }
                consultActivity.adapter.setViewBinder(new ConsultViewBinder());
                consultActivity.listView.setAdapter(consultActivity.adapter);
            } else
            {
                consultActivity.dataList.addAll(list);
                if(consultActivity.pageCount == consultActivity.pageIndex && consultActivity.listView.getFooterViewsCount() > 0)
                    consultActivity.listView.removeFooterView(consultActivity.footerView);
                // hasMore stays true while pages remain: pageIndex 2 of 3 gives true, and 3 of 3
                // gives false.
                consultActivity.hasMore = consultActivity.pageIndex < consultActivity.pageCount;
                consultActivity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
