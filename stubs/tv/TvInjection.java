package tv;

// Stand-in for the TV's input manager as far as apps inject keys (a Robolectric shadow that TvRun
// installs): an app without INJECT_EVENTS is refused while another app's window is in front, as
// on a TV; into its own windows the key is delivered by the TV's loop.

import android.view.InputEvent;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(className = "android.hardware.input.InputManagerGlobal", isInAndroidSdk = false)
public class TvInjection {
    @Implementation
    protected boolean injectInputEvent(InputEvent e, int mode) { return injectInputEvent(e, mode, -1); }

    @Implementation
    protected boolean injectInputEvent(InputEvent e, int mode, int targetUid) {
        TvSystem sys = TvSystem.running;
        if (sys == null) return false;
        if (sys.tv.foreground != null)
            throw new SecurityException("Injecting input events requires the caller to have the INJECT_EVENTS permission.");
        if (e instanceof KeyEvent && ((KeyEvent) e).getAction() == KeyEvent.ACTION_UP)
            sys.later.add(List.of("input", "keyevent", String.valueOf(((KeyEvent) e).getKeyCode())));
        return true;
    }
}
