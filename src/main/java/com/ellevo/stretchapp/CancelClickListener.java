/*
 * Button handler that cancels whichever dialog it is attached to when clicked.
 */
package com.ellevo.stretchapp;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
