/*
 * Lets the user pick one of three achievement levels. Each level label starts Achievements with
 * the level "1", "2" or "3" as its "level" extra, through the private startActivity(String)
 * overload. The footer's back and home buttons both go through onBackPressed, which opens
 * MainScreen and finishes this screen. The footer's exit button only finishes this screen.
 */
package techpro.solution.com.perfectmaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class AchievementsLevelsScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievements_levels_screen);
        MyTextView tvAchievementsLevel1=(MyTextView)findViewById(R.id.tvAchievementsLevel1);
        MyTextView tvAchievementsLevel2=(MyTextView)findViewById(R.id.tvAchievementsLevel2);
        MyTextView tvAchievementsLevel3=(MyTextView)findViewById(R.id.tvAchievementsLevel3);

        // These level strings are what Achievements sends to the server as "Level".
        tvAchievementsLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("1");
            }
        });

        tvAchievementsLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("2");
            }
        });

        tvAchievementsLevel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("3");
            }
        });


        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer)findViewById(R.id.llFooterBtnContainer_AS);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                // callerId is the id of the footer button that was tapped; ids not listed here are
                // ignored.
                switch (callerId) {
                    case R.id.llBack_MS:
                        onBackPressed();
                        break;
                    // Home behaves exactly like back, so both end on MainScreen.
                    case R.id.llHome_MS:
                        onBackPressed();
                        break;
                    // Exit only finishes this activity and opens nothing else.
                    case R.id.llExit_MS:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {

        startActivity(new Intent(AchievementsLevelsScreen.this, MainScreen.class));
        finish();
    }

    /**
     * This overload takes a level string, unlike Activity.startActivity(Intent). This screen is
     * not finished here, so it stays in the stack beneath Achievements.
     */
    private void startActivity(String level){
        Intent intent=new Intent(AchievementsLevelsScreen.this,Achievements.class);
        intent.putExtra("level",level);
        startActivity(intent);

    }
}
