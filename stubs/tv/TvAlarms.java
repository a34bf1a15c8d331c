package tv;

// Stand-in for the TV's alarm service (a Robolectric shadow that TvRun installs): every context's
// AlarmManager is kept here, so that TvSystem's step clock:+<minutes> fires the alarms of all of
// them that fall due on the TV's clock.

import android.app.AlarmManager;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AlarmManager.class)
public class TvAlarms extends ShadowAlarmManager {
    static final List<TvAlarms> ALL = new CopyOnWriteArrayList<>();

    public TvAlarms() { ALL.add(this); }

    /** Fires each alarm due at these times (wall clock for RTC alarms, else since boot); returns how many. */
    static int fireDue(long wallMs, long elapsedMs) {
        int n = 0;
        for (TvAlarms am : ALL)
            for (ScheduledAlarm a : am.getScheduledAlarms()) {
                boolean rtc = a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP;
                if (a.getTriggerAtMs() <= (rtc ? wallMs : elapsedMs)) { am.fireAlarm(a); n++; }
            }
        return n;
    }
}
