/*
 * Static helpers that build and show framework dialogs from string resource ids, and launch a
 * plain-text share chooser. Both dialog methods use the launcher icon and the shared
 * animationStyle field. They differ in where the message comes from (a resource id or a ready
 * string) and in which single-button listener closes the dialog.
 */
package com.ellevo.stretchapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

public class DialogHelper {
	
	/**
	 * The dialog window's animation style.
	 */
	public static int animationStyle = R.style.views_animation;

	/**
	 * Looks up the message by id and trims surrounding whitespace before showing it; the one
	 * positive button cancels the dialog.
	 */
	public static void showMessageDialog(Activity activity, int titleId, int messageId, int buttonId) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog.setTitle(titleId);
		alertDialog.setMessage(activity.getString(messageId).trim());
		// Set before show(), so the window is added with this animation style.
		alertDialog.getWindow().getAttributes().windowAnimations = animationStyle;
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(buttonId), 
				new CancelClickListener());
		alertDialog.show();
	}

	/**
	 * Same layout as showMessageDialog, but takes the message text directly and trims it; a null
	 * message throws here.
	 */
	public static void showTextDialog(Activity activity, int titleId, String message, int buttonId) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog.setTitle(titleId);
		alertDialog.setMessage(message.trim());
		alertDialog.getWindow().getAttributes().windowAnimations = animationStyle;
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(buttonId), 
				new DismissClickListener());
		alertDialog.show();
	}

	/**
	 * All three ints are string resource ids: the subject, the body text, and the chooser title.
	 */
	public static void shareText(Activity activity, int subject, int bodyText, int message) {

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subject));
		share.putExtra(Intent.EXTRA_TEXT, activity.getString(bodyText));
		
		activity.startActivity(Intent.createChooser(share, activity.getString(message)));
	}

}
