/*
 * Shows the subtraction report menu, where each of three level buttons opens the TrackRecordsTimer
 * screen for that level. onCreate first stores this class as the back target and the subtraction
 * database name in static fields on Utility. A button click stores the matching level key in the
 * same static state, then starts TrackRecordsTimer with the subtraction title and level subtitle
 * as extras, and closes this screen. System back and the footer's back and home buttons all return
 * to TrackRecord.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class SubtractionReport extends BaseActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TrackRecord.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_report);
        // Static back target; SummationResultScreen's onBackPressed starts whichever class was
        // stored here last.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = SubtractionReport.class;
        // The Intent started below carries only title and subtitle text, so the database name and
        // level key reach the next screen through these static Utility fields instead.
        Utility.SCREEN_DB_NAME = Utility.DB_SUBTRACTION;

        int btnInds[] = new int[]{R.id.tvBtnLvl1_SUB_R, R.id.tvBtnLvl2_SUB_R, R.id.tvBtnLvl3_SUB_R};
        MyTextView tvButtons[] = new MyTextView[btnInds.length];

        // Every button runs the same listener code, and the switch on v.getId() picks the level,
        // so the loop index is never captured; an id outside the three cases does nothing.
        for (int i = 0; i < btnInds.length; i++) {
            tvButtons[i] = (MyTextView) findViewById(btnInds[i]);
            tvButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tvBtnLvl1_SUB_R:
                            // The key is written before startActivity so that it is already in
                            // place when TrackRecordsTimer starts.
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL1;
                            startActivity(new Intent(SubtractionReport.this, TrackRecordsTimer.class).putExtra(Utility.TITLE, getString(R.string.sub)).putExtra(Utility.SUB_TITLE, getString(R.string.lvl_1)));
                            finish();
                            break;
                        case R.id.tvBtnLvl2_SUB_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL2;
                            startActivity(new Intent(SubtractionReport.this, TrackRecordsTimer.class).putExtra(Utility.TITLE, getString(R.string.sub)).putExtra(Utility.SUB_TITLE, getString(R.string.lvl_2)));
                            finish();
                            break;
                        case R.id.tvBtnLvl3_SUB_R:
                            Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL3;
                            startActivity(new Intent(SubtractionReport.this, TrackRecordsTimer.class).putExtra(Utility.TITLE, getString(R.string.sub)).putExtra(Utility.SUB_TITLE, getString(R.string.lvl_3)));
                            finish();
                            break;
                    }
                }
            });
        }

        // footer button container
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_SUB_R);
        // Back and home share one path to TrackRecord through onBackPressed, while exit only
        // finishes this activity without starting another.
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
