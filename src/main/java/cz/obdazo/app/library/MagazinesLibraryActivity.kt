/*
 * Stand-alone host activity that shows the magazines library fragment under a toolbar with an up
 * button.
 */
package cz.obdazo.app.library

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MagazinesLibraryActivity : Hilt_MagazinesLibraryActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_single_pane)

        val toolbar = this.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment gets this activity's intent extras as its arguments, which is where it
        // reads periodicalId and periodicalName.
        if (contentFragment == null) {
            contentFragment = MagazinesLibraryFragment()
            contentFragment!!.arguments = intent.extras
            val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.content_frame, contentFragment ?: return, null)
            beginTransaction.commit()
        }
    }

    // Go back to the magazines section of the main screen
    override fun onHomeUpPressed(): Boolean {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("section", "magazines")
        // CLEAR_TOP returns to an existing main activity in the task, closing this activity and
        // any others above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Returning true reports the up press as handled.
        return true
    }
}
