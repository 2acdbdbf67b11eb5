/*
 * Shows a congratulations screen whose title and subtitle come from the static
 * Utility.SCREEN_TITLE and SCREEN_SUB_TITLE. Whatever those fields hold when onCreate runs is what
 * appears on screen. The footer's back button opens the class stored in
 * Utility.ON_BACK_PRESS_CLASS_HOLDER, home opens MainScreen, and exit only finishes. The hardware
 * back key always opens MainScreen.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class CongratulationsScreen extends BaseActivity {

    /**
     * Unlike the footer back button, the hardware back key ignores ON_BACK_PRESS_CLASS_HOLDER and
     * always returns to MainScreen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(CongratulationsScreen.this, MainScreen.class));
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congratulations_screen);
        MyTextView tvTitle_CS = (MyTextView) findViewById(R.id.tvTitle_CS);
        MyTextView tvSubTitle_CS = (MyTextView) findViewById(R.id.tvSubTitle_CS);
        // Text colour is forced to white here, overriding anything set in the layout.
        tvTitle_CS.setTextColor(Color.WHITE);
        tvSubTitle_CS.setTextColor(Color.WHITE);
        tvTitle_CS.setText(Utility.SCREEN_TITLE);
        tvSubTitle_CS.setText(Utility.SCREEN_SUB_TITLE);

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_CS);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                        // The target class is read from Utility when the button is tapped, not
                        // when the screen is created.
                        startActivity(new Intent(CongratulationsScreen.this, Utility.ON_BACK_PRESS_CLASS_HOLDER));
                        finish();
                        break;
                    case R.id.llHome_MS:
                        startActivity(new Intent(CongratulationsScreen.this, MainScreen.class));
                        finish();
                        break;
                    // Exit finishes this screen without opening another one.
                    case R.id.llExit_MS:
                        finish();
                        break;
                }
            }
        });


    }

}
