// Stand-in for ConstraintLayout's Group: a plain container whose visibility hides or shows the
// views inside it.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout holding its views as children here, unlike ConstraintLayout's Group, which has no
 * children and sets the visibility of the views it references.
 */
public class Group extends LinearLayout {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
