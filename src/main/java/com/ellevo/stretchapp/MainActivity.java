/*
 * Start screen: it shows the sectioned list built by RiteListAdapter in an animated JazzyListView
 * and hands row taps to ListItemClickListener. It also serves the options menu. The menu shows
 * info dialogs through DialogHelper, opens store pages through ACTION_VIEW intents, and starts a
 * share chooser.
 */
package com.ellevo.stretchapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ellevo.listeffect.JazzyListView;
import com.ellevo.listeffect.ListTransitionEffect;

public class MainActivity extends Activity {  
    public int position = 0;

    public void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The layout must declare listView1 as a JazzyListView, or this assignment throws.
        JazzyListView lv = findViewById(R.id.listView1);
        // The adapter reads its titles and descriptions from resources in its constructor, so the
        // list is filled before the first layout.
        lv.setAdapter(new RiteListAdapter(this));
        lv.setTransitionEffect(new ListTransitionEffect());
        
        lv.setOnItemClickListener(new ListItemClickListener(this));
    }       
      
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Runs each time the menu is created, so the standard navigation mode and visible title
        // are reapplied then.
        setupActionBar();
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_way:
			// Both dialogs share the same OK button label; the title and message ids pick the
			// content.
			DialogHelper.showMessageDialog(this, R.string.way_title, R.string.way_message, R.string.about_ok);
			return true;
		case R.id.action_about:
			DialogHelper.showMessageDialog(this, R.string.about_title, R.string.about_message, R.string.about_ok);
			return true;
		case R.id.action_ourapps: {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A market: URI needs a store app to handle it; without one, startActivity throws
			// ActivityNotFoundException, which becomes a short toast below.
			intent.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
			try {
				this.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getBaseContext(), getString(R.string.err_rate), Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		case R.id.action_rate:
			try {
				// The target URI comes from the pack string resource; any exception from building
				// or launching the intent, not only a missing handler, shows the same error toast.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pack)));
				// NO_HISTORY keeps the launched screen out of the history stack once the user
				// leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getBaseContext(), getString(R.string.err_rate), Toast.LENGTH_SHORT).show();
			}
			return true;
		case R.id.action_share:
			DialogHelper.shareText(this, R.string.share_title, R.string.share_URL, R.string.share_msg);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
