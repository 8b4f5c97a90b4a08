/*
 * Routes taps on the main list to a screen chosen by row position. Rows 1 to 22 open RitesActivity
 * with the position as the "RITE" extra. Rows 24 and 27 open TextInfoActivity with it as "INFO",
 * and row 26 opens ViewpagerActivity. Any other position, such as a header row, is ignored.
 */
package com.ellevo.stretchapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity; 

	ListItemClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent;
		switch (position) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			intent = new Intent(view.getContext(), RitesActivity.class);
			intent.putExtra("RITE", position);
			// NO_HISTORY keeps the exercise screen off the back stack once the user leaves it.
			intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);
			break;
		case 24:
		case 27: 
			intent = new Intent(view.getContext(), TextInfoActivity.class);
			intent.putExtra("INFO", position);
			activity.startActivity(intent);
			break;
		case 26:
			intent = new Intent(view.getContext(), ViewpagerActivity.class);
			activity.startActivity(intent);
			break;
		default:
			// Skip headers...
			break;
		}
	}
}
