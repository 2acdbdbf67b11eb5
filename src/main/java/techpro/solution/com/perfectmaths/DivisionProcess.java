/*
 * Runs a five-question division drill using the divisor and number range a level screen left in
 * Utility. A WaitingView is shown first, and only its response calls initView. initView draws the
 * questions, wires the keypad, footer and answer watcher, and shows the first dividend. Each
 * keystroke is checked against Utility.SCREEN_ANSWER. A full match calls processForAns, which
 * moves to the next question or, after the last one, stores the end time and opens TimerScreen. A
 * wrong prefix shows a retry dialog instead.
 */
package techpro.solution.com.perfectmaths;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Random;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.KeypadContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;
import techpro.solution.com.perfectmaths.views.WaitingView;

public class DivisionProcess extends BaseActivity {
	EditText etInputAns_DIV_PS, etInputNo_DIV_PS;
	ArrayList<Integer> randomNo1;
	/**
	 * Caller id the keypad sends for its clear key. Every other id is appended to the answer field
	 * as text.
	 */
	public int DELETE = 10;

	@Override
	public void onBackPressed() {
		
		Class<?> onBackpressClass;

		// Divisors below 10 go back to the basic level list, so 15 or 25 return to the pro list.
		if (Utility.SCREEN_DIV_BY < 10){
			
			onBackpressClass=DivisionBasicLevelScreen.class;
		}
		else{
			
			onBackpressClass=DivisionProLevelScreen.class;
		}
		startActivity(new Intent(this,onBackpressClass ));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.division_process_screen);

		final WaitingView objWaitingView = (WaitingView) findViewById(R.id.waitingView);
		objWaitingView.addListener(new OnResponseListener() {

			@Override
			public void onResponse(int callerId, Object object) {

				objWaitingView.setVisibility(View.GONE);
				initView();
			}
		});
	}

	void initView() {
		randomNo1 = getRandomNos();

		MyTextView tvTitle_DIV_PS = (MyTextView) findViewById(R.id.tvTitle_DIV_PS);
		etInputNo_DIV_PS = (EditText) findViewById(R.id.etInputNo_DIV_PS);
		etInputAns_DIV_PS = (EditText) findViewById(R.id.etInputAns_DIV_PS);
		etInputAns_DIV_PS.addTextChangedListener(new TextWatcher() {
			String typedString = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					typedString = s.toString();
				} else
					typedString = "";
				
				ConstMethods.showLog(" @@2@@@@@@@@@@@@@@ " + typedString+" ans "+Utility.SCREEN_ANSWER);
				// Checks by prefix. With answer "12", typing "1" waits, "12" is correct and "13"
				// is wrong at once. An empty field does nothing here, so the later setText("")
				// calls never trigger a check.
				if (typedString != null && typedString.length() > 0) {
					if (Utility.SCREEN_ANSWER.startsWith(typedString)) {
						if (Utility.SCREEN_ANSWER.length() == typedString
								.length()) {
							processForAns("correct");
						}
					}

					else {
						processForAns("incorrect");
					}
				}

			}
		});
		KeypadContainer objKeypadContainer = (KeypadContainer) findViewById(R.id.keypad_container_DIV_PS);

		tvTitle_DIV_PS.setTextColor(Color.WHITE);

		// Drops the first seven characters of the subtitle, so the subtitle must be at least seven
		// characters long or substring throws.
		tvTitle_DIV_PS.setText(Utility.SCREEN_TITLE
				+ " - "
				+ Utility.SCREEN_SUB_TITLE.substring(7,
						Utility.SCREEN_SUB_TITLE.length()));

		objKeypadContainer.addListener(new OnResponseListener() {

			@Override
			public void onResponse(int callerId, Object object) {
				if (callerId == DELETE) {
					etInputAns_DIV_PS.setText("");
					etInputAns_DIV_PS.setTextColor(Color.BLACK);
				} else {

					etInputAns_DIV_PS.setText(etInputAns_DIV_PS.getText()
							+ "" + callerId);

				}

			}
		});
		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_DIV_PS);
		objFooterButtonContainer.addListener(new OnResponseListener() {
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
				case R.id.llBack_MS:
					onBackPressed();
					break;
				case R.id.llHome_MS:
					startActivity(new Intent(DivisionProcess.this,
							MainScreen.class));
					finish();
					break;
				case R.id.llExit_MS:
					finish();
					break;
				}
			}
		});

		MyTextView tvBtnNxt_DIV_PS = (MyTextView) findViewById(R.id.tvBtnNxt_DIV_PS);
		tvBtnNxt_DIV_PS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// The next button stays hidden, so questions advance only through a correct answer.
		tvBtnNxt_DIV_PS.setVisibility(View.GONE);

		etInputNo_DIV_PS.setText(String.valueOf(randomNo1.get(0)) + " / "
				+ Utility.SCREEN_DIV_BY);

		// Integer division is exact here because getRandomNos only returns multiples of the
		// divisor.
		int answer = randomNo1.get(0) / Utility.SCREEN_DIV_BY;

		Utility.SCREEN_ANSWER = "" + answer;

		System.out.println("ANS " + Utility.SCREEN_ANSWER);

	}

	void processForAns(String resultvalue) {

		if (resultvalue.equals("correct")) {

			if (randomNo1 != null)
				try {

					ConstMethods.showMsg(getApplicationContext(),
							"CORRECT ANSWER");
					// Removes the answered question, which keeps the current one at index 0.
					randomNo1.remove(0);
					if (randomNo1.size() > 0) {
						etInputNo_DIV_PS.setText("");
						// The next question appears 150 ms later. The size check is repeated
						// inside the delayed task before index 0 is read.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {

								if (randomNo1.size() > 0) {

									int answer = randomNo1.get(0)
											/ Utility.SCREEN_DIV_BY;


									Utility.SCREEN_ANSWER = "" + answer;

									System.out.println("ANS "
											+ Utility.SCREEN_ANSWER);

									etInputNo_DIV_PS.setText(String
											.valueOf(randomNo1.get(0))
											+ " / "
											+ Utility.SCREEN_DIV_BY);
									etInputAns_DIV_PS.setText("");

								}
								
							}
						}, 150);
					} else {
						// Paired with the start time set in getRandomNos, so the measured span
						// runs from question generation to the last correct answer, including the
						// delays.
						Utility.endTime=System.currentTimeMillis();
						Utility.ON_BACK_PRESS_CLASS_HOLDER = DivisionProcess.class;
						startActivity(new Intent(DivisionProcess.this,
								TimerScreen.class));
						finish();

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {

			showDialog(getString(R.string.notify_tryagain));
		}
	}

	/**
	 * Collects exactly five multiples of SCREEN_DIV_BY. Each draw is nextInt(limit) + start,
	 * rounded down by integer division. A result above the limit is rejected by stepping idx back,
	 * so that slot is drawn again. With divisor 25, start 250 and limit 750, a draw of 912 rounds
	 * to 900 and is redrawn, while 633 becomes 625 and is kept. nextInt needs a positive limit,
	 * and the divisor must not be zero.
	 */
	ArrayList<Integer> getRandomNos() {
		ArrayList<Integer> tempRandomNo = new ArrayList<Integer>();
		int result = 0;
		System.out.println("Utility.SCREEN_RANDOMA_NO_LIMIT "
				+ Utility.SCREEN_RANDOMA_NO_LIMIT);

		Random randomGenerator = new Random();
		for (int idx = 1; idx <= 5; ++idx) {
			int randomInt = randomGenerator
					.nextInt(Utility.SCREEN_RANDOMA_NO_LIMIT)
					+ Utility.SCREEN_RANDOMA_NO_START_FROM;

			// round down to a multiple of the divisor
			int randomHolder = randomInt / Utility.SCREEN_DIV_BY
					* Utility.SCREEN_DIV_BY;

			if (randomHolder > Utility.SCREEN_RANDOMA_NO_LIMIT) {
				--idx;
			} else {
				System.out
						.println("Utility.SCREEN_RANDOMA_NO_START_FROM "
								+ Utility.SCREEN_RANDOMA_NO_START_FROM);
				tempRandomNo.add(randomHolder);
				System.out.println("Generated : " + randomHolder);
			}

		}
		System.out.println("result : " + result);
		// Starts the drill timer once the questions exist, before the first one is shown.
		Utility.startTime=System.currentTimeMillis();
		return tempRandomNo;
	}

	void showDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// OK clears the wrong entry so the user retypes from scratch. The dialog
						// is not cancelable, so OK is the only way out.
						etInputAns_DIV_PS.setText("");
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

}
