package google.android.goshoppilibrary.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The one EventBus shared by all screens; Storeindividual posts to it and Searchactivity listens.
 */
public class GlobalBus {

    private static EventBus sBus;

    /**
     * Created on first use and then reused, so every caller sees the same sticky events.
     */
    public static EventBus getBus() {
        if (sBus == null)
            sBus = EventBus.getDefault();
        return sBus;
    }
}
