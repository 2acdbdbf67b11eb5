/*
 * A TextView subclass whose constructors only pass through; the (Context, AttributeSet) form is
 * the one layout inflation calls for views declared in XML.
 */
package techpro.solution.com.perfectmaths.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of every layout.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
