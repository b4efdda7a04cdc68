package unnamed;

import android.content.Intent;
import android.view.View;

public class ActivityNavigator {
    /**
     * Starts the activity from the context of the view that was tapped.
     */
    public static void startActivity(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }
}
