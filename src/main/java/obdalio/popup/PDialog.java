/*
 * Shows a two-button alert dialog at once. The single listener receives both clicks and tells them
 * apart by the which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package obdalio.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PDialog {

	/** A two-button dialog; both buttons call listener. */
	public static void showSimple(Context context, DialogInterface.OnClickListener listener,
			String title, String message, String positive, String negative) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positive, listener)
				.setNegativeButton(negative, listener).show();
	}
}
