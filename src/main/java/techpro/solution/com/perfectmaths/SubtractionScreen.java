/*
 * Acts as the entry menu for subtraction. It fills the static Utility screen settings (back
 * target, title, background, database, text colour), then for the chosen level sets the number
 * range, time threshold, subtitle and record key before starting SubtractionLevel. Levels 2 and 3
 * are gated: DataStorage is read for the previous level's entry under the subtraction level-status
 * key. The level opens only when that entry is "Y"; otherwise a message explains the unlock rule.
 * The instruction entry opens InstructionsScreen with the subtraction intro text, and system back
 * and the footer return to MainScreen.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.ConstMethods;
import techpro.solution.com.perfectmaths.utility.DataStorage;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.LevelContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class SubtractionScreen extends BaseActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subtraction_screen);
        // Stored statically so later screens that read ON_BACK_PRESS_CLASS_HOLDER, as
        // SummationResultScreen does, come back here.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = SubtractionScreen.class;
        // Level and result screens build their title from SCREEN_TITLE plus SCREEN_SUB_TITLE, as
        // SummationLevel and SummationResultScreen do.
        Utility.SCREEN_TITLE = getString(R.string.sub);
        Utility.SCREEN_BG = R.drawable.subtraction_bg;
        Utility.SCREEN_DB_NAME = Utility.DB_SUBTRACTION;
        Utility.SCREEN_TXT_COLOR = R.color.sub_color;

        // set Level Container
        LevelContainer objLevelContainer = (LevelContainer) findViewById(R.id.llLevelContainer_SUB_S);
        objLevelContainer.setTextColor(getResources().getColor(R.color.sub_color));
        objLevelContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // Shared by the level 2 and level 3 cases, each of which reads the unlock status
                // of the level below.
                String levelStatus;
                switch (callerId) {
                    case R.id.tvInstruction:
                        startActivity(new Intent(SubtractionScreen.this, InstructionsScreen.class).putExtra("intro", getString(R.string.sub_intro)));
                        finish();
                        break;

                    // Level 1 has no gate; its 25 second threshold is the one quoted in the level
                    // 2 unlock message.
                    case R.id.tvLevel1:
                        Utility.CURRENT_LEVEL = 1;
                        Utility.SCREEN_MIN_TIME_IN_SEC = 25;
                        Utility.SCREEN_RANDOMA_NO_LIMIT = 90;
                        Utility.SCREEN_RANDOMA_NO_START_FROM = 10;
                        Utility.SCREEN_SUB_TITLE = getString(R.string.lvl_1);
                        Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL1;
                        startActivity(new Intent(SubtractionScreen.this, SubtractionLevel.class));
                        finish();
                        break;
                    case R.id.tvLevel2:
                        // All level 2 settings are written before the gate check, so even when the
                        // level stays locked the static fields hold level 2 values until another
                        // choice overwrites them.
                        Utility.CURRENT_LEVEL = 2;
                        Utility.SCREEN_RANDOMA_NO_START_FROM = 100;
                        Utility.SCREEN_RANDOMA_NO_LIMIT = 899;
                        Utility.SCREEN_SUB_TITLE = getString(R.string.lvl_2);
                        Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL2;
                        Utility.SCREEN_MIN_TIME_IN_SEC = 35;
                        DataStorage objDataStorage = new DataStorage();
                        // Reads the stored status of LEVEL1; a null result counts as locked
                        // because of the null check below.
                        levelStatus = objDataStorage.getData(Utility.SUBTRACTION_LEVEL_STATUS, Utility.LEVEL1, null, new WeakReference<Activity>(SubtractionScreen.this));
                        System.out.println("level status : " + levelStatus);
                        // The comparison ignores case, so "y" or "Y" unlocks; null or any other
                        // value keeps this activity open and shows the message instead.
                        if (levelStatus != null && levelStatus.equalsIgnoreCase("Y")) {
                            startActivity(new Intent(SubtractionScreen.this, SubtractionLevel.class));
                            finish();
                        } else {
                            ConstMethods.showMsg(getApplicationContext(), "Please complete 5 consecutive exercises in less than 25 sec of Level 1 to unlock this level");
                        }
                        break;
                    case R.id.tvLevel3:
                        Utility.CURRENT_LEVEL = 3;
                        Utility.SCREEN_RANDOMA_NO_START_FROM = 999;
                        Utility.SCREEN_RANDOMA_NO_LIMIT = 9000;
                        Utility.SCREEN_SUB_TITLE = getString(R.string.lvl_3);
                        Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL3;
                        // Level 3 stores -1 as its minimum time, unlike the positive second counts
                        // given for levels 1 and 2.
                        Utility.SCREEN_MIN_TIME_IN_SEC = -1;
                        DataStorage objDataStorage1 = new DataStorage();
                        // Level 3 is gated on the LEVEL2 status, in the same way that level 2 is
                        // gated on LEVEL1.
                        levelStatus = objDataStorage1.getData(Utility.SUBTRACTION_LEVEL_STATUS, Utility.LEVEL2, null, new WeakReference<Activity>(SubtractionScreen.this));
                        if (levelStatus != null && levelStatus.equalsIgnoreCase("Y")) {
                            startActivity(new Intent(SubtractionScreen.this, SubtractionLevel.class));
                            finish();
                        } else {
                            ConstMethods.showMsg(getApplicationContext(), "Please complete 5 consecutive exercises in less than 35 sec of Level 2 to unlock this level");
                        }
                        break;
                }
            }
        });

        // footer button container
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_SUB_S);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    // Back and home both reach MainScreen through onBackPressed; exit just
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


        // The title is set directly to the subtraction string in white, independent of the level
        // container's colour.
        MyTextView tvTitle = (MyTextView) findViewById(R.id.tvTitle_SUB_S);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(getResources().getString(R.string.sub));

    }
}
