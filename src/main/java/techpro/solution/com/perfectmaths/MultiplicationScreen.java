/*
 * Entry menu for multiplication. On creation it loads the shared Utility fields that the level and
 * drill screens read later: title, background, database name, text colour and back target. It then
 * offers instructions, basic levels and pro levels. Each navigation starts the next activity and
 * finishes this one.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class MultiplicationScreen extends BaseActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainScreen.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiplication_screen);
        MyTextView tvTitle_MUL_S =(MyTextView) findViewById(R.id.tvTitle_MUL_S);
        MyTextView tvInstruction_MUL_S =(MyTextView) findViewById(R.id.tvInstruction_MUL_S);
        MyTextView tvBasic_MUL_S =(MyTextView) findViewById(R.id.tvBasic_MUL_S);
        MyTextView tvPro_MUL_S =(MyTextView) findViewById(R.id.tvPro_MUL_S);
        // Set on every creation, so coming back here from a level screen restores multiplication
        // as the current topic before another level is picked.
        Utility.ON_BACK_PRESS_CLASS_HOLDER = MultiplicationScreen.class;
        Utility.SCREEN_TITLE = getString(R.string.mul);
        Utility.SCREEN_BG = R.drawable.multiplication_bg;
        Utility.SCREEN_DB_NAME = Utility.DB_MULTIPLICATION;
        Utility.SCREEN_TXT_COLOR = R.color.mul_color;
        tvInstruction_MUL_S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instruction text travels as an "intro" extra. This screen finishes, so it is
                // no longer on the back stack behind the instructions.
                startActivity(new Intent(MultiplicationScreen.this, InstructionsScreen.class).putExtra("intro", getString(R.string.mul_intro)));
                finish();
            }
        });
        tvBasic_MUL_S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subtitle is set to the basic or pro label here. A pro level tap later
                // overwrites it with that level's own label.
                Utility.SCREEN_SUB_TITLE  = getString(R.string.basic);
                startActivity(new Intent(MultiplicationScreen.this, MultiplicationBasicLevelScreen.class));
                finish();
            }
        });
        tvPro_MUL_S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.SCREEN_SUB_TITLE  = getString(R.string.pro);
                startActivity(new Intent(MultiplicationScreen.this, MultiplicationProLevelScreen.class));
                finish();
            }
        });
        FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_MUL_S);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerId, Object object) {
                switch (callerId) {
                    case R.id.llBack_MS:
                    // Back and home share a branch, so both reach MainScreen through
                    // onBackPressed.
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
