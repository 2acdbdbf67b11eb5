/*
 * Shows the level-selection screen for summation exercises. It first stores this screen's title,
 * background, database name and text colour in static Utility fields for the screens that follow.
 * A tap on a level fills more of those fields: number limit, sub-title, record key, level number
 * and minimum time. Level 1 then opens SummationLevel straight away. Levels 2 and 3 open it only
 * if the previous level's stored status is "Y"; otherwise a message is shown. Footer buttons
 * either go back to MainScreen or just close this screen.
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

public class SummationScreen extends BaseActivity {

	@Override
	public void onBackPressed() {
		// MainScreen is started explicitly and this activity is finished, so Back always lands on
		// the main screen.
		startActivity(new Intent(this,MainScreen.class));
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.summation_screen);
		//setting title, background, DB name and textView color used by the next screens
			Utility.ON_BACK_PRESS_CLASS_HOLDER = SummationScreen.class;
			Utility.SCREEN_TITLE = getString(R.string.sum);
			Utility.SCREEN_BG = R.drawable.summation_bg;
			Utility.SCREEN_DB_NAME = Utility.DB_SUMMATION;
			Utility.SCREEN_TXT_COLOR = R.color.sum_color;
		LevelContainer objLevelContainer = (LevelContainer) findViewById(R.id.llLevelContainer_SUM_S);
		objLevelContainer.setTextColor(getResources().getColor(R.color.sum_color));
		objLevelContainer.addListener(new OnResponseListener() {

			@Override
			public void onResponse(int callerId, Object object) {
				String levelStatus = null;// for getting previous level status
				switch(callerId){
				case R.id.tvLevel1 :
					// Level 1 has no unlock check. Every field is assigned before startActivity,
					// so the values are in place when the level screen is launched.
					Utility.SCREEN_MIN_TIME_IN_SEC = 25;
					Utility.SCREEN_RANDOMA_NO_LIMIT = 10;
					Utility.SCREEN_SUB_TITLE = SummationScreen.this.getString(R.string.lvl_1);
					Utility.CURRENT_LEVEL = 1;
					Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL1;// for storing level 1 record in DB
					startActivity(new Intent(SummationScreen.this,SummationLevel.class));
					finish();
					break;
					
				case R.id.tvLevel2 :
					//setting properties according to level
					Utility.SCREEN_RANDOMA_NO_LIMIT = 50;
					Utility.SCREEN_SUB_TITLE = SummationScreen.this.getString(R.string.lvl_2);
					Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL2;
					Utility.CURRENT_LEVEL = 2;
					Utility.SCREEN_MIN_TIME_IN_SEC = 32;
					// Reads the level 1 entry from the summation level-status store. The Utility
					// fields above stay overwritten even if the level turns out to be locked.
					levelStatus = new DataStorage().getData(Utility.SUMMATION_LEVEL_STATUS, Utility.LEVEL1, null,new WeakReference<Activity>(SummationScreen.this));
					System.out.println("level status : "+levelStatus);
					// The null check comes first, so a missing record counts as locked rather than
					// throwing. Any value other than "Y" (in any case) also keeps the level
					// locked.
					if(levelStatus!=null&&levelStatus.equalsIgnoreCase("Y")){//checking level cleared status
						startActivity(new Intent(SummationScreen.this,SummationLevel.class));
						finish();
					} else {
						ConstMethods.showMsg(getApplicationContext(),"Please complete 5 consecutive exercises in less than 25 sec of Level 1 to unlock this level");
					}
					
					break;
					
				case R.id.tvLevel3:
					Utility.SCREEN_RANDOMA_NO_LIMIT = 100;
					Utility.SCREEN_SUB_TITLE = SummationScreen.this.getString(R.string.lvl_3);
					Utility.SCREEN_DB_RECORD_KEY_NAME = Utility.LEVEL3;
					Utility.CURRENT_LEVEL = 3;
					Utility.SCREEN_MIN_TIME_IN_SEC = -1;
					// Level 3 is unlocked by the level 2 status, not its own. For example, a
					// stored "y" for LEVEL2 opens it.
					levelStatus = new DataStorage().getData(Utility.SUMMATION_LEVEL_STATUS, Utility.LEVEL2, null,new WeakReference<Activity>(SummationScreen.this));
					if(levelStatus!=null&&levelStatus.equalsIgnoreCase("Y")){
						startActivity(new Intent(SummationScreen.this,SummationLevel.class));
						finish();
					} else {
						ConstMethods.showMsg(getApplicationContext(),"Please complete 5 consecutive exercises in less than 32 sec of Level 2 to unlock this level");
					}
					break;
					
					
				case R.id.tvInstruction:
					// The instructions screen gets the summation intro text through the "intro"
					// extra.
					startActivity(new Intent(SummationScreen.this,InstructionsScreen.class).putExtra("intro", getString(R.string.sum_intro)));
					finish();
					break;
				}
			}
		});

		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_SUM_S);
		objFooterButtonContainer.addListener(new OnResponseListener() {

			@Override
			public void onResponse(int callerId, Object object) {
				switch(callerId){
				// Back and Home share one path through onBackPressed, so both return to
				// MainScreen.
				case R.id.llBack_MS :
				case R.id.llHome_MS :
					onBackPressed();
					break;
				// Exit finishes only this activity and starts nothing in its place.
				case R.id.llExit_MS :
					finish();
					break;
				}
			}
		});
		
		//setting screen properties
		MyTextView tvTitle = (MyTextView) findViewById(R.id.tvTitle_SUM_S);
		// The title colour and text are set in code.
		tvTitle.setTextColor(Color.WHITE);
		tvTitle.setText(getResources().getString(R.string.sum));
		
	}
}
