/*
 * Builds a vertical panel with an instruction item and three level items from a layout. Each tap
 * goes to one OnResponseListener as that item's resource id with a null object. The listener is
 * read only when a click happens, so addListener must be called before the first tap. setTextColor
 * recolours all four items at once.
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

public class LevelContainer extends LinearLayout {

    public LevelContainer(Context context) {
        this(context, null);
    }

    /**
     * Declaring these after the first constructor changes nothing; they stay null until the second
     * constructor assigns them.
     */
    OnResponseListener objOnResponseListener;
    MyTextView tvInstruction;
    MyTextView tvLevel1;
    MyTextView tvLevel2;
    MyTextView tvLevel3;

    public LevelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.level_layout, this, true);
        tvInstruction = (MyTextView) view.findViewById(R.id.tvInstruction);
        tvInstruction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item reports its own layout id, which the owner compares with R.id values
                // to see what was tapped.
                objOnResponseListener.onResponse(R.id.tvInstruction, null);
            }
        });
        tvLevel1 = (MyTextView) view.findViewById(R.id.tvLevel1);
        tvLevel2 = (MyTextView) view.findViewById(R.id.tvLevel2);
        tvLevel3 = (MyTextView) view.findViewById(R.id.tvLevel3);
        tvLevel1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.tvLevel1, null);
            }
        });
        tvLevel2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.tvLevel2, null);
            }
        });
        tvLevel3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnResponseListener.onResponse(R.id.tvLevel3, null);
            }
        });

    }

    /**
     * Shows or hides whatever view is passed in; GONE also removes it from the layout.
     */
    public void setImageVisible(boolean isVisible, View imageButton) {
        imageButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void addListener(OnResponseListener objOnResponseListener) {
        this.objOnResponseListener = objOnResponseListener;
    }

    /**
     * Applies one colour to all four items; there is no way to colour one item on its own.
     */
    public void setTextColor(int color) {
        tvLevel1.setTextColor(color);
        tvLevel2.setTextColor(color);
        tvLevel3.setTextColor(color);
        tvInstruction.setTextColor(color);
    }

}
