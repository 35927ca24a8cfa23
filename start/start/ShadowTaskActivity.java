package start;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Remembers an activity's finishAffinity() (Robolectric's marks only that activity finished), so the host closes the task below it as Android does. */
@Implements(Activity.class)
public class ShadowTaskActivity extends ShadowActivity {
    boolean affinityFinished;

    @Implementation
    protected void finishAffinity() {
        affinityFinished = true;
        super.finishAffinity();
    }
}
