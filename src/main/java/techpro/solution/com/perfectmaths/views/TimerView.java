/*
 * Displays a result timer panel of six timing text slots, a title, a level container and a chart
 * button, and relays every tap to one listener. The constructor inflates the layout into this
 * view, looks up each child and wires click handlers. The parent supplies values through the
 * setters and receives events through addListener. Slot taps pass the tapped view, while chart and
 * footer taps pass null as the payload.
 */
package techpro.solution.com.perfectmaths.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import techpro.solution.com.perfectmaths.R;
import techpro.solution.com.perfectmaths.listeners.OnResponseListener;

public class TimerView extends LinearLayout {
    public TimerView(Context context) {
        // Delegates with null attributes, so the programmatic and XML-inflated paths share one
        // setup.
        this(context, null);
    }

    /**
     * Slot order follows the id array in the constructor: index 0 is the time-taken view and
     * indexes 1 to 5 are the best-time views.
     */
    MyTextView      arrayMyTextview     [] = new MyTextView[6];
    /**
     * Read at click time rather than captured, so addListener must be called before the user can
     * tap, and a later call replaces the receiver for all handlers.
     */
    OnResponseListener objOnResponseListener;
    private MyTextView        tvTitle_TV;
    private LinearLayout      llLevelContainer_TV;
    private FooterButtonContainer objFooterButtonContainer;


    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View                view     = inflater.inflate(R.layout.timer_view, this, true);
        int[]               objInt   = new int[]{R.id.tvTimeTaken_TV,
                R.id.tvBestTime1_TV,
                R.id.tvBestTime2_TV,
                R.id.tvBestTime3_TV,
                R.id.tvBestTime4_TV,
                R.id.tvBestTime5_TV};
        for (int i = 0; i < objInt.length; i++) {
            // Looked up from this view rather than the inflated root; both work because inflate
            // with attach true returns this view.
            arrayMyTextview[i] = (MyTextView) findViewById(objInt[i]);
            arrayMyTextview[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event id is the tapped view's own id, so the receiver tells the six
                    // slots apart by id.
                    objOnResponseListener.onResponse(v.getId(), v);
                }
            });
        }
        tvTitle_TV = (MyTextView) view.findViewById(R.id.tvTitle_TV);
        llLevelContainer_TV = (LinearLayout) view.findViewById(R.id.llLevelContainer_TV);
        MyTextView tvBtnChart_TV = (MyTextView) view.findViewById(R.id.tvBtnChart_TV);
        tvBtnChart_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.tvBtnChart_TV, null);
            }
        });
        objFooterButtonContainer = (FooterButtonContainer) findViewById(R.id.llFooterBtnContainer_TV);
        objFooterButtonContainer.addListener(new OnResponseListener() {
            @Override
            public void onResponse(int id, Object o) {
                // The footer's own id is forwarded unchanged, and its payload is replaced with
                // null.
                objOnResponseListener.onResponse(id, null);
            }
        });
    }

    public FooterButtonContainer getFooterView() {
        return objFooterButtonContainer;
    }

    /**
     * Fills slots from index 0 in list order, so a list of three strings updates only slots 0 to
     * 2, and a list longer than six overruns the slot array.
     */
    public void setTimer(ArrayList<String> array, int color) {
        for (int i = 0; i < array.size(); i++) {
            arrayMyTextview[i].setTextColor(color);
            arrayMyTextview[i].setText(array.get(i));
        }
    }

    public void setTitle(String objStrTitle, int color) {
        if (tvTitle_TV != null) {
            tvTitle_TV.setTextColor(color);
            tvTitle_TV.setText(objStrTitle);
        }
    }

    public void setAvgTime(String objStrAvgTime) {
        if (arrayMyTextview != null) {
            // Index 4 is the tvBestTime4_TV slot, so this overwrites whatever setTimer put there.
            arrayMyTextview[4].setText(objStrAvgTime);
        }
    }

    public void setBestTime(String objStrBestTime) {
        if (arrayMyTextview != null) {
            // Index 5 is the tvBestTime5_TV slot, the last entry setTimer can fill.
            arrayMyTextview[5].setText(objStrBestTime);
        }
    }

    public void setContainerVisibility(int visibility) {
        if (llLevelContainer_TV != null) {
            llLevelContainer_TV.setVisibility(visibility);
        }
    }

    public void addListener(OnResponseListener objOnResponseListener) {
        this.objOnResponseListener = objOnResponseListener;
    }

}
