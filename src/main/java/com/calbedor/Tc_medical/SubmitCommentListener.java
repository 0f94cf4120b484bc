/*
 * One object acts as the button listener, the worker Runnable and the Handler for the result.
 * onClick trims both fields into commentator and comment and starts a thread on itself. run posts
 * them and sends 1 on any reply, 0 on null. handleMessage, on the thread that created this object,
 * then builds the new row from the same two strings, so they must stay unchanged until the reply
 * arrives.
 */
package com.calbedor.Tc_medical;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calbedor.function.AppConfig;
import com.calbedor.function.ArticleApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Submit button of the comment dialog: posts the comment off the UI thread (type 0, evaluate 0),
 * then adds it to the list and closes the dialog, or keeps the dialog open on failure.
 */
final class SubmitCommentListener extends Handler
    implements View.OnClickListener, Runnable
{

    final submit activity;
    final EditText contentText;
    final EditText contactText;
    String commentator;
    String comment;

    SubmitCommentListener(submit submit1, EditText content, EditText contact)
    {
        super();
        activity = submit1;
        contentText = content;
        contactText = contact;
    }

    public final void onClick(View view)
    {
        comment = contentText.getText().toString().trim();
        commentator = contactText.getText().toString().trim();
        // Only the comment is required; an empty nickname is allowed, and CommentAdapter shows it
        // as anonymous.
        if(comment.length() == 0)
        {
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(this).start();
    }

    public final void run()
    {
        String result = ArticleApi.postComment(AppConfig.articleUrl, 0, activity.subId, commentator, comment, 0);
        // Any non-null reply counts as success, whatever its body says.
        sendEmptyMessage(result == null ? 0 : 1);
    }

    public final void handleMessage(Message message)
    {
        // Drops the result once the screen is closing, so no list or dialog is touched.
        if(activity.isFinishing())
            return;
        if(message.what == 0)
        {
            Toast.makeText(activity, "糟糕！评论失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("commentator", commentator);
        row.put("comment", comment);
        row.put("dtCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if(activity.comments == null)
            activity.comments = new ArrayList<Map<String, Object>>();
        // Index 0 puts the new comment at the top, stamped with the local time as yyyy-MM-dd
        // HH:mm:ss.
        activity.comments.add(0, row);
        activity.commentAdapter.notifyDataSetChanged();
        activity.rootLayout.setBackgroundDrawable(null);
        activity.commentDialog.dismiss();
        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
    }
}
