/*
 * Registers a proxied TV input service listing a tuner and three HDMI inputs, then installs
 * com.android.tv with one activity taking ACTION_VIEW for channel item and directory types.
 */
package tv;

// Stand-in for the TV's inputs and its TV app: the TV input service reports a tuner and three
// HDMI inputs (all connected), as a TV's hardware inputs appear to apps, and the TV app
// (com.android.tv, "Live TV") takes the channel URIs that open them. TvSystem installs it.

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.hardware.hdmi.HdmiDeviceInfo;
import android.media.tv.ITvInputManager;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.os.Bundle;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.List;

public final class TvInputs {
    public static final String TV_APP = "com.android.tv";

    /** A TvInputInfo as the TV input service reports it (the platform builds it from the input's service). */
    public static TvInputInfo input(String id, int type, String label) {
        return ReflectionHelpers.callConstructor(TvInputInfo.class,
                ClassParameter.from(ResolveInfo.class, new ResolveInfo()), ClassParameter.from(String.class, id),
                ClassParameter.from(int.class, type), ClassParameter.from(boolean.class, true),
                ClassParameter.from(CharSequence.class, label), ClassParameter.from(int.class, 0),
                ClassParameter.from(Icon.class, null), ClassParameter.from(Icon.class, null), ClassParameter.from(Icon.class, null),
                ClassParameter.from(String.class, null), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(int.class, 0),
                ClassParameter.from(HdmiDeviceInfo.class, null), ClassParameter.from(boolean.class, false),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null), ClassParameter.from(Bundle.class, null));
    }

    /** The TV input service with these inputs, all connected, as every context finds it. */
    public static void service(TvInputInfo... inputs) {
        List<TvInputInfo> list = List.of(inputs);
        // Any method other than getTvInputList answers by return type alone (every int
        // INPUT_STATE_CONNECTED, every boolean false, all else null), so getTvInputInfo gives null
        // even for a listed input, unlike the platform service, which looks it up.
        ITvInputManager service = (ITvInputManager) Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(),
                new Class<?>[] {ITvInputManager.class}, (p, m, a) -> "getTvInputList".equals(m.getName()) ? list
                        : m.getReturnType() == int.class ? TvInputManager.INPUT_STATE_CONNECTED
                        : m.getReturnType() == boolean.class ? false : null);
        org.robolectric.shadows.ShadowServiceManager.addBinderService(Context.TV_INPUT_SERVICE, ITvInputManager.class, service);
    }

    static void install() {
        service(input("com.android.tv/.tuner.TunerInputService/HW0", TvInputInfo.TYPE_TUNER, "Tuner"),
                input("com.android.tv/.hdmi.HdmiInputService/HW1", TvInputInfo.TYPE_HDMI, "HDMI1"),
                input("com.android.tv/.hdmi.HdmiInputService/HW2", TvInputInfo.TYPE_HDMI, "HDMI2"),
                input("com.android.tv/.hdmi.HdmiInputService/HW3", TvInputInfo.TYPE_HDMI, "HDMI3"));
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = TV_APP;
        ai.nonLocalizedLabel = "Live TV";
        ai.flags = ApplicationInfo.FLAG_INSTALLED | ApplicationInfo.FLAG_SYSTEM;
        PackageInfo pi = new PackageInfo();
        pi.packageName = TV_APP;
        pi.applicationInfo = ai;
        shadowOf(Tv.app().getPackageManager()).installPackage(pi);
        ComponentName cn = new ComponentName(TV_APP, TV_APP + ".TvActivity");
        shadowOf(Tv.app().getPackageManager()).addActivityIfNotPresent(cn);
        for (String type : new String[] {"vnd.android.cursor.item/channel", "vnd.android.cursor.dir/channel"}) {
            IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            try { f.addDataType(type); } catch (IntentFilter.MalformedMimeTypeException e) { throw new IllegalStateException(e); }
            shadowOf(Tv.app().getPackageManager()).addIntentFilterForActivity(cn, f);
        }
    }
}
