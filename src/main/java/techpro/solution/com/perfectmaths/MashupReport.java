/*
 * Menu for choosing which mashup level's records to view. Before opening TrackRecordsTimer, it
 * stores the back-target class, the mashup database name and the chosen level's record key in
 * shared Utility fields. Only the title and subtitle text travel as intent extras. Back, Home and
 * the hardware back key all lead to TrackRecord.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MashupReport extends BaseActivity {
    /**
     * Opens TrackRecord and closes this screen, instead of returning to whatever is below it in
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TrackRecord.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mashup_report);

        // Set on every create, so the shared fields name this class and the mashup database while
        // a level button is pressed.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = MashupReport.class;
        Utility.SCREEN_DB_NAME = Utility.DB_MASHUP;

        // BUTTONS SETTING
        int[] btnInds = {R.id.tvBtnLvl1_MASHUP_R, R.id.tvBtnLvl2_MASHUP_R, R.id.tvBtnLvl3_MASHUP_R};
        MyTextView[] tvButtons = new MyTextView[btnInds.length];

        // One listener per button; the switch on the clicked view's id decides which level key and
        // subtitle are used.
        for (int i = 0; i < btnInds.length; i++) {
            tvButtons[i] = (MyTextView) findViewById(btnInds[i]);
            tvButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    switch (v.getId()) {
                        //  DATABASE KEYS

                        case R.id.tvBtnLvl1_MASHUP_R:
                            // The record key reaches TrackRecordsTimer only through this static
                            // field, so it must be set before startActivity; the intent carries
                            // only the title and subtitle.
                            Utility.SCREEN_DB_RECORD_KEY_NAME = SharedPref.KEY_Mashup_Level1;

                            startActivity(new Intent(MashupReport.this, TrackRecordsTimer.class).
                                    putExtra(Utility.TITLE, getString(R.string.mashup)).
                                    putExtra(Utility.SUB_TITLE, getString(R.string.lvl_1)));
                            finish();
                            break;
                        case R.id.tvBtnLvl2_MASHUP_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = SharedPref.KEY_Mashup_Level2;

                            startActivity(new Intent(MashupReport.this, TrackRecordsTimer.class).
                                    putExtra(Utility.TITLE, getString(R.string.mashup)).
                                    putExtra(Utility.SUB_TITLE, getString(R.string.lvl_2)));
                            finish();
                            break;
                        case R.id.tvBtnLvl3_MASHUP_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = SharedPref.KEY_Mashup_Level3;

                            startActivity(new Intent(MashupReport.this, TrackRecordsTimer.class).
                                    putExtra(Utility.TITLE, getString(R.string.mashup)).
                                    putExtra(Utility.SUB_TITLE, getString(R.string.lvl_3)));
                            finish();
                            break;
                    }
                }
            });
        }
            FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MASHUP_R);
            objFooterButtonContainer.addListener(new OnResponseListener() {
                @Override
                public void onResponse(int callerId, Object object) {
                    switch (callerId) {
                        // Back and Home both go through onBackPressed to TrackRecord; Exit only
                        // finishes.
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
}
