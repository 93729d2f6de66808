/*
 * Screen that shows a single magazine. createIntent packs the item id, parent id, provider,
 * periodical id and origin into extras. onCreate sets up the toolbar and places a
 * MagazineDetailFragment whose arguments are those same extras. onHomeUpPressed reads the stored
 * origin to decide where the up button leads.
 */
package cz.obdazo.app.magazine.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.obdazo.app.library.MagazinesLibraryActivity;
import cz.obdazo.app.main.MainActivity;
import cz.vodafone.galerie.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MagazineDetailActivity extends Hilt_MagazineDetailActivity {

    public static final int DEFAULT_PERIODICAL_ID = 0;

    /**
     * The extra keys written here are the ones onHomeUpPressed and the fragment's arguments read
     * back, so a key must be renamed on both sides.
     */
    public static Intent createIntent(Context context, String id, String provider, int periodicalId, String from, String parentId) {
        Intent intent = new Intent(context, MagazineDetailActivity.class);
        intent.putExtra("itemId", id);
        intent.putExtra("parentId", parentId);
        intent.putExtra("provider", provider);
        intent.putExtra("periodicalId", periodicalId);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pane);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (contentFragment == null) {
            contentFragment = new MagazineDetailFragment();
            // The extras are passed to the fragment unchanged, so it sees every key createIntent
            // set.
            contentFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, contentFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onHomeUpPressed() {
        Intent newIntent;

        // Expects the launching intent to carry extras, as intents from createIntent do. If from
        // is missing or unknown, none of the equals checks match and the shop branch is taken.
        String from = getIntent().getExtras().getString("from");

        if ("periodical".equals(from)) {
            newIntent = new Intent(this, MagazinesLibraryActivity.class);
            // Example: from "periodical" with periodicalId 5 opens the library activity for
            // periodical 5. A missing extra makes getInt return 0.
            newIntent.putExtra("periodicalId", getIntent().getExtras().getInt("periodicalId"));
        } else if ("library".equals(from)) {
            newIntent = new Intent(this, MainActivity.class);
            newIntent.putExtra("section", "magazines");
        } else if ("parent".equals(from)) {
            // Going up to the parent just finishes this screen; no new intent is started and no
            // flags are set.
            finish();
            return true;
        } else if ("downloaded".equals(from)) {
            newIntent = new Intent(this, MainActivity.class);
            newIntent.putExtra("section", "downloaded");
        } else {
            newIntent = new Intent(this, MainActivity.class);
            newIntent.putExtra("section", "shop");
        }

        // CLEAR_TOP brings an existing instance of the target to the front and removes the
        // activities above it, instead of stacking another copy.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
        return true;
    }
}
