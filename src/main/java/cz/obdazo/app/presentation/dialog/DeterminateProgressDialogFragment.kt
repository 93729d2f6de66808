/*
 * Shows a dialog with a circular progress indicator and a message. The message comes from the
 * arguments under PROGRESS_DIALOG_MESSAGE_KEY, or falls back to a please-wait string. The
 * indicator is exposed so the caller can set its progress once the dialog exists.
 */
package cz.obdazo.app.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.progressindicator.CircularProgressIndicator
import cz.vodafone.galerie.R

class DeterminateProgressDialogFragment : DialogFragment() {

    companion object {

        /* Constants */

        const val PROGRESS_DIALOG_MESSAGE_KEY = "progress_dialog_message"
    }


    /**
     * Assigned in onCreateDialog; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressIndicator: CircularProgressIndicator


    /* Lifecycle */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before building, so back presses and outside touches can't dismiss the dialog while
        // work runs.
        this.isCancelable = false

        val view = requireActivity().run {
            layoutInflater.inflate(R.layout.layout_determinate_progress_dialog, null)
        }
        // The !! fails at once if the inflated layout lacks this id.
        progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.determinateProgressDialogProgressIndicator)!!
        val text: TextView = view.findViewById<TextView>(R.id.determinateProgressDialogText)!!

        text.text = arguments?.getString(PROGRESS_DIALOG_MESSAGE_KEY) ?: getText(R.string.please_wait)

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
    }
}
