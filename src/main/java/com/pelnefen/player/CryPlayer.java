/*
 * The engine's side of the soft keyboard: showSoftInput opens a SoftInputDialog on the UI thread,
 * and every report from the dialog goes on to the engine. A final report (code 1) closes the
 * dialog.
 */
package com.pelnefen.player;

import android.app.Activity;

public class CryPlayer {
	private final Activity mActivity;
	private SoftInputDialog mSoftInputDialog;

	public CryPlayer(Activity activity) {
		mActivity = activity;
	}

	public void showSoftInput(final String inputStr, final int inputFilterType, final boolean autoCorrection, final boolean isMultiLine,
			final boolean isPassword, final boolean returnTypeOut, final String hintStr) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mSoftInputDialog = new SoftInputDialog(mActivity, CryPlayer.this, inputStr, inputFilterType, autoCorrection, isMultiLine,
						isPassword, returnTypeOut, hintStr);
				mSoftInputDialog.show();
			}
		});
	}

	public void reportSoftInputStr(String text, int code, boolean isCanceled) {
		nativeReportSoftInputStr(text, code, isCanceled);
		if (code == 1 && mSoftInputDialog != null) {
			SoftInputDialog dialog = mSoftInputDialog;
			mSoftInputDialog = null;
			dialog.dismiss();
		}
	}

	static native void nativeReportSoftInputStr(String text, int code, boolean isCanceled);
}
