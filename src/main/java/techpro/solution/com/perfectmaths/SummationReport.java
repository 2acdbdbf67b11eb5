/*
 * Shows the summation report menu, which offers three level buttons. onCreate records this class
 * as the back target and selects the summation database through static Utility fields. Each level
 * button writes its level key into Utility, then starts TrackRecordsTimer with the summation title
 * and the level subtitle as Intent extras, and finishes this activity. The footer's back and home
 * buttons, like system back, lead to TrackRecord, and exit closes this screen only.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class SummationReport extends BaseActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TrackRecord.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sum_report);
        // SummationResultScreen's onBackPressed starts the class held in this static field, so the
        // most recent writer decides where back goes.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = SummationReport.class;
        // Only title texts travel in the Intent below; the database name and the level key are
        // passed on through these static fields.
        Utility.SCREEN_DB_NAME = Utility.DB_SUMMATION;

        int btnInds[] = new int[]{R.id.tvBtnLvl1_SUM_R, R.id.tvBtnLvl2_SUM_R, R.id.tvBtnLvl3_SUM_R};
        MyTextView tvButtons[] = new MyTextView[btnInds.length];

        // One listener body serves all three buttons and picks the level from v.getId(), so no
        // loop variable is captured; ids outside the switch are ignored.
        for (int i = 0; i < btnInds.length; i++) {
            tvButtons[i] = (MyTextView) findViewById(btnInds[i]);
            tvButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tvBtnLvl1_SUM_R:
                            // Written before starting TrackRecordsTimer so the level key is set by
                            // the time that screen starts.
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL1;
                            startActivity(new Intent(SummationReport.this, TrackRecordsTimer.class).putExtra(Utility.TITLE, getString(R.string.sum)).putExtra(Utility.SUB_TITLE, getString(R.string.lvl_1)));
                            finish();
                            break;
                        case R.id.tvBtnLvl2_SUM_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL2;
                            startActivity(new Intent(SummationReport.this, TrackRecordsTimer.class).putExtra(Utility.TITLE, getString(R.string.sum)).putExtra(Utility.SUB_TITLE, getString(R.string.lvl_2)));
                            finish();
                            break;
                        case R.id.tvBtnLvl3_SUM_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL3;
                            startActivity(new Intent(SummationReport.this, TrackRecordsTimer.class).putExtra(Utility.TITLE, getString(R.string.sum)).putExtra(Utility.SUB_TITLE, getString(R.string.lvl_3)));
                            finish();
                            break;
                    }
                }
            });
        }

        // footer button container
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_SUM_R);
        // Back and home share the path to TrackRecord through onBackPressed; exit finishes without
        // starting anything.
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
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
