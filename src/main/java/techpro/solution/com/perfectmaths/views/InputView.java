/*
 * Builds an input screen from a layout with a title, a number field, a level container, a Next
 * button and an embedded FooterButtonContainer. Clicks on Next and on any footer button reach the
 * one listener set by addListener as a resource id with a null object. The owner can therefore
 * tell them apart by id alone. The setters fill the title, read or write the field, swap the
 * background and show or hide the level container.
 */
package techpro.solution.com.perfectmaths.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import techpro.solution.com.perfectmaths.R;
import techpro.solution.com.perfectmaths.listeners.OnResponseListener;

public class InputView extends LinearLayout {

    OnResponseListener objOnResponseListener;
    private EditText etInputNo_IV;
    private LinearLayout llLevelContainer_IV;
    private MyTextView tvTitle_IV;

    private FooterButtonContainer objFooterButtonContainer;
    private MyTextView tvBtnNxt_IV;
    private RelativeLayout rlInputView;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.input_view, this, true);
        tvTitle_IV = (MyTextView) view.findViewById(R.id.tvTitle_IV);
        llLevelContainer_IV = (LinearLayout) view.findViewById(R.id.llLevelContainer_IV);
        etInputNo_IV = (EditText) view.findViewById(R.id.etInputNo_IV);
        rlInputView = (RelativeLayout) view.findViewById(R.id.rlInputView);
        tvBtnNxt_IV = (MyTextView) view.findViewById(R.id.tvBtnNxt_IV);
        tvBtnNxt_IV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.tvBtnNxt_IV, null);
            }
        });

        // The footer sits inside the inflated layout, so it can be found only after inflation. Its
        // events pass through this view's listener, which is read when a click happens.
        objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_IV);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int callerID, Object obj) {
                objOnResponseListener.onResponse(callerID, null);
            }
        });
    }

    public void setInputText(String displayText) {
        if (etInputNo_IV != null)
            etInputNo_IV.setText(displayText);
    }
    public void setAppBg(int bgDrawable){
        rlInputView.setBackgroundResource(bgDrawable);
    }

    public String getInputText() {
        // Returns null only if the field was not found in the layout; an empty field gives an
        // empty string.
        return etInputNo_IV != null ? etInputNo_IV.getText().toString() : null;
    }

    public void setTitle(String displayText, int color) {
        if (tvTitle_IV != null) {
            tvTitle_IV.setTextColor(color);
            tvTitle_IV.setText(displayText);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setContainerVisibility(int isVisible) {
        if (llLevelContainer_IV != null)
            llLevelContainer_IV.setVisibility(isVisible);
    }

    public void addListener(OnResponseListener objOnResponseListener) {
        this.objOnResponseListener = objOnResponseListener;
    }

}
