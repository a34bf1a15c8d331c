/*
 * Checks Inputs against TV inputs registered through TvInputs: listing with hidden inputs and
 * inputs of other types left out, user labels trimmed, default labels spaced, an icon name per
 * type, and opening an input through the matching TvContract channel URI.
 */
package com.zennerex.tvoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tv.TvInputs;

/** TV inputs: the box's hardware inputs listed with the user's renames and hidden ones applied, and opened. */
@RunWith(RobolectricTestRunner.class)
public class InputsTest {
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Test
    public void listAppliesRenamesAndHiddenInputsAndOpensTheChosenOne() {
        // A tuner, two HDMI inputs and an input of type other are registered, in that order.
        TvInputs.service(TvInputs.input("com.tv/.Tuner/HW0", TvInputInfo.TYPE_TUNER, "ATV"),
                TvInputs.input("com.tv/.Hdmi/HW2", TvInputInfo.TYPE_HDMI, "HDMI2"),
                TvInputs.input("com.tv/.Hdmi/HW1", TvInputInfo.TYPE_HDMI, "HDMI1"),
                TvInputs.input("com.app/.Streams", TvInputInfo.TYPE_OTHER, "Streams"));
        Inputs.setInputHidden(ctx, "com.tv/.Hdmi/HW1", true);
        // The surrounding spaces are there to show that the label is trimmed.
        Inputs.setCustomInputLabel(ctx, "com.tv/.Tuner/HW0", "  Antenna ");

        // Hidden HW1 and the other-type input are dropped, and HDMI 2 comes before the tuner here.
        // The default label "HDMI2" gains a space, and each kind gets its own icon name.
        List<Inputs.Input> shown = Inputs.list(ctx);
        assertEquals(2, shown.size());
        assertEquals("HDMI 2", shown.get(0).label);
        assertEquals("hdmi", Inputs.glyph(shown.get(0)));
        assertEquals("Antenna", shown.get(1).label);
        assertEquals("antenna", Inputs.glyph(shown.get(1)));

        // An HDMI input opens as its passthrough channel item, while the tuner opens its channel
        // list. open reports true both times.
        assertTrue(Inputs.open(ctx, shown.get(0)));
        Intent started = shadowOf(ctx).getNextStartedActivity();
        assertEquals(TvContract.buildChannelUriForPassthroughInput("com.tv/.Hdmi/HW2"), started.getData());
        assertEquals("vnd.android.cursor.item/channel", started.getType());
        assertTrue(Inputs.open(ctx, shown.get(1)));
        assertEquals(TvContract.buildChannelsUriForInput("com.tv/.Tuner/HW0"), shadowOf(ctx).getNextStartedActivity().getData());
    }
}
