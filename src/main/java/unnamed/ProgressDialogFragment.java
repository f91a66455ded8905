/*
 * Shows a ProgressDialog whose message is the "text" string from the fragment's arguments.
 * Arguments must be set before the dialog is created, because onCreateDialog reads them directly.
 * Both show overrides only pass through to DialogFragment.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String text = getArguments().getString("text");

		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(text);
		return dialog;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		return super.show(transaction, tag);
	}

}
