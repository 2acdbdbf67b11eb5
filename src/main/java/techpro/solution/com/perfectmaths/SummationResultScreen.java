/*
 * Checks the total of a summation series. The entered text is compared as a string with
 * Utility.SCREEN_ANSWER, which SummationLevel set. On a match it records Utility.endTime, shows
 * "CORRECT ANSWER" and opens TimerScreen. On a mismatch it turns the text red and shows a dialog:
 * Next records endTime, clears Utility.SCREEN_SERIES_COUNT and restarts SummationLevel, while
 * Cancel lets the user try again. Back returns to the class stored in
 * Utility.ON_BACK_PRESS_CLASS_HOLDER.
 */
package techpro.solution.com.perfectmaths;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.ResultView;

public class SummationResultScreen extends BaseActivity {
    private ResultView objResultView;

    @Override
    public void onBackPressed() {
        // Destination is whatever screen last wrote the static holder, not a fixed class.
        startActivity(new Intent(this, Utility.ON_BACK_PRESS_CLASS_HOLDER));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summation_result_screen);
        objResultView = (ResultView) findViewById(R.id.resultView_SRS);

        // Each new instance starts with an empty field in black; only a wrong answer changes the
        // colour.
        objResultView.setInputText("");
        objResultView.setTextColor(Color.BLACK);
        objResultView.setTitle(Utility.SCREEN_TITLE + " - " + Utility.SCREEN_SUB_TITLE, Color.WHITE);
        objResultView.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                        onBackPressed();
                        break;
                    case R.id.llHome_MS:
                        startActivity(new Intent(SummationResultScreen.this, MainScreen.class));
                        finish();
                        break;
                    case R.id.llExit_MS:
                        finish();
                        break;

                    // Events reported for the input field and for the submit button run the same
                    // check.
                    case R.id.etInputResult_RV:
                    case R.id.tvBtnSubmit_RV:
                        // Exact string match, so "0140" or " 140" does not equal an answer of
                        // "140".
                        if (Utility.SCREEN_ANSWER.equals(objResultView.getInputText().toString())) {
                            Utility.endTime = System.currentTimeMillis();
                            ConstMethods.showMsg(getApplicationContext(), "CORRECT ANSWER");
                            startActivity(new Intent(SummationResultScreen.this, TimerScreen.class));
                            finish();
                        } else {
                            // Red stays after Cancel, since only onCreate sets the colour back to
                            // black.
                            objResultView.setTextColor(Color.RED);
                            showDialog(getString(R.string.notify));
                        }
                        break;
                }
            }
        });
    }

    void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its buttons; the positive button just
        // dismisses it and keeps the entered text for another try.
        builder.setMessage(msg).setCancelable(false).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        }).setNegativeButton("Next", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                // endTime is recorded on this path too, even though the answer was wrong.
                Utility.endTime = System.currentTimeMillis();

                // Any exception from clear, such as when the list is null, is printed, and the
                // restart still goes ahead.
                try {
                    Utility.SCREEN_SERIES_COUNT.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new SummationLevel generates fresh numbers, a new answer and a new startTime.
                startActivity(new Intent(SummationResultScreen.this, SummationLevel.class));
                finish();
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
