/*
 * Checks the user's typed answer to a mashup exercise against the "result" extra, then moves on to
 * the timer screen or to a new exercise. The "key" extra picks the title and the level screen that
 * "Next" reopens. Digits come only from the on-screen keypad. A correct answer records
 * Utility.endTime and passes the same key to MashupTimerScreen. A wrong answer turns the text red
 * and opens a dialog. Every exit path that leaves the exercise first calls clear() to empty
 * Utility.randomNo.
 */
package techpro.solution.com.perfectmaths;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.KeypadContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MashUpResultScreen extends BaseActivity {

    /**
     * Answer field; its text is built only by the keypad listener below and read by the submit
     * handler.
     */
    EditText etInputResult_MRS;
    /**
     * Level screen that "Next" (footer or dialog) starts; set from the "key" extra in onCreate
     * before any listener is attached.
     */
    Class  <?> currentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mashup_result_screen);
        ConstMethods.showLog("RESULT "  + getIntent().getStringExtra("result"));
        System.out.println("KEY LLLL " + getIntent().getStringExtra("key"));
    // Get References
        etInputResult_MRS = (EditText) findViewById(R.id.etInputResult_MRS);
        // TYPE_NULL keeps the soft keyboard from opening, so the keypad is the only way to enter
        // digits.
        etInputResult_MRS.setInputType(InputType.TYPE_NULL);
        etInputResult_MRS.setTextColor(Color.BLACK);// default color

        MyTextView tvTitle_MRS = (MyTextView) findViewById(R.id.tvTitle_MRS);
        tvTitle_MRS.setTextColor(Color.WHITE);
       String title ;

        // The key picks both title and level class; any key other than Level1 or Level2 falls
        // through to level 3. For example, KEY_Mashup_Level2 gives mashup_lvl2 and
        // MashUpLevel_2_Screen.
        if(getIntent().getStringExtra("key").equalsIgnoreCase(SharedPref.KEY_Mashup_Level1))
        {
            title = getString(R.string.mashup_lvl1);
            currentClass = MashUpLevel_1_Screen.class;

        }
        else
            if(getIntent().getStringExtra("key").equalsIgnoreCase(SharedPref.KEY_Mashup_Level2))
            {
                title = getString(R.string.mashup_lvl2);
                currentClass = MashUpLevel_2_Screen.class;
            }

        else
            {
                currentClass = MashUpLevel_3_Screen.class;
                title =  getString(R.string.mashup_lvl3);
            }


        tvTitle_MRS.setText(title);

        KeypadContainer objKeypadContainer = (KeypadContainer) findViewById(R.id.keypad_container);
        objKeypadContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // Caller id 10 clears the field and resets the red "wrong" colour. Any other id is
                // appended as its decimal text, so "4" followed by id 7 becomes "47".
                if (callerId == 10)// clear All
                {
                    etInputResult_MRS.setText("");
                    etInputResult_MRS.setTextColor(Color.BLACK);

                } else {
                    etInputResult_MRS.setText("" + etInputResult_MRS.getText() + callerId);
                }
            }
        });

        MyTextView tvBtnSubmit_MRS = (MyTextView) findViewById(R.id.tvBtnSubmit_MRS);
        tvBtnSubmit_MRS.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (getIntent() != null) {

                                                       // Empty input only shows a toast; no comparison or
                                                       // navigation happens.
                                                       if(etInputResult_MRS.getText().toString().equals("") || etInputResult_MRS.getText().toString()== null)
                                                       {
                                                           Toast.makeText(getApplicationContext(),"please enter value",Toast.LENGTH_SHORT).show();


                                                       }
                                                       else {

                                                           System.out.println(" result " + getIntent().getStringExtra("result"));
                                                           System.out.println(" entered value : " + etInputResult_MRS.getText().toString().trim());

                                                           // Exact string match after trimming the input, so
                                                           // "07" does not match a result of "7".
                                                           if (getIntent().getStringExtra("result").equals(etInputResult_MRS.getText().toString().trim())) {
                                                               Toast.makeText(getApplicationContext(), "Correct answer", Toast.LENGTH_SHORT).show();
                                                               // The finish time is stored in the shared
                                                               // Utility.endTime before handing off to
                                                               // MashupTimerScreen, which receives the same key
                                                               // extra.
                                                               Utility.endTime = System.currentTimeMillis();
                                                               Intent objintent = new Intent(MashUpResultScreen.this, MashupTimerScreen.class);
                                                               objintent.putExtra("key", getIntent().getStringExtra("key"));
                                                               startActivity(objintent);
                                                               finish();
                                                               finish();

                                                           } else {
                                                               // The text stays red until the dialog's Cancel
                                                               // button or the keypad's clear-all resets it to
                                                               // black.
                                                               etInputResult_MRS.setTextColor(Color.RED);
                                                               showDialog();

                                                           }
                                                       }
                                                   }
                                               }
                                           }
        );
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MRS);
     objFooterButtonContainer.setFotterVisibility(true);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object)   {
                // Back and Home both return to MashupScreen, Exit just closes, and Next opens a
                // fresh exercise of currentClass; each case calls clear() first.
                switch (callerId) {
                    case R.id.llBack_MS:
                        clear();
                        startActivity(new Intent(MashUpResultScreen.this, MashupScreen.class));
                        finish();
                        break;
                    case R.id.llHome_MS:
                        clear();
                        startActivity(new Intent(MashUpResultScreen.this, MashupScreen.class));
                        finish();
                        break;
                    case R.id.llExit_MS:
                        clear();
                        finish();
                        break;
                    case R.id.llNext_MS:
                        clear();
                    startActivity(new Intent(MashUpResultScreen.this, currentClass));
                    finish();
                    break;

                }
            }
        });
    }

    /**
     * Non-cancelable dialog, so the user must choose. "Cancel" keeps this screen with the text
     * reset to black; "Next" clears Utility.randomNo and starts a new exercise of the same level.
     */
    void  showDialog()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(MashUpResultScreen.this);

        builder.setMessage("'Sorry, incorrect answer. Try next exercise'")
                .setCancelable(false)
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        etInputResult_MRS.setTextColor(Color.BLACK);
                        dialog.cancel();

                    }
                })
                .setNegativeButton("Next", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        clear();
                        startActivity(new Intent(MashUpResultScreen.this, currentClass));
                        finish();
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
alert.show();

    }


    /**
     * Empties Utility.randomNo before the default back handling closes this screen.
     */
    @Override
    public void onBackPressed() {
        clear();

        super.onBackPressed();
    }

    /**
     * Empties the shared Utility.randomNo collection; any exception is printed and swallowed so
     * the navigation that follows still runs.
     */
    public void clear()
    {
        try {
            Utility.randomNo.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
