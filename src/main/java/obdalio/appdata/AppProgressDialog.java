package obdalio.appdata;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog shown while the app list loads. */
public class AppProgressDialog {
	static ProgressDialog dialog;

	public static void Show(Context context) {
		dialog = ProgressDialog.show(context, null, "Loading...");
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
