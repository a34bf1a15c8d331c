package tv;

// Stand-in for a TV's display setting config_defaultInTouchMode, which is false on a TV (it has no
// touch screen) where Robolectric's framework resources carry a phone's true. A view asks it while
// it is not yet in a window, so on a TV a page's requestFocus() made while the page is built (before
// its window shows) holds, and the page opens with that row focused. TvRun and the tests that drive
// the TV load it with @Config(shadows = TvTouchMode.class).

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Resources.class)
public class TvTouchMode extends ShadowResources {
    @RealObject Resources resources;

    @Implementation protected boolean getBoolean(int id) {
        return id != com.android.internal.R.bool.config_defaultInTouchMode && reflector(Real.class, resources).getBoolean(id);
    }

    @ForType(Resources.class) interface Real { @Direct boolean getBoolean(int id); }
}
