/*
 * Runs a timed multiplication drill. Once the waiting view calls back, it draws five operands,
 * shows SCREEN_MUL_BY times the first, and checks every change of the answer field against the
 * expected product, which is kept as text in Utility.SCREEN_ANSWER. A custom keypad supplies the
 * digits by appending to the answer field, so each key press passes through the text watcher. A
 * correct answer drops the current operand and shows the next one after a short delay. After the
 * fifth, the end time is stored in Utility and TimerScreen takes over.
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

public class MultiplicationProcess extends BaseActivity {
    EditText etInputNo_MUL_PS,etInputAns_MUL_PS;
    /**
     * Operands still to be asked. Index 0 is the current question and is removed once it is
     * answered correctly.
     */
    ArrayList<Integer> randomNo1;
    @Override
    public void onBackPressed() {
        Class onBackpressClass = null;
        // Multipliers below 10 return to the basic level list. The pro multipliers 11, 15, 19 and
        // 25 all take the else branch.
        if(Utility.SCREEN_MUL_BY < 10){
            onBackpressClass = MultiplicationBasicLevelScreen.class;
        } else {
            onBackpressClass = MultiplicationProLevelScreen.class;
        }
        startActivity(new Intent(this, onBackpressClass));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiplication_process_screen);
        WaitingView objWaitingView = (WaitingView) findViewById(R.id.waitingView);
        // initView waits until the waiting view calls back, so the operands, startTime and the
        // first question only exist after that point. The waiting view is hidden first.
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
        MyTextView tvTitle_MUL_PS = (MyTextView) findViewById(R.id.tvTitle_MUL_PS);
        etInputNo_MUL_PS = (EditText) findViewById(R.id.etInputNo_MUL_PS);
        etInputAns_MUL_PS = (EditText) findViewById(R.id.etInputAns_MUL_PS);
        etInputAns_MUL_PS.addTextChangedListener(new TextWatcher() {
            String typedString = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    typedString = s.toString();
                } else {
                    typedString = "";
                }
                ConstMethods.showLog(" @@2@@@@@@@@@@@@@@ " + typedString + " ans " + Utility.SCREEN_ANSWER);

                // Every change is judged at once. A prefix of the answer waits for more digits, a
                // full match is correct, and anything else is wrong immediately. With answer 143,
                // typing 1 and then 14 does nothing, 143 is correct, and 15 fails. An empty field,
                // as after a clear, is ignored.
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
        KeypadContainer objKeypadContainer = (KeypadContainer) findViewById(R.id.keypad_container_MUL_PS);
        tvTitle_MUL_PS.setTextColor(Color.WHITE);
        tvTitle_MUL_PS.setText(Utility.SCREEN_TITLE + " - " + Utility.SCREEN_SUB_TITLE.substring(9));

        objKeypadContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // Id 10 clears the answer and resets its colour. Any other id is appended as text,
                // and that setText fires the watcher above.
                if (callerId == 10) {
                    etInputAns_MUL_PS.setText("");
                    etInputAns_MUL_PS.setTextColor(Color.BLACK);
                } else {
                    etInputAns_MUL_PS.setText("" + etInputAns_MUL_PS.getText() + callerId);
                }
            }
        });

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MUL_PS);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                        onBackPressed();
                        break;
                    case R.id.llHome_MS: {
                        startActivity(new Intent(MultiplicationProcess.this, MainScreen.class));
                        finish();
                        break;
                    }
                    case R.id.llExit_MS:
                        finish();
                        break;

                }
            }
        });

        MyTextView tvBtnNxt_MUL_PS = (MyTextView) findViewById(R.id.tvBtnNxt_MUL_PS);
        tvBtnNxt_MUL_PS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvBtnNxt_MUL_PS.setVisibility(View.GONE);

        // The question and the expected product are set together, and the watcher compares against
        // SCREEN_ANSWER as a string. For example, 11 * 23 stores "253".
        etInputNo_MUL_PS.setText(Utility.SCREEN_MUL_BY + " * " + randomNo1.get(0));
        int answer = Utility.SCREEN_MUL_BY * randomNo1.get(0);
        Utility.SCREEN_ANSWER = ""+answer;

        System.out.println("ANS "+ Utility.SCREEN_ANSWER);
    }

    /**
     * Called from the text watcher with "correct" or "incorrect". Any string other than "correct"
     * takes the wrong-answer path and shows the retry dialog.
     */
    void processForAns(String resultvalue) {
        if(resultvalue.equals("correct")){
            if (randomNo1 != null) {
                try {
                    ConstMethods.showMsg(getApplicationContext(), "CORRECT ANSWER");
                    // Dropping the answered operand makes index 0 the next question.
                    randomNo1.remove(0);

                    if (randomNo1.size() > 0) {
                        // The question field is blanked right away. The answer field keeps the
                        // typed product until the delayed task replaces both fields.
                        etInputNo_MUL_PS.setText("");
                        // show the next question after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Guards index 0 when the task runs 150 ms later. Clearing the
                                // answer field afterwards fires the watcher with empty text, which
                                // it ignores.
                                if (randomNo1.size() > 0) {
                                    int answer = Utility.SCREEN_MUL_BY * randomNo1.get(0);
                                    Utility.SCREEN_ANSWER = "" + answer;
                                    System.out.println("ANS " + Utility.SCREEN_ANSWER);
                                    etInputNo_MUL_PS.setText(Utility.SCREEN_MUL_BY + " * " + randomNo1.get(0));
                                    etInputAns_MUL_PS.setText("");
                                }
                            }
                        }, 150);
                    } else {
                        // Last operand answered. endTime pairs with the startTime stamped in
                        // getRandomNos, so the timed span runs from operand generation to the
                        // fifth correct answer.
                        Utility.endTime = System.currentTimeMillis();
                        // Stores this class in the shared back-target field before TimerScreen is
                        // started.
                        Utility.ON_BACK_PRESS_CLASS_HOLDER = MultiplicationProcess.class;
                        startActivity(new Intent(this, TimerScreen.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showDialog(getString(R.string.notify_tryagain));
        }
    }
    /**
     * Draws five operands, each nextInt(LIMIT) + START_FROM, so values lie in
     * START_FROM..START_FROM + LIMIT - 1; start 11 with limit 988 gives 11..998. Repeats are
     * possible. nextInt throws if LIMIT is not positive. It also stamps startTime, so each call
     * restarts the timing.
     */
    ArrayList<Integer> getRandomNos(){
        ArrayList<Integer> tempRandomNo = new ArrayList<>();
        int result = 0;
        //Create a Random class object
        Random randomGenerator = new Random();

        // five numbers in [START_FROM, START_FROM + LIMIT)
        for(int idx = 1; idx <= 5; idx++){
            int randomInt = randomGenerator.nextInt(Utility.SCREEN_RANDOMA_NO_LIMIT);
            randomInt = randomInt + Utility.SCREEN_RANDOMA_NO_START_FROM;
            tempRandomNo.add(randomInt);

            System.out.println("Generated : " + randomInt);
        }

        System.out.println("result : " + result);
        Utility.startTime = System.currentTimeMillis();
        return tempRandomNo;
    }
    /**
     * The dialog cannot be cancelled, so the user must press OK. OK clears the answer field, and
     * the watcher ignores that empty text.
     */
    void showDialog(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        etInputAns_MUL_PS.setText("");
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
