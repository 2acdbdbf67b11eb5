/*
 * Runs one mashup level. Once the WaitingView calls back, initView picks a number from 1 to 49 and
 * makes it the only entry in the shared Utility.randomNo list. It reads that number's row through
 * SqlLiteDbHelper and shows the row's first operand. Each tap of the Next view then shows an
 * operator sign with the row's next operand column. The counter field is shared by the click
 * handler and its delayed Runnable, and it holds the step from 0 to 9. The tenth tap sends the
 * row's answer column to MashUpResultScreen and closes this screen.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.Random;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.SqlLiteDbHelper;
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;
import techpro.solution.com.perfectmaths.views.WaitingView;

public class MashUpLevel_1_Screen extends BaseActivity
{

    /**
     * These are column indexes into the row, not values: index 0 is shown at the start, and tap k
     * (1 to 9) shows column numbers[k], so tap 3 reads column 9.
     */
    int[] numbers = { 1, 3, 6, 9, 12, 15, 18, 21, 24, 27 };

    int [] opearators = { 2, 5, 8, 11, 14, 17, 20, 23, 26 };

    /**
     * These are column indexes as well, but only the last one, column 28, is read, as the answer
     * passed to the result screen.
     */
    int [] results = { 4, 7, 10, 13, 16, 19, 22, 25, 28 };

    EditText etInputNo_ML1S;

    /**
     * On tap k, sign k-1 is shown with operand column numbers[k], so the 9 signs cover taps 1 to
     * 9; the signs come from this array, not from the row.
     */
    public static String operatorsSigns[] = { "+", "*", "-", "+", "/", "+", "-", "+", "+" };

    String opearatorsSigns[] = { "Sum", "Multiply", "Subtract", "Sum", "Divide", "Sum", "Subtract", "Sum", "Sum" };

    /**
     * The step is 0 at the start and 1 to 9 after taps; the tenth tap resets it to 0.
     */
    int counter = 0;

    @Override
    public void onBackPressed()
    {
        // Back goes explicitly to MashupScreen and closes this screen instead of returning to the
        // screen below it.
        Intent objIntent = new Intent(MashUpLevel_1_Screen.this, MashupScreen.class);
        startActivity(objIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mashup_level_1_screen);

        Utility.CURRENT_LEVEL = 1;

        final WaitingView objWaitingView = (WaitingView) findViewById(R.id.waitingView);
        // initView waits for this callback, and the waiting view is hidden first so the level
        // appears in its place.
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

        SqlLiteDbHelper objSqlLiteDbHelper = new SqlLiteDbHelper(MashUpLevel_1_Screen.this);
        objSqlLiteDbHelper.openDataBase();
        Random rand = new Random();
        // nextInt(49) yields 0 to 48, so nextNo ranges from 1 to 49.
        int nextNo = rand.nextInt(49) + 1;
        Utility.randomNo.clear();
        Utility.randomNo.add(nextNo);
        System.out.println("Generated : " + nextNo);

        // The shared list was emptied above, so this reads the number just added, even after a
        // round that was left unfinished.
        final Cursor cursor = objSqlLiteDbHelper.readRow(Utility.randomNo.get(0));

        Utility.startTime = System.currentTimeMillis();

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MASH_L123_S);
        // Back and Home both open MashupScreen and finish; Exit only finishes.
        objFooterButtonContainer.addListener(new OnResponseListener()
        {

            @Override
            public void onResponse(int callerId, Object object)
            {
                switch (callerId)
                {
                case R.id.llBack_MS:
                    onBackPressed();
                    break;

                case R.id.llHome_MS:
                    Intent objIntent = new Intent(MashUpLevel_1_Screen.this, MashupScreen.class);
                    startActivity(objIntent);
                    finish();
                    break;

                case R.id.llExit_MS:
                    finish();
                    break;
                }
            }
        });

        MyTextView tvTitle_ML1S = (MyTextView) findViewById(R.id.tvTitle_ML1S);
        tvTitle_ML1S.setTextColor(Color.WHITE);
        tvTitle_ML1S.setText(getResources().getString(R.string.mashup_lvl1));

        etInputNo_ML1S = (EditText) findViewById(R.id.etInputNo_ML1S);
        // Input type 0 keeps the soft keyboard from editing the field, so only this code sets its
        // text.
        etInputNo_ML1S.setInputType(0);
        final MyTextView tvBtnNxt_ML1S = (MyTextView) findViewById(R.id.tvBtnNxt_ML1S);

        tvBtnNxt_ML1S.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The increment comes before the range check: tap 10 makes counter 10, which is
                // over numbers.length - 1 = 9 and ends the round.
                counter++;
                if(counter > numbers.length-1)
                {
                	try 
                	{
                	    // The counter and the shared list change before the reads that can throw,
                	    // so a caught failure leaves the screen open at step 0.
                	    counter = 0;
                	    // Consumes this round's entry.
                	    Utility.randomNo.remove(0);
                	    Intent objIntent = new Intent(MashUpLevel_1_Screen.this, MashUpResultScreen.class);
                  	  // results[8] is column 28, and concatenating it with "" turns the int into a
                  	  // String.
                  	  objIntent.putExtra("result", cursor.getInt(results[results.length-1]) + "");
                  	  objIntent.putExtra("key", SharedPref.KEY_Mashup_Level1);
                	    startActivity(objIntent); 
                	    finish();  
        			} catch (Exception e) 
        			{
        				e.printStackTrace();
        			}
                	
                }else
                {
                	System.out.println("[counter] "+counter);
                    System.out.println("operatorsSigns[counter] "+operatorsSigns[counter-1]);
                    System.out.println("cursor.getInt(numbers[counter]) "+cursor.getInt(numbers[counter]));
                    // Blanking the field first means each step shows empty for 150 ms before the
                    // next sign and number appear.
                    etInputNo_ML1S.setText("");
                    // Clicks arrive on the main thread, so this Handler posts there and the
                    // Runnable may touch the view.
                    Handler objhandler = new Handler();
                    objhandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        	try 
                        	{
                        		// counter is read when the Runnable runs, not when it was posted,
                        		// so two taps within 150 ms from step 1 make both Runnables show
                        		// step 3.
                        		if (counter <= numbers.length)
                                {
                        			int localCounter =counter-1;
                        			// If the tenth tap reset counter to 0 before this runs,
                        			// counter - 1 is -1, so the sign index falls back to 0 to stay
                        			// in range.
                        			if(counter-1==-1)
                        			{
                        				localCounter =0;
                        			}
                                    etInputNo_ML1S.setText(operatorsSigns[localCounter] + " " + cursor.getInt(numbers[counter]));
                                }
                        		 
        					} catch (Exception e) 
        					{
        						e.printStackTrace();
        					}
                        }
                    }, 150);
                }
            }
        });
        System.out.println("RESULT " + cursor.getInt(results[results.length-1]));
        if (!(cursor == null))
        {
            // Shows column 1, the starting operand, before any tap.
            etInputNo_ML1S.setText(cursor.getString(numbers[0]));
        }
    }

}
