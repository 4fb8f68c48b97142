/*
 * Builds the about box as an AlertDialog titled with the about menu item's string. OK has no
 * listener, so it only dismisses the dialog. MainActivityTest finds it under the tag ABOUT.
 */
package app.music.config.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galriNix.Humood_Alkhudher_kon_Anta.R;

/** Shows the about text with an OK button. */
public class AboutDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.nav_about)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
