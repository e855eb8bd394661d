package obdalio.default_package;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class PRateShareETC {

	/** Counts this launch and answers true when the new count is one of askAt. */
	public static boolean askforRate(Context context, int[] askAt) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		int launches = pref.getInt("LAUNCHES", 0) + 1;
		pref.edit().putInt("LAUNCHES", launches).apply();
		for (int n : askAt) {
			if (n == launches) {
				return true;
			}
		}
		return false;
	}

	/** Opens the app's store page, or the web store page when no store app answers. */
	public static void rate(Context context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + context.getPackageName())));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}
}
