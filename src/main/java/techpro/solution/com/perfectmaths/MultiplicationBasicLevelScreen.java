/*
 * Lets the user pick one of eight multiplication tables, x2 to x9, and then starts
 * MultiplicationProcess. Each choice configures the session only through static Utility fields:
 * level number, multiplier, record key, subtitle, and a random-number start and limit. All of
 * these are set before MultiplicationProcess is started and this screen finishes. The screen also
 * registers itself in Utility.ON_BACK_PRESS_CLASS_HOLDER and wires the footer's Back, Home and
 * Exit buttons.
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

public class MultiplicationBasicLevelScreen extends BaseActivity {

    /**
     * Back goes to MultiplicationScreen and closes this screen; the footer's Back button reuses
     * this method.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MultiplicationBasicLevelScreen.this, MultiplicationScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiplication_basic_levels_screen);
        // Records this class as the back-press target in shared static state.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = MultiplicationBasicLevelScreen.class;
        MyTextView tvTitle_MUL_LCS = (MyTextView) findViewById(R.id.tvTitle_MUL_LCS);
        MyTextView tvSubTitle_MUL_LCS = (MyTextView) findViewById(R.id.tvSubTitle_MUL_LCS);
        tvTitle_MUL_LCS.setTextColor(Color.WHITE);
        tvSubTitle_MUL_LCS.setTextColor(Color.WHITE);
        // The title comes from the static Utility.SCREEN_TITLE; the subtitle view is only
        // recoloured here, never given text.
        tvTitle_MUL_LCS.setText(Utility.SCREEN_TITLE);
        {
            // The eight table buttons in x2 to x9 order. One loop binds them all and gives each
            // its own listener, which dispatches on the clicked view's id.
            int[] ids = {
                    R.id.tvMulx2_MUL_LCS, R.id.tvMulx3_MUL_LCS, R.id.tvMulx4_MUL_LCS, R.id.tvMulx5_MUL_LCS,
                    R.id.tvMulx6_MUL_LCS, R.id.tvMulx7_MUL_LCS, R.id.tvMulx8_MUL_LCS, R.id.tvMulx9_MUL_LCS};
            MyTextView[] tvMulx = new MyTextView[ids.length];
            for (int index = 0; index < ids.length; index++) {
                tvMulx[index] = (MyTextView) findViewById(ids[index]);
                tvMulx[index].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Each case sets CURRENT_LEVEL to the table's position, 1 for x2 up to 8
                        // for x9, and SCREEN_MUL_BY to the multiplier itself, so level and
                        // multiplier differ by one. SCREEN_RANDOMA_NO_LIMIT is always written as a
                        // constant minus SCREEN_RANDOMA_NO_START_FROM.
                        switch (view.getId()) {
                            case R.id.tvMulx2_MUL_LCS:
                                Utility.CURRENT_LEVEL = 1;
                                Utility.SCREEN_MUL_BY = 2;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_2;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_2);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                                // Example: a start of 11 gives a limit of 1000 - 11 = 989.
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx3_MUL_LCS:
                                Utility.CURRENT_LEVEL = 2;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_3;
                                Utility.SCREEN_MUL_BY = 3;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_3);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 100 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx4_MUL_LCS:
                                Utility.CURRENT_LEVEL = 3;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_4;
                                Utility.SCREEN_MUL_BY = 4;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_4);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx5_MUL_LCS:
                                Utility.CURRENT_LEVEL = 4;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_5;
                                Utility.SCREEN_MUL_BY = 5;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_5);
                                // x5 is the only table starting at 100, giving a limit of 999 -
                                // 100 = 899; x9 starts at 1 and the other tables at 11.
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 100;
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 999 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx6_MUL_LCS:
                                Utility.CURRENT_LEVEL = 5;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_6;
                                Utility.SCREEN_MUL_BY = 6;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_6);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 100 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx7_MUL_LCS:
                                Utility.CURRENT_LEVEL = 6;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_7;
                                Utility.SCREEN_MUL_BY = 7;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_7);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 100 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx8_MUL_LCS:
                                Utility.CURRENT_LEVEL = 7;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_8;
                                Utility.SCREEN_MUL_BY = 8;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_8);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                                // With start 11 the x8 limit is 500 - 11 = 489.
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 500 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                            case R.id.tvMulx9_MUL_LCS:
                                Utility.CURRENT_LEVEL = 8;
                                Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_9;
                                Utility.SCREEN_MUL_BY = 9;
                                Utility.SCREEN_SUB_TITLE = getString(R.string.mul_9);
                                Utility.SCREEN_RANDOMA_NO_START_FROM = 1;
                                Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                                break;
                        }
                        // Finishing removes this picker from the back stack once the statics for
                        // the chosen table are in place.
                        startActivity(new Intent(MultiplicationBasicLevelScreen.this, MultiplicationProcess.class));
                        finish();
                    }
                });
            }
        }
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MUL_LCS);
        objFooterButtonContainer.addListener(new OnResponseListener() {

            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    // Delegates to onBackPressed, so it lands on MultiplicationScreen.
                    case R.id.llBack_MS:
                        onBackPressed();
                        break;
                    case R.id.llHome_MS:
                        startActivity(new Intent(MultiplicationBasicLevelScreen.this, MainScreen.class));
                        finish();
                        break;
                    // Exit only finishes this screen without opening another one.
                    case R.id.llExit_MS:
                        finish();
                        break;
                }

            }
        });

    }

}
