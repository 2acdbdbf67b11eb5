/*
 * Runs the second mashup level with the same flow as the first, but picks a number from 50 to 99.
 * Once the WaitingView calls back, initView records Utility.startTime and resets the shared
 * Utility.randomNo list to the new number. It then reads that number's row through SqlLiteDbHelper
 * and shows the row's starting column. Each Next tap blanks the field, and after 150 ms it shows a
 * sign with the next operand column. The counter field runs from 0 to 9, and the tenth tap sends
 * column 28 and this level's SharedPref key to MashUpResultScreen, then finishes.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Random;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.SqlLiteDbHelper;
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;
import techpro.solution.com.perfectmaths.views.WaitingView;

public class MashUpLevel_2_Screen extends BaseActivity
{

    /**
     * These are column indexes into the row: numbers[0] is shown first, and tap k shows column
     * numbers[k].
     */
    int[] numbers = { 1, 3, 6, 9, 12, 15, 18, 21, 24, 27 };

    /**
     * These column indexes are read only by the debug printing loop at the end of initView.
     */
    int[] opearators = { 2, 5, 8, 11, 14, 17, 20, 23, 26 };

    /**
     * Only results[8], column 28, is read; it is the answer sent to the result screen.
     */
    int[] results = { 4, 7, 10, 13, 16, 19, 22, 25, 28 };

    EditText etInputNo_ML1S;

    /**
     * On tap k, sign k-1 is shown with operand column numbers[k].
     */
    public static String operatorsSigns[] = { "+", "*", "-", "+", "/", "+", "-", "+", "+" };

    String[] opearatorsSigns = { "Sum", "Multiply", "Subtract", "Sum", "Divide", "Sum", "Subtract", "Sum", "Sum" };

    /**
     * The step index rises by one per tap and resets to 0 on the tenth tap.
     */
    int counter = 0;
    public static long startTime;
    public static long endTime;

    @Override
    public void onBackPressed()
    {
        // Back explicitly reopens MashupScreen and closes this screen.
        Intent objIntent = new Intent(MashUpLevel_2_Screen.this, MashupScreen.class);
        startActivity(objIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This is the same layout as level one, so the view ids are shared, and the title text set
        // in initView tells the levels apart.
        setContentView(R.layout.mashup_level_1_screen);

        Utility.CURRENT_LEVEL = 2;

        final WaitingView objWaitingView = (WaitingView) findViewById(R.id.waitingView);
        // Nothing is loaded until the waiting view calls back, and it is hidden before initView
        // builds the level.
        objWaitingView.addListener(new OnResponseListener()
        {

            @Override
            public void onResponse(int callerId, Object object)
            {
                objWaitingView.setVisibility(View.GONE);
                initView();
            }
        });

    }

    void initView()
    {

        SqlLiteDbHelper objSqlLiteDbHelper = new SqlLiteDbHelper(MashUpLevel_2_Screen.this);
        objSqlLiteDbHelper.openDataBase();
        Utility.startTime = System.currentTimeMillis();
        Random rand = new Random();
        // nextInt(50) gives 0 to 49, so nextNo is 50 to 99.
        int nextNo = rand.nextInt(50) + 50;
        Utility.randomNo.clear();
        Utility.randomNo.add(nextNo);
        System.out.println("Generated : " + nextNo);

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MASH_L123_S);
        objFooterButtonContainer.addListener(new OnResponseListener()
        {

            @Override
            public void onResponse(int callerId, Object object)
            {
                // Back and Home share the onBackPressed path to MashupScreen; Exit only finishes.
                switch (callerId)
                {
                case R.id.llBack_MS:
                case R.id.llHome_MS:
                    onBackPressed();
                    break;

                case R.id.llExit_MS:
                    finish();
                    break;
                }
            }
        });

        // The shared list was emptied above, so this reads the number just added.
        final Cursor cursor = objSqlLiteDbHelper.readRow(Utility.randomNo.get(0));

        MyTextView tvTitle_ML1S = (MyTextView) findViewById(R.id.tvTitle_ML1S);
        tvTitle_ML1S.setTextColor(Color.WHITE);
        tvTitle_ML1S.setText(getResources().getString(R.string.mashup_lvl2));

        etInputNo_ML1S = (EditText) findViewById(R.id.etInputNo_ML1S);
        // Input type 0 stops the soft keyboard from editing the field, so only this code sets its
        // text.
        etInputNo_ML1S.setInputType(0);
        final MyTextView tvBtnNxt_ML1S = (MyTextView) findViewById(R.id.tvBtnNxt_ML1S);

        tvBtnNxt_ML1S.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                counter++;
                // Tap 10 makes counter 10, which is over 9, so the round ends; taps 1 to 9 show
                // the steps.
                if (counter > numbers.length - 1)
                {
                    counter = 0;
                    // Consumes this round's number.
                    Utility.randomNo.remove(0);
                    Intent objIntent = new Intent(MashUpLevel_2_Screen.this, MashUpResultScreen.class);
                    // results[8] is column 28, turned into a String by adding "".
                    objIntent.putExtra("result", cursor.getInt(results[results.length - 1]) + "");
                    objIntent.putExtra("key", SharedPref.KEY_Mashup_Level2);
                    startActivity(objIntent);
                    finish();
                }
                else
                {
                    System.out.println("[counter] " + counter);
                    System.out.println("operatorsSigns[counter] " + operatorsSigns[counter - 1]);
                    System.out.println("cursor.getInt(numbers[counter]) " + cursor.getInt(numbers[counter]));
                    // Blanking the field makes each step show empty for 150 ms before the new text
                    // appears.
                    etInputNo_ML1S.setText("");
                    // The final local copy is what the anonymous Runnable below captures.
                    final int step = counter;
                    // It is created on the main thread, where clicks arrive, so the Runnable runs
                    // there and can update the view.
                    Handler objhandler = new Handler();
                    objhandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // step is the counter when this was posted, so a tap in the 150 ms,
                            // even the one that ends the round, does not change what is shown.
                            etInputNo_ML1S.setText(operatorsSigns[step - 1] + " " + cursor.getInt(numbers[step]));
                        }
                    }, 150);
                }
            }
        });
        ArrayList<String> arrayList = new ArrayList<String>();
        // This prints the operator and operand columns of steps 0 to 8 to standard out, and
        // numbers[9] is left out.
        for (int i = 0; i < opearators.length; i++)
        {
            System.out.println(" 00 " + cursor.getString(opearators[i]));
            System.out.println(" 00 " + cursor.getString(numbers[i]));
        }
        System.out.println("RESULT " + cursor.getInt(results[results.length - 1]));
        if (!(cursor == null))
        {
            // Shows the starting operand, column 1, before any tap.
            etInputNo_ML1S.setText(cursor.getString(numbers[0]));
        }
    }
}
