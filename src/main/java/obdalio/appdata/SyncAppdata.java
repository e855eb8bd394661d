/*
 * Each instance sends one POST request carrying the package name as PACKAGE. An answer is parsed
 * from its json array into Apppojo objects, which store then writes over AppDatabase; after that,
 * loaded is set. A network error sets loaded too, with nothing stored. The request queue is static
 * and built on first use, so every instance shares one queue.
 */
package obdalio.appdata;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the app list from the web service into AppDatabase. isLoaded() turns true when the
 * answer has been handled, stored or not, so that the stored list can be shown.
 */
public class SyncAppdata {
	static RequestQueue queue;
	/**
	 * False until either Volley callback runs; isLoaded reports it.
	 */
	boolean loaded = false;

	public SyncAppdata(final Context context) {
		String url = "http://appads.example/webservice_files/applist.php";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// A body that is not JSON, has no json array, or has an entry missing
							// NO, NAME, LINK or IMAGE throws before the database is opened, so the
							// stored list is left as it was.
							store(context, new JSONObject(response).getJSONArray("json"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						loaded = true;
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loaded = true;
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("PACKAGE", context.getPackageName());
				return params;
			}
		};
		if (queue == null) {
			queue = Volley.newRequestQueue(context);
		}
		queue.add(request);
	}

	/**
	 * Every entry is read first, and only then is the database replaced, all in one transaction.
	 */
	static void store(Context context, JSONArray json) throws JSONException {
		ArrayList<Apppojo> apps = new ArrayList<Apppojo>();
		for (int i = 0; i < json.length(); i++) {
			Apppojo app = new Apppojo();
			app.no = json.getJSONObject(i).getString("NO");
			app.name = json.getJSONObject(i).getString("NAME");
			app.link = json.getJSONObject(i).getString("LINK");
			app.image = json.getJSONObject(i).getString("IMAGE");
			apps.add(app);
		}
		AppDatabase database = new AppDatabase(context);
		database.open();
		database.replaceAll(apps);
		database.close();
	}

	public boolean isLoaded() {
		return loaded;
	}
}
