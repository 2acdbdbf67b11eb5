/*
 * Shows the four advanced multiplication levels. When one is tapped, it writes that level's
 * settings into the static fields of Utility and then replaces itself with MultiplicationProcess,
 * which reads those fields to build its questions. Utility.SCREEN_TITLE must already be set before
 * this screen opens, because it becomes this screen's title; MultiplicationScreen sets it. A
 * footer container reports back, home and exit taps through an OnResponseListener callback keyed
 * by the tapped view's id.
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

public class MultiplicationProLevelScreen extends BaseActivity {
@Override
    public void onBackPressed() {
        // Back returns to the multiplication menu and finishes this activity, so this level list
        // is not left underneath the menu.
        startActivity(new Intent(this, MultiplicationScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiplication_pro_levels_screen);
        MyTextView tvTitle_MUL_PLS =(MyTextView) findViewById(R.id.tvTitle_MUL_PLS);
        MyTextView tvSubTitle_MUL_PLS =(MyTextView) findViewById(R.id.tvSubTitle_MUL_PLS);
        tvTitle_MUL_PLS.setTextColor(Color.WHITE);
        tvSubTitle_MUL_PLS.setTextColor(Color.WHITE);
        tvTitle_MUL_PLS.setText(Utility.SCREEN_TITLE);
        // Each id gets an identical listener, which tells levels apart only by the clicked view's
        // id, so a new level needs both an entry here and a matching case in the switch below.
        int[] ids={
                R.id.tvMulx11_MUL_PLS
                ,R.id.tvMulx15_MUL_PLS
                ,R.id.tvMulx19_MUL_PLS
                ,R.id.tvMulx25_MUL_PLS
        };
        MyTextView[] tvMulx = new MyTextView[ids.length];
        for(int bi=0;bi<ids.length;bi++){
            tvMulx[bi] =(MyTextView) findViewById(ids[bi]);

            tvMulx[bi].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.tvMulx11_MUL_PLS:
                            // The level number, multiplier, record key and subtitle are set
                            // together. MultiplicationProcess also checks SCREEN_MUL_BY against 10
                            // to decide whether back returns here or to the basic level list.
                            Utility.CURRENT_LEVEL = 9;
                            Utility.SCREEN_MUL_BY = 11;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_11;
                            Utility.SCREEN_SUB_TITLE  = getString(R.string.mul_11);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                            // The drill draws each operand as nextInt(LIMIT) + START_FROM. Here
                            // nextInt(988) gives 0..987, and adding 11 gives operands 11..998.
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 999 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvMulx15_MUL_PLS:
                            Utility.CURRENT_LEVEL = 10;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_15;
                            Utility.SCREEN_MUL_BY = 15;
                            Utility.SCREEN_SUB_TITLE  = getString(R.string.mul_15);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 999 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvMulx19_MUL_PLS:
                            Utility.CURRENT_LEVEL = 11;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_19;
                            Utility.SCREEN_MUL_BY = 19;
                            Utility.SCREEN_SUB_TITLE  = getString(R.string.mul_19);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                            // With a limit of 500 - 11 = 489, operands for this level stay in
                            // 11..499.
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 500 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                        case R.id.tvMulx25_MUL_PLS:
                            Utility.CURRENT_LEVEL = 12;
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_25;
                            Utility.SCREEN_MUL_BY = 25;
                            Utility.SCREEN_SUB_TITLE  = getString(R.string.mul_25);
                            Utility.SCREEN_RANDOMA_NO_START_FROM = 11;
                            // A limit of 1000 - 11 = 989 yields operands 11..999.
                            Utility.SCREEN_RANDOMA_NO_LIMIT = 1000 - Utility.SCREEN_RANDOMA_NO_START_FROM;
                            break;
                    }
                    // Runs after the switch for every tapped id. The drill reads the Utility
                    // fields just written, so they must be assigned before this start.
                    startActivity(new Intent(MultiplicationProLevelScreen.this, MultiplicationProcess.class));
                    finish();
                }
            });
        }

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MUL_PLS);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    // Back reuses onBackPressed to return to the menu. Home opens MainScreen,
                    // while exit only finishes this activity without starting another.
                    case R.id.llBack_MS:
                        onBackPressed();
                        break;
                    case R.id.llHome_MS: {
                        startActivity(new Intent(MultiplicationProLevelScreen.this, MainScreen.class));
                        finish();
                        break;
                    }
                    case R.id.llExit_MS:
                        finish();
                        break;

                }
            }
        });
    }
}
