/*
 * Builds a vertical keypad of digits 0 to 9 and a delete key from a layout, and reports each press
 * to one listener. Each key's id is replaced by its position, and the listener receives that
 * number as both callerID and object. A minus-sign key is looked up only so that its visibility
 * can be switched.
 */
package techpro.solution.com.perfectmaths.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import techpro.solution.com.perfectmaths.R;
import techpro.solution.com.perfectmaths.listeners.OnResponseListener;

public class KeypadContainer extends LinearLayout {

    OnResponseListener objOnResponseListener;
    MyTextView tvBtnSubSign;

    public KeypadContainer(Context context) {
        this(context, null);
    }

    public KeypadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.keypad, this, true);

        final int[] idsContainer = {R.id.tvBtn_0, R.id.tvBtn_1, R.id.tvBtn_2, R.id.tvBtn_3, R.id.tvBtn_4, R.id.tvBtn_5,
                R.id.tvBtn_6, R.id.tvBtn_7, R.id.tvBtn_8, R.id.tvBtn_9, R.id.tvBtn_delete};
        for (int i = 0; i < idsContainer.length; i++) {
            MyTextView tvBtns = (MyTextView) view.findViewById(idsContainer[i]);
            // the view id becomes the key value: 0-9 for digits, 10 for delete
            tvBtns.setId(i);
            tvBtns.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, the 7 key reports 7 twice and the delete key reports 10.
                    objOnResponseListener.onResponse(v.getId(), v.getId());
                }
            });
        }

        tvBtnSubSign = (MyTextView) view.findViewById(R.id.tvBtn_Sub_Sign);

    }

    /**
     * Works on any view passed in, not only the keys of this keypad.
     */
    public void setViewVisibility(boolean isVisible, View tvBtn) {
        tvBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setVisibilityOfSubSign(int isVisible) {
        if (tvBtnSubSign != null)
            tvBtnSubSign.setVisibility(isVisible);
    }

    public void addListener(OnResponseListener objOnResponseListener) {
        this.objOnResponseListener = objOnResponseListener;
    }
}
