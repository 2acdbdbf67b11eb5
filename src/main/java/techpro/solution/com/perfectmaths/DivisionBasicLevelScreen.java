/*
 * Shows the eight basic division choices, divide by 2 through 9, and hands the chosen one to
 * DivisionProcess. onCreate reads the title and subtitle that an earlier screen left in Utility's
 * static fields. It then gives each choice a click handler that writes the divisor, level number,
 * record key, subtitle and number range back into Utility before starting DivisionProcess. That
 * shared static state is the hand-off, so those fields must be set before DivisionProcess starts.
 * The footer buttons route back, home or out.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

/**
 * for displaying divisions value (2,3,4,5,,6,7,8,9.)
 */
public class DivisionBasicLevelScreen extends BaseActivity {
    /**
     * Goes back to the division screen
     */
    @Override
    public void onBackPressed() {
        // Back always opens DivisionScreen as a new activity and closes this one instead of
        // relying on the back stack.
        startActivity(new Intent(DivisionBasicLevelScreen.this, DivisionScreen.class));
        finish();

    }
    /**
     * Sets up the titles, the division buttons and the footer buttons
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.division_basic_levels_screen);
        // Records this screen as the back target; the click handler sets it again just before
        // leaving.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = DivisionBasicLevelScreen.class;
        // Initialization   page tittle
        MyTextView tvTitle_DIV_BLS = (MyTextView) findViewById(R.id.tvTitle_DIV_BLS);
        MyTextView tvSubTitle_DIV_BLS = (MyTextView) findViewById(R.id.tvSubTitle_DIV_BLS);
        // The title and subtitle come from Utility.SCREEN_TITLE and SCREEN_SUB_TITLE as set before
        // this screen opened; any click below overwrites SCREEN_SUB_TITLE with the chosen
        // divisor's text.
        tvTitle_DIV_BLS.setTextColor(Color.WHITE);
        tvSubTitle_DIV_BLS.setTextColor(Color.WHITE);
        // set tittle to RunTime
        tvTitle_DIV_BLS.setText(Utility.SCREEN_TITLE);
        // set sub Category
        tvSubTitle_DIV_BLS.setText(Utility.SCREEN_SUB_TITLE);
        // Initialization for clicking the particular division  (2,3,4,5,,6,7,8,9.)
        final int[] ids = {R.id.tvDiv2_DIV_BLS, R.id.tvDiv3_DIV_BLS, R.id.tvDiv4_DIV_BLS, R.id.tvDiv5_DIV_BLS, R.id.tvDiv6_DIV_BLS, R.id.tvDiv7_DIV_BLS, R.id.tvDiv8_DIV_BLS, R.id.tvDiv9_DIV_BLS};
        // ids and tvDiv are parallel arrays: view i is looked up from ids[i], but the listener
        // picks its case from the clicked view's id, not from i.
        MyTextView tvDiv[] = new MyTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            tvDiv[i] = (MyTextView) findViewById(ids[i]);
            tvDiv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each case sets CURRENT_LEVEL to the divisor minus one (2 gives 1, 9 gives
                    // 8), the same numbering DataController uses for Division levels. START_FROM
                    // is ten times the divisor and LIMIT is 1000 minus START_FROM; for divisor 4
                    // that is 40 and 960.
                    switch (v.getId()) {
                        case R.id.tvDiv2_DIV_BLS:
                            Utility.CURRENT_LEVEL = 1;
                            Utility.SCREEN_DIV_BY = 2;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_2;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_2);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 20;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv3_DIV_BLS:
                            Utility.CURRENT_LEVEL = 2;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_3;
                            Utility.SCREEN_DIV_BY = 3;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_3);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 30;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv4_DIV_BLS:
                            Utility.CURRENT_LEVEL = 3;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_4;
                            Utility.SCREEN_DIV_BY = 4;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_4);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 40;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv5_DIV_BLS:
                            Utility.CURRENT_LEVEL = 4;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_5;
                            Utility.SCREEN_DIV_BY = 5;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_5);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 50;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv6_DIV_BLS:
                            Utility.CURRENT_LEVEL = 5;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_6;
                            Utility.SCREEN_DIV_BY = 6;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_6);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 60;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv7_DIV_BLS:
                            Utility.CURRENT_LEVEL = 6;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_7;
                            Utility.SCREEN_DIV_BY = 7;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_7);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 70;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv8_DIV_BLS:
                            Utility.CURRENT_LEVEL = 7;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_8;
                            Utility.SCREEN_DIV_BY = 8;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_8);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 80;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvDiv9_DIV_BLS:
                            Utility.CURRENT_LEVEL = 8;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.DIV_BASIC_9;
                            Utility.SCREEN_DIV_BY = 9;
                            Utility.SCREEN_SUB_TITLE = getString(R.string.div_9);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 90;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                    }
                    // DivisionProcess starts after all the Utility fields for the chosen divisor
                    // are written, and this screen finishes so it is not left behind it on the
                    // stack.
                    Utility.ON_BACK_PRESS_CLASS_HOLDER = DivisionBasicLevelScreen.class;
                    startActivity(new Intent(DivisionBasicLevelScreen.this, DivisionProcess.class));
                    finish();
                }
            });
        }

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_DIV_BLS);
        // The footer reports the pressed button by caller id; any id not listed in the switch is
        // ignored.
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                        // Back reuses onBackPressed, so the footer button and the system back key
                        // both lead to DivisionScreen.
                        onBackPressed();
                        break;
                    case R.id.llHome_MS:
                        startActivity(new Intent(DivisionBasicLevelScreen.this, MainScreen.class));
                        finish();
                        break;
                    case R.id.llExit_MS:
                        // Exit only finishes this activity without opening another screen.
                        finish();
                        break;


                }
            }
        });
    }
}
