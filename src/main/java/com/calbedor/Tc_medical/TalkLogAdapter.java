/*
 * Builds the rows of TalkLogActivity's talk log list. Each row map gives direct, content, restype
 * and sendtime. Direct 0 draws the message in the left bubble; any other value uses the right
 * bubble, with an optional sender name and picture. Restype 0 shows content as text. Restypes 1 to
 * 6 decode content into a scaled bitmap shown after a title from activity.titles. Restype 7 shows
 * a fixed label followed by the talk_voice_logo image. Both helpers place their image by appending
 * a four-character placeholder and spanning it.
 */
package com.calbedor.Tc_medical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;

import java.util.List;
import java.util.Map;

import unnamed.ImageUtils;
import unnamed.ValueUtils;

final class TalkLogAdapter extends ECFSimpleAdapter
{

    /**
     * Supplies the resources, the layout inflater and the titles array used for picture rows.
     */
    final TalkLogActivity activity;

    public TalkLogAdapter(TalkLogActivity talklogactivity, Context context, List list, String as[], int ai[])
    {
        super(context, list, R.layout.activity_talk_item_adapter, as, ai);
        activity = talklogactivity;
    }

    /**
     * Shows s followed by the talk_voice_logo drawable. The text is s plus the four letters pics,
     * and an ImageSpan covers exactly those four characters, from s.length() to s.length() + 4, so
     * they render as the image. For an s of length 6, the span runs from 6 to 10.
     */
    private void setPlaceholderText(TextView textview, String s)
    {
        SpannableString spannablestring = new SpannableString((new StringBuilder(String.valueOf(s))).append("pics").toString());
        Drawable drawable = activity.getResources().getDrawable(R.drawable.talk_voice_logo);
        // A Drawable needs bounds before ImageSpan can measure and draw it, so its intrinsic size
        // is used.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannablestring.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), s.length(), s.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The top padding becomes 20 pixels and the other three paddings are kept.
        textview.setPadding(textview.getPaddingLeft(), 20, textview.getPaddingRight(), textview.getPaddingBottom());
        textview.setText(spannablestring);
    }

    /**
     * Uses the same placeholder scheme as setPlaceholderText, but with a decoded bitmap instead of
     * a drawable resource.
     */
    private static void setBitmapText(TextView textview, String s, Bitmap bitmap)
    {
        SpannableString spannablestring = new SpannableString((new StringBuilder(String.valueOf(s))).append("pics").toString());
        ImageSpan imagespan = new ImageSpan(bitmap, ImageSpan.ALIGN_BASELINE);
        spannablestring.setSpan(imagespan, s.length(), s.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setPadding(textview.getPaddingLeft(), 20, textview.getPaddingRight(), textview.getPaddingBottom());
        textview.setText(spannablestring);
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        TextView leftMessage;
        FrameLayout loadingLayout;
        ImageView failImage;
        ProgressBar progressBar;
        TextView rightMessage;
        LinearLayout personLayout;
        ImageView personImage;
        TextView personName;
        TextView leftTimeText;
        TextView rightTimeText;
        Map row;
        int direct;
        String content;
        int resType;
        long sendTime;
        // Reuses the recycled row view when one is given; otherwise the layout is inflated without
        // a parent.
        if(view == null)
            view = activity.getLayoutInflater().inflate(R.layout.activity_talk_item_adapter, null);
        leftMessage = (TextView)view.findViewById(R.id.mess_txt_left);
        loadingLayout = (FrameLayout)view.findViewById(R.id.loading_layout);
        failImage = (ImageView)view.findViewById(R.id.fail_image);
        progressBar = (ProgressBar)view.findViewById(R.id.loading);
        rightMessage = (TextView)view.findViewById(R.id.mess_txt_right);
        personLayout = (LinearLayout)view.findViewById(R.id.person_layout);
        personImage = (ImageView)view.findViewById(R.id.person_image);
        personName = (TextView)view.findViewById(R.id.person_name);
        leftTimeText = (TextView)view.findViewById(R.id.time_left);
        rightTimeText = (TextView)view.findViewById(R.id.time_right);
        row = (Map)getItem(i);
        direct = ValueUtils.toInteger(row.get("direct"));
        // content, personname and personimage are read with toString, so each must be present in
        // the row or a NullPointerException is thrown.
        content = row.get("content").toString();
        resType = ValueUtils.toInteger(row.get("restype"));
        // sendtime is read as a double and truncated to a long for formatting, so 1500.9 becomes
        // 1500.
        sendTime = Long.valueOf((long)ValueUtils.toDouble(row.get("sendtime")).doubleValue()).longValue();
        // Rows are recycled, so each branch sets visibility again.
        if(direct == 0)
        {
            // On the left side the right bubble is INVISIBLE rather than GONE, so it still takes
            // up its space in the layout.
            rightMessage.setVisibility(View.INVISIBLE);
            personLayout.setVisibility(View.GONE);
            rightTimeText.setVisibility(View.GONE);
            leftMessage.setVisibility(View.VISIBLE);
            leftTimeText.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            failImage.setVisibility(View.INVISIBLE);
            leftTimeText.setText(ValueUtils.formatDate(sendTime, "yyyy-MM-dd HH:mm:ss"));
            if(resType == 0)
            {
                leftMessage.setText(content);
            } else
            {
                // restype 1 to 6 picks titles[resType - 1]: type 1 uses titles[0]. The content string
                // is decoded as an image scaled to the two dimension resources.
                if(resType > 0 && resType <= 6)
                {
                    Bitmap bitmap = ImageUtils.decodeAndZoom(content, activity.getResources().getDimensionPixelSize(R.dimen.talkpicwidth), activity.getResources().getDimensionPixelSize(R.dimen.talkpicheight));
                    setBitmapText(leftMessage, activity.titles[resType - 1], bitmap);
                    return view;
                }
                if(resType == 7)
                {
                    setPlaceholderText(leftMessage, "\u75C5\u4EBA\u53E3\u8FF0\u75C5\u60C5");
                    return view;
                }
            }
        } else
        {
            leftMessage.setVisibility(View.INVISIBLE);
            leftTimeText.setVisibility(View.GONE);
            // The loading layout, progress bar and fail image stay invisible on both sides.
            loadingLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            failImage.setVisibility(View.INVISIBLE);
            rightMessage.setVisibility(View.VISIBLE);
            rightTimeText.setVisibility(View.VISIBLE);
            String personNameText = row.get("personname").toString();
            String personImageUrl = row.get("personimage").toString();
            // The sender block is hidden only when both the name and the image URL are empty;
            // either one alone shows it.
            if(personNameText.length() == 0 && personImageUrl.length() == 0)
            {
                personLayout.setVisibility(View.GONE);
            } else
            {
                personLayout.setVisibility(View.VISIBLE);
                personImage.setVisibility(View.VISIBLE);
                personName.setVisibility(View.VISIBLE);
                personName.setText(personNameText);
                // Loads the picture through the base adapter's setViewImage.
                setViewImage(personImage, personImageUrl);
            }
            if(resType == 0)
            {
                rightMessage.setText(content);
            } else
            {
                if(resType > 0 && resType <= 6)
                {
                    Bitmap bitmap1 = ImageUtils.decodeAndZoom(content, activity.getResources().getDimensionPixelSize(R.dimen.talkpicwidth), activity.getResources().getDimensionPixelSize(R.dimen.talkpicheight));
                    setBitmapText(rightMessage, activity.titles[resType - 1], bitmap1);
                } else
                if(resType == 7)
                {
                    setPlaceholderText(rightMessage, "\u533B\u751F\u56DE\u590D");
                }
            }
            // Unlike the left branch, which returns early for picture and voice rows, the right
            // branch always reaches this time line.
            rightTimeText.setText(ValueUtils.formatDate(sendTime, "yyyy-MM-dd HH:mm:ss"));
        }
        return view;
    }
}
