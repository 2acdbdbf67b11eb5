/*
 * Builds a horizontal footer bar of Back, Home, Exit and Next buttons from a layout. It reports
 * each click to one OnResponseListener as the clicked button's resource id with a null object. The
 * owner calls addListener before any click and uses setFotterVisibility to choose between Next and
 * Exit.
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

public class FooterButtonContainer extends LinearLayout {

    OnResponseListener objOnResponseListener;
    private LinearLayout llNext_MS, llExit_MS;

    public FooterButtonContainer(Context context) {
        this(context, null);
    }

    public FooterButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this bar, so the
        // lookups below search them.
        View view = inflater.inflate(R.layout.footer_button_container, this, true);
        // Back and Home stay local because nothing changes them later. Next and Exit are kept as
        // fields for setFotterVisibility.
        LinearLayout llBack_MS = (LinearLayout) view.findViewById(R.id.llBack_MS);
        LinearLayout llHome_MS = (LinearLayout) view.findViewById(R.id.llHome_MS);
        llExit_MS = (LinearLayout) view.findViewById(R.id.llExit_MS);
        llNext_MS = (LinearLayout) view.findViewById(R.id.llNext_MS);


        llBack_MS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens. It may be set or replaced
                // after construction, but it must be set before the first click.
                objOnResponseListener.onResponse(R.id.llBack_MS, null);
            }
        });

        llHome_MS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.llHome_MS, null);
            }
        });
        llExit_MS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.llExit_MS, null);
            }
        });

        llNext_MS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.llNext_MS, null);
            }
        });


    }

    /**
     * Exactly one of Next and Exit is shown: true shows Next and false shows Exit. GONE also frees
     * the hidden button's space.
     */
    public void setFotterVisibility(boolean isTimerScreen){
        if(isTimerScreen){
            llNext_MS.setVisibility(VISIBLE);
            llExit_MS.setVisibility(GONE);
        }else{
            llNext_MS.setVisibility(GONE);
            llExit_MS.setVisibility(VISIBLE);
            
        }
    }

    public void addListener(OnResponseListener objOnResponseListener) {
        this.objOnResponseListener = objOnResponseListener;
    }

}
