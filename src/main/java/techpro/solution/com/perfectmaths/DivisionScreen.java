/*
 * Serves as the entry menu of the division section. On creation it writes the section-wide title,
 * background, database name, text colour and back target into Utility for the screens that follow.
 * Its three buttons open the instructions, the basic level list or the pro level list. The last
 * two set Utility.SCREEN_SUB_TITLE first. Back and home both return to MainScreen.
 */
package techpro.solution.com.perfectmaths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;
import techpro.solution.com.perfectmaths.views.FooterButtonContainer;
import techpro.solution.com.perfectmaths.views.MyTextView;

public class DivisionScreen extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.division_screen);
		MyTextView view = (MyTextView) findViewById(R.id.tvTitle_DIV_S);

		MyTextView tvInstruction_DIV_S = (MyTextView) findViewById(R.id.tvInstruction_DIV_S);
		MyTextView tvBasic_DIV_S = (MyTextView) findViewById(R.id.tvBasic_DIV_S);
		MyTextView tvPro_DIV_S = (MyTextView) findViewById(R.id.tvPro_DIV_S);

		Utility.ON_BACK_PRESS_CLASS_HOLDER = DivisionScreen.class;

		Utility.SCREEN_TITLE = getString(R.string.div);

		Utility.SCREEN_BG = R.drawable.division_bg;

		Utility.SCREEN_DB_NAME = Utility.DB_DIVISION;

		Utility.SCREEN_TXT_COLOR = R.color.div_color;

		tvInstruction_DIV_S.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intro text travels in the intent under the "intro" key rather than through
				// Utility.
				startActivity(new Intent(DivisionScreen.this,
						InstructionsScreen.class).putExtra("intro",
						getString(R.string.div_intro)));
				finish();
			}
		});
		tvBasic_DIV_S.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The level screen shows this subtitle under the section title.
				Utility.SCREEN_SUB_TITLE = getString(R.string.basic);
				startActivity(new Intent(DivisionScreen.this,
						DivisionBasicLevelScreen.class));
				finish();
			}
		});
		tvPro_DIV_S.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.SCREEN_SUB_TITLE = getString(R.string.pro);
				startActivity(new Intent(DivisionScreen.this,
						DivisionProLevelScreen.class));
				finish();
			}
		});

		FooterButtonContainer objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_DIV_S);
		objFooterButtonContainer.addListener(new OnResponseListener() {
			@Override
			public void onResponse(int callerId, Object object) {
				switch (callerId) {
				case R.id.llBack_MS:
				// Back and home fall through to onBackPressed, which opens MainScreen.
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

	@Override
	public void onBackPressed() {
		// Opens MainScreen explicitly rather than relying on what lies beneath, then finishes this
		// menu.
		startActivity(new Intent(this, MainScreen.class));
		finish();
	}
}
