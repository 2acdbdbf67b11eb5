/*
 * Entry menu for mashup exercises. It fills shared Utility fields (title, background, database
 * name, text colour, back target) that other screens can read. From here the user can open the
 * instructions or a level. Level 1 always opens. Level 2 and Level 3 open only when DataStorage
 * holds "Y" for the previous level's key; otherwise a message explains how to unlock them.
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
import techpro.solution.com.perfectmaths.utility.SharedPref;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.LevelContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MashupScreen extends BaseActivity {

    /**
     * Back goes to MainScreen explicitly and closes this menu.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MashupScreen.this, MainScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mashup_screen);
        // Reassigned on each create so the shared fields describe the mashup section whenever this
        // menu is shown.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = MashupScreen.class;
        Utility.SCREEN_TITLE = getString(R.string.mashup);
        Utility.SCREEN_BG = R.drawable.appbg;
        Utility.SCREEN_DB_NAME = Utility.DB_MASHUP;
        Utility.SCREEN_TXT_COLOR = R.color.mas_color;

        // SET LEVEL CONTAINER
        LevelContainer objLevelContainer = (LevelContainer) findViewById(R.id.llLevelContainer_MASH_S);
        objLevelContainer.setTextColor(getResources().getColor(R.color.mas_color));

        objLevelContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // Utility.SERIES_COUNT is cleared on every tap in the level container, including
                // instructions and locked levels. An exception here is printed and ignored.
                try {
                    Utility.SERIES_COUNT.clear();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                String levelStatus;
                switch (callerId) {
                    case R.id.tvInstruction:

                        startActivity(new Intent(MashupScreen.this, InstructionsScreen.class).
                                putExtra("intro", getString(R.string.mash_intro)));
                        finish();
                        break;
                    case R.id.tvLevel1:
                        // CURRENT_LEVEL is assigned before any unlock check, so for levels 2 and 3
                        // it changes even when the level stays locked.
                        Utility.CURRENT_LEVEL = 1;
                        startActivity(new Intent(MashupScreen.this, MashUpLevel_1_Screen.class));
                        finish();

                        break;
                    case R.id.tvLevel2:
                        Utility.CURRENT_LEVEL = 2;
                        // Reads the status stored under the Level 1 key. A null value, or anything
                        // other than "Y" (case-insensitive), keeps level 2 locked and shows the
                        // message without leaving this screen.
                        levelStatus = new DataStorage().getData(Utility.MASHUP_LEVEL_STATUS, SharedPref.KEY_Mashup_Level1, null, new WeakReference<Activity>(MashupScreen.this));
                        System.out.println("LEVEL STATUS " + levelStatus);
                        if (levelStatus != null && levelStatus.equalsIgnoreCase("Y")) {
                            startActivity(new Intent(MashupScreen.this, MashUpLevel_2_Screen.class));
                            finish();
                        }
                        else
                            ConstMethods.showMsg(getApplicationContext(), "Please complete 5 consecutive exercises in less than 65 sec of Level 1 to unlock this level");


                            break;
                    case R.id.tvLevel3:
                        Utility.CURRENT_LEVEL = 3;
                        // Same gate for level 3, using the status saved under the Level 2 key.
                        levelStatus = new DataStorage().getData(Utility.MASHUP_LEVEL_STATUS, SharedPref.KEY_Mashup_Level2, null, new WeakReference<Activity>(MashupScreen.this));
                        if (levelStatus != null && levelStatus.equalsIgnoreCase("Y")) {
                        startActivity(new Intent(MashupScreen.this, MashUpLevel_3_Screen.class));
                        finish();
                        } else
                            ConstMethods.showMsg(getApplicationContext(), "Please complete 5 consecutive exercises in less than 65 sec of Level 2 to unlock this level");

                        break;

                }
            }
        });
        ((MyTextView) findViewById(R.id.tvTitle_MASH_S)).setTextColor(Color.WHITE);


        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MASH_S);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // Back and Home both go through onBackPressed to MainScreen; Exit only finishes.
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
