/*
 * List adapter that shows each map as a row with title, update time, source and a photo. Rows are
 * reused through convertView, and every map must hold txtContent, dtCreateTime, vcFrom, vcTitle
 * and pic, since a missing key throws on toString. Photos come from DrawableLoader using the cache
 * directory: a cached drawable shows at once, otherwise the default photo shows until
 * ImageCallback fills the row.
 */
package com.calbedor.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

import java.util.ArrayList;
import java.util.Map;

import unnamed.DrawableLoader;
import unnamed.Logger;

public final class NewsAdapter extends BaseAdapter {

	private ArrayList<Map<String, Object>> items;
	private Context context;
	private DrawableLoader imageLoader;

	public NewsAdapter(Context c, ArrayList<Map<String, Object>> items) {
		context = c;
		this.items = items;
		imageLoader = new DrawableLoader(AppConfig.picCacheDir);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		int count = items == null ? 0 : items.size();
		Logger.log("size", String.valueOf(count));
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		Logger.log(" position", String.valueOf(position));
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			v = inflater.inflate(R.layout.item, null);
		}

		// strContent is only logged, never shown.
		String strContent = items.get(position).get("txtContent").toString();
		String dtCreateTime = items.get(position).get("dtCreateTime")
				.toString();
		String vcFrom = items.get(position).get("vcFrom").toString();

		Logger.log("strContent", strContent.trim());
		Logger.log("dtCreateTime", dtCreateTime);

		TextView title = (TextView) v.findViewById(R.id.title);
		TextView information = (TextView) v.findViewById(R.id.information);
		TextView author = (TextView) v.findViewById(R.id.author);

		title.setText(items.get(position).get("vcTitle").toString());
		information.setText("更新时间：" + dtCreateTime + "     ");
		// An empty source shows the fallback text meaning "from the internet".
		if (vcFrom == null || vcFrom.equals(""))
			author.setText("来源于：互联网");
		else
			author.setText("来源于：" + vcFrom);
		final ImageView imageView = (ImageView) v.findViewById(R.id.photo);

		String strUrl = items.get(position).get("pic").toString().trim();
		Logger.log("strUrl", strUrl);
		// The tag must be set before load so the callback can find this view; when a reused row
		// gets a new URL, a late result for its old URL finds no match.
		imageView.setTag(strUrl);
		Drawable cacheImage = imageLoader.load(strUrl, new ImageCallback(this,
				v));
		if (cacheImage == null) {
			imageView.setImageResource(R.drawable.default_photo);
		} else {
			imageView.setImageDrawable(cacheImage);
		}
		return v;
	}

}
