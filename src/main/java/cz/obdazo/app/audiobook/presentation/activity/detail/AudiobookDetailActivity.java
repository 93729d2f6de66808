/*
 * Shows an audiobook in one content frame and swaps between a detail fragment and a track list
 * fragment. The Intent from createIntent carries itemId, provider and from. The detail fragment
 * receives all extras, while the track list receives only the itemId under AUDIOBOOK_ID_VALUE. The
 * current fragment is kept in contentFragment, and menu-driven swaps and back call
 * invalidateOptionsMenu so onCreateOptionsMenu shows the item leading to the other fragment. Back
 * from the track list returns to the detail, and Up navigates according to the from extra.
 */
package cz.obdazo.app.audiobook.presentation.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.ui.click.ViewClickListener;

import cz.obdazo.app.BaseFragment;
import cz.obdazo.app.DetailFragment;
import cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment;
import cz.obdazo.app.audiobook.presentation.fragment.track.AudiobookTrackListFragment;
import cz.vodafone.galerie.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AudiobookDetailActivity extends Hilt_AudiobookDetailActivity {
	public static final int defaultCode = 0;

	/**
	 * The last argument, stored as from, later decides where Up leads. The values library, parent
	 * and downloaded are recognised; anything else leads to the shop section.
	 */
	public static Intent createIntent(Context ctx, String str, String str2, String str3) {
		Intent intent = new Intent(ctx, cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity.class);
		int i = DetailFragment.DEFAULT_VALUE;
		intent.putExtra("itemId", str);
		intent.putExtra("provider", str2);
		intent.putExtra("from", str3);
		return intent;
	}

	/**
	 * Always builds a new detail fragment from the launch extras and replaces whatever is in the
	 * content frame. Callers refresh the menu themselves when needed.
	 */
	public final void showDetailFragment() {
		this.contentFragment = new cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment();
		this.contentFragment.setArguments(getIntent().getExtras());
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, this.contentFragment, null);
		transaction.commit();
	}

	@Override
	public final void onBackPressed() {
		// Back only steps from the track list to the detail; from the detail it falls through to
		// the default behaviour.
		if (this.contentFragment instanceof AudiobookTrackListFragment) {
			showDetailFragment();
			invalidateOptionsMenu();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_single_pane);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The first fragment is built only when none is set yet.
		if (this.contentFragment == null) {
			showDetailFragment();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_audiobook_detail, menu);
		BaseFragment baseFragment = this.contentFragment;
		int menuItem = R.id.audiobookDetailContentMenuItem;

		int menuItem2 = R.id.audiobookDetailChaptersMenuItem;
		// With the detail shown, only the chapters item is visible. With the track list shown,
		// only the content item is visible, and its action view, if present, gets a
		// ViewClickListener with action 1 and that item.
		if (baseFragment instanceof AudiobookDetailFragment) {
			menu.findItem(menuItem2).setVisible(true);
			menu.findItem(menuItem).setVisible(false);
		}
		else if (baseFragment instanceof AudiobookTrackListFragment) {
			menu.findItem(menuItem2).setVisible(false);
			MenuItem findItem = menu.findItem(menuItem);
			findItem.setVisible(true);
			View actionView = findItem.getActionView();
			if (actionView != null) {
				actionView.setOnClickListener(new ViewClickListener(this, 1, findItem));
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
		int menuItem2 = item.getItemId();
		int menuItem = R.id.audiobookDetailChaptersMenuItem;

		if (menuItem2 == menuItem) {
			this.contentFragment = new AudiobookTrackListFragment();
			// Without extras, the track list is shown with no arguments at all.
			BaseBundle extras = getIntent().getExtras();
			if (extras != null) {
				Bundle bundle2 = new Bundle();
				int i = DetailFragment.DEFAULT_VALUE;
				bundle2.putString("AUDIOBOOK_ID_VALUE", extras.getString("itemId"));
				this.contentFragment.setArguments(bundle2);
			}
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, this.contentFragment, null);
			transaction.commit();
			invalidateOptionsMenu();
			return true;
		}
		else if (item.getItemId() == R.id.audiobookDetailContentMenuItem) {
			showDetailFragment();
			invalidateOptionsMenu();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onHomeUpPressed() {
		Intent intent;
		// When a fragment is set and the manager holds more than one fragment, Up acts as back
		// instead of leaving the screen.
		if (this.contentFragment != null && getSupportFragmentManager().getFragments().size() > 1) {
			getOnBackPressedDispatcher().onBackPressed();
			return true;
		}
		// Reads from the launch extras. For example, from=library opens MainActivity on the books
		// section, and from=parent just finishes this activity.
		String stringExtra = getIntent().getExtras().getString("from");
		if ("library".equals(stringExtra)) {
			intent = new Intent(this, cz.obdazo.app.main.MainActivity.class);
			intent.putExtra("section", "books");
		}
		else if ("parent".equals(stringExtra)) {
			finish();
			return true;
		}
		else if ("downloaded".equals(stringExtra)) {
			intent = new Intent(this, cz.obdazo.app.main.MainActivity.class);
			intent.putExtra("section", "downloaded");
		}
		else {
			intent = new Intent(this, cz.obdazo.app.main.MainActivity.class);
			intent.putExtra("section", "shop");
		}
		intent.addFlags(67108864);
		startActivity(intent);
		return true;
	}
}
