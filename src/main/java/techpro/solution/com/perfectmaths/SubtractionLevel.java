/*
 * Runs one round of five subtraction questions, starting only after a WaitingView reports back.
 * Two lists of five random numbers are used pairwise from the front. Each pair is ordered so the
 * larger number is shown first, and the expected answer is written to Utility.SCREEN_ANSWER.
 * Keypad taps build the answer text, and a text watcher compares it with that answer after every
 * change. Each correct answer moves to the next pair until the lists are empty; then the end time
 * is recorded and TimerScreen opens. Utility's start and end times, title strings and number-range
 * values are static state shared with other screens.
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

public class SubtractionLevel extends BaseActivity {

    /**
     * Parallel lists: index 0 of each forms the current question, and both shrink together on each
     * correct answer.
     */
    ArrayList<Integer> randomNo1, randomNo2;
    EditText etInputAns_SUB_LS, etInputNo_SUB_LS;

    /**
     * Back goes to SubtractionScreen explicitly and finishes, rather than returning to whatever is
     * on the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(SubtractionLevel.this, SubtractionScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.subtraction_level_screen);

        final WaitingView objWaitingView = (WaitingView) findViewById(R.id.waitingView);
        objWaitingView.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // initView runs only once the waiting view reports, so the numbers, listeners and
                // first question are not set up before then.
                objWaitingView.setVisibility(View.GONE);
                initView();
            }
        });

    }

    void initView() {
        // Each getRandomNos call also resets Utility.startTime, so timing starts from the second
        // call.
        randomNo1 = getRandomNos();
        randomNo2 = getRandomNos();
        MyTextView tvTitle_SUB_LS = (MyTextView) findViewById(R.id.tvTitle_SUB_LS);
        etInputNo_SUB_LS = (EditText) findViewById(R.id.etInputNo_SUB_LS);
        etInputAns_SUB_LS = (EditText) findViewById(R.id.etInputAns_SUB_LS);
        etInputAns_SUB_LS.addTextChangedListener(new TextWatcher() {
            String typedString = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

                if (s.length() > 0)
                    typedString = s.toString();
                else
                    typedString = "";
                ConstMethods.showLog(" @@2@@@@@@@@@@@@@@ " + typedString + " ans " + Utility.SCREEN_ANSWER);

                // Answers are matched by prefix. With answer "12", typing "1" waits and "12" is
                // correct, while "13" or "2" is wrong at once and opens the try-again dialog. An
                // empty field is ignored.
                if (typedString != null && typedString.length() > 0) {
                    if (Utility.SCREEN_ANSWER.startsWith(typedString)) {
                        if (Utility.SCREEN_ANSWER.length() == typedString.length()) {
                            processForAns("correct");
                        }

                    } else {
                        processForAns("incorrect");
                    }
                }
            }

        });
        KeypadContainer objKeypadContainer = (KeypadContainer) findViewById(R.id.keypad_container_SUB_LS);

        tvTitle_SUB_LS.setTextColor(Color.WHITE);
        tvTitle_SUB_LS.setText(Utility.SCREEN_TITLE + "-" + Utility.SCREEN_SUB_TITLE);

        objKeypadContainer.addListener(new OnResponseListener() {

            @Override
            public void onResponse(int callerId, Object object) {

                // Key id 10 clears the field and resets its colour. Any other id is appended as a
                // digit, so "4" followed by key 7 gives "47".
                if (callerId == 10) {
                    etInputAns_SUB_LS.setText("");

                    etInputAns_SUB_LS.setTextColor(Color.BLACK);
                } else {
                    etInputAns_SUB_LS.setText("" + etInputAns_SUB_LS.getText() + callerId);
                }
            }
        });
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_SUB_LS);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {

                switch (callerId) {

                    case R.id.llBack_MS: {
                        onBackPressed();
                    }
                    break;
                    case R.id.llHome_MS: {
                        startActivity(new Intent(SubtractionLevel.this, MainScreen.class));
                        finish();

                    }
                    break;
                    case R.id.llExit_MS: {
                        finish();
                    }
                    break;
                }
            }
        });
        MyTextView tvBtnNxt_SUB_LS = (MyTextView) findViewById(R.id.tvBtnNxt_SUB_LS);
        tvBtnNxt_SUB_LS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvBtnNxt_SUB_LS.setVisibility(View.GONE);

        // Null only when randomNo1 is empty, which cannot happen right after getRandomNos has
        // filled five entries.
        int my[] = getLeftRightNo();
        if (my != null) {
            etInputNo_SUB_LS.setText(my[0] + " - " + my[1]);
        }
        System.out.println("ANS " + Utility.SCREEN_ANSWER);

    }

    /**
     * Reads the head of both lists without removing it and returns {larger, smaller}, storing
     * their difference as the expected answer. For example, 3 and 8 give {8, 3} and "5"; equal
     * numbers give "0". Returns null when randomNo1 is empty.
     */
    int[] getLeftRightNo() {
        int my[] = null;
        if (randomNo1 != null && randomNo1.size() != 0) {

            int first = randomNo1.get(0);
            int second = randomNo2.get(0);
            int temp;
            // Keep the larger number in second so the result is never negative
            if (first > second) {
                temp = first;
                first = second;
                second = temp;
            }

            int tempResult = second - first;
            Utility.SCREEN_ANSWER = "" + (tempResult);
            my = new int[]{second, first};
        }
        return my;
    }

    void processForAns(String resultvalue) {

        if (resultvalue.equals("correct")) {
            if (randomNo1 != null) {
                try {
                    ConstMethods.showMsg(getApplicationContext(), "CORRECT ANSWER");
                    // The answered pair is dropped from both lists together so that index 0 stays
                    // aligned for the next question.
                    randomNo1.remove(0);
                    randomNo2.remove(0);
                    if (randomNo1.size() > 0) {
                        // The question clears at once and the next pair appears after 150 ms. The
                        // answer field is cleared then too, and its watcher ignores the empty
                        // text.
                        etInputNo_SUB_LS.setText("");

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (randomNo1.size() > 0) {
                                    int my[] = getLeftRightNo();
                                    System.out.println("ANS " + Utility.SCREEN_ANSWER);
                                    etInputNo_SUB_LS.setText(my[0] + " - " + my[1]);
                                    etInputAns_SUB_LS.setText("");
                                }

                            }
                        }, 150);

                    } else {
                        // After the last pair, endTime is stored in Utility beside startTime, and
                        // TimerScreen replaces this screen.
                        Utility.endTime = System.currentTimeMillis();
                        startActivity(new Intent(SubtractionLevel.this, TimerScreen.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        } else {

            // A wrong entry opens a modal dialog whose OK button clears the answer field, so the
            // same question can be tried again.
            showDialog(getString(R.string.notify_tryagain));
        }
    }

    /**
     * Each value is nextInt(LIMIT) + START_FROM, giving a range from START_FROM to START_FROM +
     * LIMIT - 1; with LIMIT 10 and START_FROM 1 that is 1 to 10. nextInt throws
     * IllegalArgumentException if LIMIT is not positive.
     */
    ArrayList<Integer> getRandomNos() {
        ArrayList<Integer> tempRandomNo = new ArrayList<>();
        int result = 0;
        Random randomGenerator = new Random();

        for (int idx = 1; idx <= 5; ++idx) {
            int randomInt = randomGenerator
                    .nextInt(Utility.SCREEN_RANDOMA_NO_LIMIT)
                    + Utility.SCREEN_RANDOMA_NO_START_FROM;

            tempRandomNo.add(randomInt);
            System.out.println("Generated : " + randomInt);

        }
        System.out.println("result : " + result);
        Utility.startTime = System.currentTimeMillis();
        return tempRandomNo;

    }

    void showDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SubtractionLevel.this);
        // The dialog cannot be cancelled, so it closes only through OK, which also clears the
        // typed answer.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        etInputAns_SUB_LS.setText("");
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
