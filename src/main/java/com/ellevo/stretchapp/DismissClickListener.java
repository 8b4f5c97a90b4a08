/*
 * Button handler that cancels the dialog it belongs to when clicked.
 */
package com.ellevo.stretchapp;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
