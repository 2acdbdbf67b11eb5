/*
 * Shows a countdown overlay that starts as soon as the view is constructed. The overlay ticks once
 * per delay on a Handler, hides its container after the last tick and then tells the listener to
 * move to the next screen. Detaching the view cancels any pending tick.
 */
package techpro.solution.com.perfectmaths.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import techpro.solution.com.perfectmaths.R;
import techpro.solution.com.perfectmaths.listeners.OnResponseListener;
import techpro.solution.com.perfectmaths.utility.Utility;

public class WaitingView extends LinearLayout {

    private TextView TvTimerCount;
    private LinearLayout    llWaitingViewContainer;
    OnResponseListener objOnResponseListener;
    /**
     * Created with the constructing thread's looper, so the ticks run on the UI thread that builds
     * the view.
     */
    private final Handler handler = new Handler();

    public WaitingView(Context context) {
        this(context, null);
    }

    public WaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View           objView  = inflater.inflate(R.layout.view_waiting, this, true);
        TvTimerCount = (TextView) objView.findViewById(R.id.tvTimerCount);
        llWaitingViewContainer = (LinearLayout) objView.findViewById(R.id.llWaitingViewContainer);
        // The countdown starts here, so addListener must be called before the final tick, about
        // four delays later.
        showTimer(TvTimerCount);
    }

    /**
     * Package-private, so changing it before the first tick alters the pace of the ticks.
     */
    int delayMillis = 1000;
    int i           = 3;

    // Counts down once per delay to "GO", then hides the container and notifies the listener
    void showTimer(final TextView view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // With i starting at 3, the ticks show 2, 1 and GO, and the fourth tick takes i to
                // -1, which ends the loop.
                i--;
                view.setText(i == 0 ? "GO" : "" + i);
                if (i != -1) {
                    // Reposts a fresh runnable instead of looping, so each tick waits one more
                    // delay on the same handler.
                    showTimer(view);
                } else {
                    llWaitingViewContainer.setVisibility(GONE);
                    objOnResponseListener.onResponse(Utility.NXT_SCREEN, null);
                }
            }
        }, delayMillis);

    }

    // A screen that is closed during the countdown gets no next-screen event
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void addListener(OnResponseListener o) {
        objOnResponseListener = o;
    }
}
