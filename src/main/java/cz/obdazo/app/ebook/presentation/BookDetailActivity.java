/*
 * Hosts BookDetailFragment in a single-pane layout and decides where the toolbar's up button
 * leads. createIntent packs the item id, provider and origin into extras. onCreate forwards those
 * extras as the fragment's arguments, and onHomeUpPressed reads the origin to pick which
 * MainActivity section to return to.
 */
package cz.obdazo.app.ebook.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import cz.obdazo.app.main.MainActivity;
import cz.vodafone.galerie.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BookDetailActivity extends Hilt_BookDetailActivity {

    public static Intent createIntent(Context context, String itemId, String provider, String from) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("provider", provider);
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

        // A new fragment is created and added only while contentFragment is unset, so an existing
        // one is not replaced.
        if (contentFragment == null) {
            contentFragment = new BookDetailFragment();

            contentFragment.setArguments(getIntent().getExtras());

            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

            tx.replace(R.id.content_frame, contentFragment, null);
            tx.commit();
        }
    }

    @Override
    public final boolean onHomeUpPressed() {
        String from = getIntent().getExtras().getString("from");

        Intent upIntent;

        // Example: "library" opens the books section and "downloaded" opens the downloaded
        // section. Any other value, including a missing one, opens the shop section, while
        // "parent" only closes this screen.
        if ("library".equals(from)) {
            upIntent = new Intent(this, MainActivity.class);
            upIntent.putExtra("section", "books");
        } else if ("parent".equals(from)) {
            finish();
            return true;
        } else if ("downloaded".equals(from)) {
            upIntent = new Intent(this, MainActivity.class);
            upIntent.putExtra("section", "downloaded");
        } else {
            upIntent = new Intent(this, MainActivity.class);
            upIntent.putExtra("section", "shop");
        }

        // If a MainActivity is already in the task, CLEAR_TOP removes the activities above it,
        // including this one.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(upIntent);
        return true;
    }
}
