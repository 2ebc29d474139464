// Stand-in for the flm RatingBar library: a wrapper over android.widget.RatingBar.
package flm.b4a.ratingbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class RatingBar extends ViewWrapper<android.widget.RatingBar> {
    /** isIndicator = the bar only shows the rating. */
    public void Initialize(BA ba, int numStars, boolean isIndicator, String eventName) {
        android.widget.RatingBar bar = new android.widget.RatingBar(ba.activityContext());
        bar.setNumStars(numStars);
        bar.setIsIndicator(isIndicator);
        setObject(bar);
        innerInitialize(ba, eventName);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setRating(float rating) {
        getObject().setRating(rating);
    }
}
