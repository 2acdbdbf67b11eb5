/*
 * Runs one summation exercise. When WaitingView reports back, it hides itself and initView builds
 * five random numbers, stores their sum as the expected answer in Utility.SCREEN_ANSWER and stamps
 * Utility.startTime. The InputView shows the first number; each Next press drops the head of the
 * list and, 150 ms later, shows the new head prefixed with "+". Once the list is empty,
 * SummationResultScreen opens to check the typed total. Back goes to SummationScreen and home to
 * MainScreen.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.InputView;
import techpro.solution.com.perfectmaths.views.WaitingView;

public class SummationLevel extends BaseActivity {
    /**
     * Numbers not yet passed; index 0 is the one on screen, and the list shrinks by one per Next
     * press.
     */
    ArrayList<Integer> randomNo;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SummationScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summation_level_screen);

        // Declared final so the anonymous listener can hide it once it reports.
        final WaitingView objWaitingView = (WaitingView) findViewById(R.id.waitingView);
        objWaitingView.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                objWaitingView.setVisibility(View.GONE);
                // initView runs only after the waiting view responds, so the numbers and startTime
                // are created at that moment, not in onCreate.
                initView();
            }
        });
    }

    void initView() {
        // Must run before setInputText at the end of this method, which reads get(0); getRandomNos
        // always adds five entries, so index 0 exists.
        randomNo = getRandomNos();
        final InputView objInputView = (InputView) findViewById(R.id.inputView_SLS);
        objInputView.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                        onBackPressed();
                        break;
                    case R.id.llHome_MS:
                        startActivity(new Intent(SummationLevel.this, MainScreen.class));
                        finish();
                        break;
                    case R.id.llExit_MS:
                        finish();
                        break;
                    case R.id.tvBtnNxt_IV:
                        if (randomNo != null) {
                            try {
                                // Drops the number just shown; e.g. [4, 7, 2, 9, 1] becomes [7, 2,
                                // 9, 1] and "+7" appears after the delay.
                                randomNo.remove(0);
                                if (randomNo.size() > 0) {
                                    // Clearing first and writing the next number 150 ms later
                                    // leaves a brief blank, so two equal numbers in a row still
                                    // appear as separate steps.
                                    objInputView.setInputText("");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again because the list can change between
                                            // posting and running, for instance by another Next
                                            // press.
                                            if (randomNo.size() > 0) {
                                                objInputView.setInputText("+" + randomNo.get(0));
                                            }
                                        }
                                    },150);
                                } else {
                                    // Reached on the Next press that removes the fifth number; the
                                    // answer and startTime already sit in Utility for the result
                                    // screen.
                                    startActivity(new Intent(SummationLevel.this, SummationResultScreen.class));
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });

        // Title and background come from the static fields written by the menu screen before this
        // activity started.
        objInputView.setTitle(Utility.SCREEN_TITLE + " - " + Utility.SCREEN_SUB_TITLE, Color.WHITE);
        objInputView.setAppBg(Utility.SCREEN_BG);
        objInputView.setInputText("" + randomNo.get(0));


    }

    /**
     * Builds the five-number series and, as side effects, sets the expected answer and the start
     * time.
     */
    ArrayList<Integer> getRandomNos() {
        ArrayList<Integer> tempRandomNo = new ArrayList<Integer>();
        int result = 0, randomInt = 0;
        Random randomGenerator = new Random();
        for (int idx = 1; idx <= 5; ++idx) {
            // nextInt(limit) + 1 yields 1 to limit inclusive, e.g. limit 90 gives 1 to 90;
            // SCREEN_RANDOMA_NO_START_FROM plays no part here.
            randomInt = randomGenerator.nextInt(Utility.SCREEN_RANDOMA_NO_LIMIT) + 1;
            tempRandomNo.add(randomInt);
            // Running total of all five; e.g. 12 + 40 + 3 + 77 + 8 = 140 is stored as the string
            // "140".
            result += randomInt;
            System.out.println("Generated : " + randomInt);
        }
        System.out.println("result : " + result);
        Utility.SCREEN_ANSWER = "" + result;
        // Timing starts when the series is generated; SummationResultScreen sets Utility.endTime
        // when it moves on.
        Utility.startTime = System.currentTimeMillis();
        return tempRandomNo;
    }
}
