/*
 * On a click, it checks the activity's WeChat API, wraps the text in a WXTextObject inside a
 * WXMediaMessage, and sends it as a SendMessageToWX request.
 */
package com.calbedor.Tc_medical;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * Shares the article's title to the WeChat timeline, or says that WeChat is not installed.
 */
final class ShareClickListener implements View.OnClickListener
{

    final detailsActivity activity;

    ShareClickListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void onClick(View view)
    {
        if(!activity.wxApi.isWXAppInstalled())
        {
            Toast.makeText(activity, "您还没有安装微信，无法分享", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses activity.name whenever title is null, and the same string serves as both the text
        // and the description.
        String text = activity.title == null ? activity.name : activity.title;
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = detailsActivity.appendTimestamp("text");
        req.message = message;
        // WXSceneTimeline posts to the timeline instead of a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        activity.wxApi.sendReq(req);
    }
}
