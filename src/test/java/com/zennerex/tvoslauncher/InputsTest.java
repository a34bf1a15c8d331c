package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.tv.ITvInputManager;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** TV inputs: the box's hardware inputs listed with the user's renames and hidden ones applied, and opened. */
@RunWith(RobolectricTestRunner.class)
public class InputsTest {
    private final Application ctx = RuntimeEnvironment.getApplication();

    /** A TvInputInfo as the TV service reports it (the platform builds it from the input's service). */
    private static TvInputInfo input(String id, int type, String label) {
        return ReflectionHelpers.callConstructor(TvInputInfo.class,
                ClassParameter.from(android.content.pm.ResolveInfo.class, new android.content.pm.ResolveInfo()),
                ClassParameter.from(String.class, id), ClassParameter.from(int.class, type),
                ClassParameter.from(boolean.class, true), ClassParameter.from(CharSequence.class, label),
                ClassParameter.from(int.class, 0), ClassParameter.from(android.graphics.drawable.Icon.class, null),
                ClassParameter.from(android.graphics.drawable.Icon.class, null),
                ClassParameter.from(android.graphics.drawable.Icon.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(int.class, 0), ClassParameter.from(android.hardware.hdmi.HdmiDeviceInfo.class, null),
                ClassParameter.from(boolean.class, false), ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, null), ClassParameter.from(android.os.Bundle.class, null));
    }

    /** The TV input service stand-in: reports these inputs, all connected. */
    private void tvService(TvInputInfo... infos) {
        List<TvInputInfo> list = new ArrayList<>(List.of(infos));
        ITvInputManager service = (ITvInputManager) Proxy.newProxyInstance(ITvInputManager.class.getClassLoader(),
                new Class<?>[] {ITvInputManager.class}, (p, m, a) -> "getTvInputList".equals(m.getName()) ? list
                        : m.getReturnType() == int.class ? TvInputManager.INPUT_STATE_CONNECTED
                        : m.getReturnType() == boolean.class ? false : null);
        shadowOf(ctx).setSystemService(Context.TV_INPUT_SERVICE, new TvInputManager(service, 0));
    }

    @Test
    public void listAppliesRenamesAndHiddenInputsAndOpensTheChosenOne() {
        tvService(input("com.tv/.Tuner/HW0", TvInputInfo.TYPE_TUNER, "ATV"),
                input("com.tv/.Hdmi/HW2", TvInputInfo.TYPE_HDMI, "HDMI2"),
                input("com.tv/.Hdmi/HW1", TvInputInfo.TYPE_HDMI, "HDMI1"),
                input("com.app/.Streams", TvInputInfo.TYPE_OTHER, "Streams"));
        Inputs.setInputHidden(ctx, "com.tv/.Hdmi/HW1", true);
        Inputs.setCustomInputLabel(ctx, "com.tv/.Tuner/HW0", "  Antenna ");

        List<Inputs.Input> shown = Inputs.list(ctx);
        assertEquals(2, shown.size());
        assertEquals("HDMI 2", shown.get(0).label);
        assertEquals("hdmi", Inputs.glyph(shown.get(0)));
        assertEquals("Antenna", shown.get(1).label);
        assertEquals("antenna", Inputs.glyph(shown.get(1)));

        assertTrue(Inputs.open(ctx, shown.get(0)));
        Intent started = shadowOf(ctx).getNextStartedActivity();
        assertEquals(TvContract.buildChannelUriForPassthroughInput("com.tv/.Hdmi/HW2"), started.getData());
        assertEquals("vnd.android.cursor.item/channel", started.getType());
        assertTrue(Inputs.open(ctx, shown.get(1)));
        assertEquals(TvContract.buildChannelsUriForInput("com.tv/.Tuner/HW0"), shadowOf(ctx).getNextStartedActivity().getData());
    }
}
