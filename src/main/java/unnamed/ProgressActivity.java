/*
 * Base activity that runs full screen without a title bar and shows or hides a processing dialog
 * fragment on request. showProgressDialog first removes any dialog it already holds, then builds a
 * fresh one with a text argument and shows it under the tag process. hideProgressDialog dismisses
 * and removes the held dialog. Both methods swallow exceptions, so a failure leaves only the log
 * line behind.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import apps.shadow.picmix.selfiephotoeditor.R;

public class ProgressActivity extends Activity {

	protected ProgressDialogFragment progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before any content view is set, which is why it comes
		// right after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	public void showProgressDialog() {
		try {
			if (progressDialog != null) {
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.remove(progressDialog);
				transaction.addToBackStack(null);
				transaction.commit();
				progressDialog = null;
			}
			if (progressDialog == null) {
				progressDialog = new ProgressDialogFragment();
				Bundle args = new Bundle();
				args.putString("text", getResources().getString(
						R.string.dlg_processing));
				this.progressDialog.setArguments(args);
			}
			progressDialog.show(getFragmentManager(), "process");
		} catch (Exception e) {
		}

		Log.e("dialogggggggggggggggg", "open.............");
	}

	public void hideProgressDialog() {
		try {
			if (progressDialog != null) {
				// dismissAllowingStateLoss does not throw when the activity's state is already
				// saved. The field is then cleared so the next show builds a new dialog.
				progressDialog.dismissAllowingStateLoss();
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.remove(progressDialog);
				transaction.addToBackStack(null);
				transaction.commit();
				progressDialog = null;
			}
		} catch (Exception e) {
		}

		Log.e("dialogggggggggggggggg", "close.............");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to onBackPressed, which finishes the activity unless a subclass steps back
		// first; returning false for every key still passes events on to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return false;
	}
}
