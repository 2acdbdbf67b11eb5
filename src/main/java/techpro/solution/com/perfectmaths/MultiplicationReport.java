/*
 * Lists every multiplication level, basic x2 to x9 and pro x11 to x25, as buttons that each open
 * TrackRecordsTimer for that level. On creation it points the shared Utility state at the
 * multiplication database and records itself as the back target. Each tap then sets the record key
 * for the chosen level and hands over to TrackRecordsTimer, passing the multiplication title and
 * the level's subtitle as intent extras. Back and home both return to TrackRecord.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MultiplicationReport extends BaseActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TrackRecord.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mul_report);
        // These shared fields are set before any tap, so they hold the multiplication database and
        // this class by the time the next screen starts. The record key is chosen per tap.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = MultiplicationReport.class;
        Utility.SCREEN_DB_NAME = Utility.DB_MULTIPLICATION;

        // Every listed id gets an identical listener that switches on the clicked view's id.
        int[] btnInds={
                R.id.tvMulx2_MUL_R
                ,R.id.tvMulx3_MUL_R
                ,R.id.tvMulx4_MUL_R
                ,R.id.tvMulx4_MUL_R
                ,R.id.tvMulx5_MUL_R
                ,R.id.tvMulx6_MUL_R
                ,R.id.tvMulx7_MUL_R
                ,R.id.tvMulx8_MUL_R
                ,R.id.tvMulx9_MUL_R
                ,R.id.tvMulx11_MUL_R
                ,R.id.tvMulx15_MUL_R
                ,R.id.tvMulx19_MUL_R
                ,R.id.tvMulx25_MUL_R
        };
        MyTextView[] tvButtons = new MyTextView[btnInds.length];
        for(int i=0; i < btnInds.length; i++){
            tvButtons[i] = (MyTextView) findViewById(btnInds[i]);
            tvButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each case sets the record key before calling nxtSceen, because the next
                    // activity is started inside nxtSceen and the key must already hold the chosen
                    // level.
                    switch (v.getId()) {
                        case R.id.tvMulx2_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_2;
                            nxtSceen(getString(R.string.mul_2));
                            break;
                        case R.id.tvMulx3_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_3;
                            nxtSceen(getString(R.string.mul_3));
                            break;
                        case R.id.tvMulx4_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_4;
                            nxtSceen(getString(R.string.mul_4));
                            break;
                        case R.id.tvMulx5_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_5;
                            nxtSceen(getString(R.string.mul_5));
                            break;
                        case R.id.tvMulx6_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_6;
                            nxtSceen(getString(R.string.mul_6));

                            break;
                        case R.id.tvMulx7_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_7;
                            nxtSceen(getString(R.string.mul_7));

                            break;
                        case R.id.tvMulx8_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_8;
                            nxtSceen(getString(R.string.mul_8));

                            break;
                        case R.id.tvMulx9_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_BASIC_X_9;
                            nxtSceen(getString(R.string.mul_9));
                            break;
                        // Pro levels use the same record keys that MultiplicationProLevelScreen
                        // writes for its levels, so both screens address the same entries.
                        case R.id.tvMulx11_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_11;
                            nxtSceen(getString(R.string.mul_11));
                            break;
                        case R.id.tvMulx15_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_15;
                            nxtSceen(getString(R.string.mul_15));
                            break;
                        case R.id.tvMulx19_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_19;
                            nxtSceen(getString(R.string.mul_19));
                            break;
                        case R.id.tvMulx25_MUL_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.MUL_PRO_X_25;
                            nxtSceen(getString(R.string.mul_25));
                            break;
                    }
                }
            });
        }
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MUL_R);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    // Back and home fall through to one branch, so home also goes to TrackRecord
                    // rather than the main screen.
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
    }
    /**
     * Passes the multiplication title and the given subtitle as intent extras rather than through
     * Utility, then finishes this activity.
     */
    void nxtSceen(String subTitle){
        startActivity(new Intent(this, TrackRecordsTimer.class)
                .putExtra(Utility.TITLE, getString(R.string.mul))
                .putExtra(Utility.SUB_TITLE, subTitle)
        );
        finish();
    }
}
