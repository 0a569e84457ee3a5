/*
 * Runs the normal game with the tutorial flag on. The controller then pauses and shows the
 * animated hand once the two circles line up.
 */
package com.galnono.poong.ring;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class TutorialActivity extends GameActivity {
	@Override
	public void onCreate(Bundle bunlde) {
		super.onCreate(bunlde);
	}

	@Override
	protected void init() {
		super.init();
		// This runs inside GameActivity.onCreate before startGame(), so the flag is set before the
		// first timed update.
		if (gameController != null) {
			gameController.isShowTuturial = true;
		}
	}

	public void showDialogForResult () {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		dialog.setMessage("Are you ready ?");
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						appPlay();
					}
				});
		
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						// "No" relaunches this same screen by finishing it and starting its own
						// intent again.
						finish();
						startActivity(getIntent());
					}
				});
		dialog.show();
	}
}
