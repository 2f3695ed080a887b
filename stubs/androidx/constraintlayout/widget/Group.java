// Stand-in for ConstraintLayout's Group, which is not served here: a plain container whose
// visibility hides or shows the views inside it.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Group extends LinearLayout {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
