/*
 * Feeds a list view from a list of Apppojo. Each row is the app_row layout, with the app's name
 * set as text and its image fetched by Picasso from the image field. A row the list hands back for
 * reuse is refilled rather than inflated again.
 */
package obdalio.appdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdalio.room.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** A row an app: its name, and its image loaded with Picasso. */
public class AppAdapter extends BaseAdapter {
	ArrayList<Apppojo> apps;
	Context context;

	public AppAdapter(ArrayList<Apppojo> apps, Context context) {
		this.apps = apps;
		this.context = context;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id names a row only for the current list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled one already holds both child views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.appname)).setText(apps.get(position).name);
		// Picasso loads in the background and sets the image when it arrives, so a row can show
		// with no image at first.
		Picasso.with(context).load(apps.get(position).image)
				.into((ImageView) convertView.findViewById(R.id.appimage));
		return convertView;
	}
}
