/*
 * Builds an answer screen from a layout with a title, a result field, a level container, a Submit
 * button, a footer and an embedded KeypadContainer. Submit and footer clicks go to the one
 * listener set by addListener as resource ids with null objects. Keypad presses stay inside this
 * view and only edit the result field. Callers read the typed answer with getInputText, can colour
 * it, and reach the keypad through getKeypadContainer.
 */
package techpro.solution.com.perfectmaths.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import techpro.solution.com.perfectmaths.R;
import techpro.solution.com.perfectmaths.listeners.OnResponseListener;

public class ResultView extends LinearLayout {

    OnResponseListener objOnResponseListener;
    private MyTextView tvTitle_RV;
    private LinearLayout llLevelContainer_RV;
    private EditText etInputResult_RV;
    private MyTextView tvBtnSubmit_RV;

    private FooterButtonContainer objFooterButtonContainer;
    private KeypadContainer objKeypadContainer;

    public ResultView(Context context) {
        this(context, null);
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.results_view, this, true);
        tvTitle_RV = (MyTextView) view.findViewById(R.id.tvTitle_RV);
        llLevelContainer_RV = (LinearLayout) view.findViewById(R.id.llLevelContainer_RV);
        etInputResult_RV = (EditText) view.findViewById(R.id.etInputResult_RV);
        tvBtnSubmit_RV = (MyTextView) view.findViewById(R.id.tvBtnSubmit_RV);
        tvBtnSubmit_RV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.tvBtnSubmit_RV, null);
            }
        });
        objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_RV);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerID, Object obj) {
                objOnResponseListener.onResponse(callerID, null);
            }
        });

        objKeypadContainer = (KeypadContainer) findViewById(R.id.keypad_container_RV);
        // Keypad events are handled here and not passed on, so the outer listener never sees digit
        // presses.
        objKeypadContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerID, Object obj) {
                // 10 is the delete key
                if (callerID == 10) {
                    // Delete clears the whole field rather than one digit. It also resets the
                    // colour to black, undoing any colour set by setTextColor.
                    etInputResult_RV.setText("");
                    etInputResult_RV.setTextColor(Color.BLACK);
                } else {
                    // Appends the digit to the current text, so "12" followed by key 7 gives
                    // "127".
                    etInputResult_RV.setText("" + etInputResult_RV.getText() + callerID);
                }

            }
        });
    }

    /**
     * Gives callers the keypad, for example to show or hide the minus key or single keys.
     */
    public KeypadContainer getKeypadContainer() {
        return objKeypadContainer;
    }

    /**
     * Affects only the result field, and the next delete press sets it back to black.
     */
    public void setTextColor(int color) {
        if (etInputResult_RV != null)
            etInputResult_RV.setTextColor(color);

    }

    public void setInputText(String displayText) {
        if (etInputResult_RV != null)
            etInputResult_RV.setText(displayText);
    }

    public String getInputText() {
        // Returns null only when the field is missing from the layout.
        return etInputResult_RV != null ? etInputResult_RV.getText().toString() : null;
    }

    public void setTitle(String displayText, int color) {
        if (tvTitle_RV != null) {
            tvTitle_RV.setTextColor(color);
            tvTitle_RV.setText(displayText);
        }
    }

    public void setContainerVisibility(int isVisible) {
        if (llLevelContainer_RV != null)
            llLevelContainer_RV.setVisibility(isVisible);
    }


    public void addListener(OnResponseListener objOnResponseListener) {
        this.objOnResponseListener = objOnResponseListener;
    }

}
