package com.calbedor.Tc_medical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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

/**
 * Chat-style rows of the talk log. "direct" 0 and other values use different text views, and
 * restype chooses text, picture or audio placeholder.
 */
final class TalkLogAdapter extends ECFSimpleAdapter
{

    final TalkLogActivity activity;

    public TalkLogAdapter(TalkLogActivity talklogactivity, Context context, List list, String as[], int ai[])
    {
        super(context, list, 0x7f030035, as, ai);
        activity = talklogactivity;
    }

    /**
     * Adds four placeholder characters after s and covers them with a drawable. For s of length 6
     * the span is 6 to 10.
     */
    private void setPlaceholderText(TextView textview, String s)
    {
        SpannableString spannablestring = new SpannableString((new StringBuilder(String.valueOf(s))).append("pics").toString());
        Drawable drawable = activity.getResources().getDrawable(0x7f02009a);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Alignment 1 is ALIGN_BASELINE. Flag 33 is SPAN_INCLUSIVE_EXCLUSIVE.
        spannablestring.setSpan(new ImageSpan(drawable, 1), s.length(), s.length() + 4, 33);
        // Sets the top padding to 20 px and keeps the other three sides.
        textview.setPadding(textview.getPaddingLeft(), 20, textview.getPaddingRight(), textview.getPaddingBottom());
        textview.setText(spannablestring);
    }

    /**
     * Same layout as setPlaceholderText, but with a decoded bitmap in place of the drawable.
     */
    private static void setBitmapText(TextView textview, String s, Bitmap bitmap)
    {
        SpannableString spannablestring = new SpannableString((new StringBuilder(String.valueOf(s))).append("pics").toString());
        ImageSpan imagespan = new ImageSpan(bitmap, 1);
        spannablestring.setSpan(imagespan, s.length(), s.length() + 4, 33);
        textview.setPadding(textview.getPaddingLeft(), 20, textview.getPaddingRight(), textview.getPaddingBottom());
        textview.setText(spannablestring);
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        TextView textview;
        FrameLayout framelayout;
        ImageView imageview;
        ProgressBar progressbar;
        TextView textview1;
        LinearLayout linearlayout;
        ImageView imageview1;
        TextView textview2;
        TextView textview3;
        TextView textview4;
        Map hashmap;
        int j;
        String s;
        int k;
        long l;
        // Reuses the recycled row view when one is given, and inflates only when none is.
        if(view == null)
            view = activity.getLayoutInflater().inflate(0x7f030035, null);
        view1 = view;
        textview = (TextView)view1.findViewById(0x7f080096);
        framelayout = (FrameLayout)view1.findViewById(0x7f080097);
        imageview = (ImageView)view1.findViewById(0x7f080099);
        progressbar = (ProgressBar)view1.findViewById(0x7f08009a);
        textview1 = (TextView)view1.findViewById(0x7f080098);
        linearlayout = (LinearLayout)view1.findViewById(0x7f08009b);
        imageview1 = (ImageView)view1.findViewById(0x7f08009c);
        textview2 = (TextView)view1.findViewById(0x7f08009d);
        textview3 = (TextView)view1.findViewById(0x7f08009e);
        textview4 = (TextView)view1.findViewById(0x7f08009f);
        hashmap = (Map)getItem(i);
        j = ValueUtils.toInteger(hashmap.get("direct"));
        s = hashmap.get("content").toString();
        k = ValueUtils.toInteger(hashmap.get("restype"));
        // sendtime is read as a double and cut to a long, so values in decimal or exponent form
        // still parse.
        l = Long.valueOf((long)ValueUtils.toDouble(hashmap.get("sendtime")).doubleValue()).longValue();
        // Rows are recycled, so each branch sets visibility again (0 visible, 4 invisible but
        // keeping space, 8 gone).
        if(j == 0)
        {
            textview1.setVisibility(4);
            linearlayout.setVisibility(8);
            textview4.setVisibility(8);
            textview.setVisibility(0);
            textview3.setVisibility(0);
            framelayout.setVisibility(4);
            progressbar.setVisibility(4);
            imageview.setVisibility(4);
            textview3.setText(ValueUtils.formatDate(l, "yyyy-MM-dd HH:mm:ss"));
            if(k == 0)
            {
                textview.setText(s);
            } else
            {
                // restype 1 to 6 picks titles[k - 1]: type 1 uses titles[0]. The content string is
                // decoded as an image scaled to the two dimension resources.
                if(k > 0 && k <= 6)
                {
                    Bitmap bitmap = ImageUtils.decodeAndZoom(s, activity.getResources().getDimensionPixelSize(0x7f0b000d), activity.getResources().getDimensionPixelSize(0x7f0b000e));
                    setBitmapText(textview, activity.titles[k - 1], bitmap);
                    return view1;
                }
                // restype 7 is the audio item that TalkLogItemClickListener plays. Here it shows
                // only the placeholder icon.
                if(k == 7)
                {
                    setPlaceholderText(textview, "\u75C5\u4EBA\u53E3\u8FF0\u75C5\u60C5");
                    return view1;
                }
            }
        } else
        {
            textview.setVisibility(4);
            textview3.setVisibility(8);
            framelayout.setVisibility(4);
            progressbar.setVisibility(4);
            imageview.setVisibility(4);
            textview1.setVisibility(0);
            textview4.setVisibility(0);
            String s1 = hashmap.get("personname").toString();
            String s2 = hashmap.get("personimage").toString();
            // The person header is hidden only when both name and image are empty. Either one
            // alone shows it.
            if(s1.length() == 0 && s2.length() == 0)
            {
                linearlayout.setVisibility(8);
            } else
            {
                linearlayout.setVisibility(0);
                imageview1.setVisibility(0);
                textview2.setVisibility(0);
                textview2.setText(s1);
                setViewImage(imageview1, s2);
            }
            // The same restype mapping as the other branch, but it writes to this side's text
            // view.
            if(k == 0)
            {
                textview1.setText(s);
            } else
            {
                if(k > 0 && k <= 6)
                {
                    Bitmap bitmap1 = ImageUtils.decodeAndZoom(s, activity.getResources().getDimensionPixelSize(0x7f0b000d), activity.getResources().getDimensionPixelSize(0x7f0b000e));
                    setBitmapText(textview1, activity.titles[k - 1], bitmap1);
                } else
                if(k == 7)
                {
                    setPlaceholderText(textview1, "\u533B\u751F\u56DE\u590D");
                }
            }
            textview4.setText(ValueUtils.formatDate(l, "yyyy-MM-dd HH:mm:ss"));
        }
        return view1;
    }
}
