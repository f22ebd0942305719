package activities;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's live activities, the newest on top; kept up to date by BaseApplication.
 */
public class ActivityStack {

    public static final Stack<Activity> activities = new Stack<>();
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public Activity currentActivity() {
        return activities.empty() ? null : activities.lastElement();
    }
}
