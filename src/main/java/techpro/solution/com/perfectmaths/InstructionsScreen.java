/*
 * Shows instructions for an exercise screen. The title text and background come from the static
 * Utility.SCREEN_TITLE and Utility.SCREEN_BG, and the body text comes from the "intro" extra. The
 * system Back key and the footer Back button both open the class held in
 * Utility.ON_BACK_PRESS_CLASS_HOLDER and close this screen. Home opens MainScreen, and Exit only
 * finishes this screen.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class InstructionsScreen extends BaseActivity {
    /**
     * Back goes to the screen recorded in Utility.ON_BACK_PRESS_CLASS_HOLDER rather than to
     * whatever is below in the task stack.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this,
                Utility.ON_BACK_PRESS_CLASS_HOLDER));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.instructions_screen);

        LinearLayout llInstructionContainer = (LinearLayout) findViewById(R.id.llInstructionContainer);

        MyTextView tvTitle_IS = (MyTextView) findViewById(R.id.tvTitle_IS);

        MyTextView tvSubTitle_IS = (MyTextView) findViewById(R.id.tvSubTitle_IS);

        tvTitle_IS.setText(Utility.SCREEN_TITLE);

        tvTitle_IS.setTextColor(Color.WHITE);

        tvSubTitle_IS.setTextColor(Color.WHITE);

        Intent intent = getIntent();

        TextView tvMashup_IS = (TextView) findViewById(R.id.tvMashup_IS);
        if (intent != null) {

            // The background is set only together with the intro text, so without the extra the
            // layout's own background and text stay.
            if (intent.hasExtra("intro")) {

                tvMashup_IS.setText(intent.getStringExtra("intro"));

                llInstructionContainer
                        .setBackgroundResource(Utility.SCREEN_BG);
            }
        }

        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_IS);

        objFooterButtonContainer.addListener(new OnResponseListener() {

            @Override
            public void onResponse(int callerId, Object object) {

                // The footer reports which button was pressed through its layout ID; any other ID
                // is ignored.
                switch (callerId) {

                    case R.id.llBack_MS:

                        startActivity(new Intent(InstructionsScreen.this,
                                Utility.ON_BACK_PRESS_CLASS_HOLDER));
                        finish();
                        break;

                    case R.id.llHome_MS:
                        startActivity(new Intent(InstructionsScreen.this,
                        MainScreen.class));
                        finish();
                        break;

                    case R.id.llExit_MS:

                        // Exit finishes this screen without starting another, so control returns
                        // to whatever remains in the task stack.
                        InstructionsScreen.this.finish();

                        break;
                }

            }
        });
    }

}
