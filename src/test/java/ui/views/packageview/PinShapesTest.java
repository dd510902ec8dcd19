package ui.views.packageview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/** Package view: a pin is filled and framed by its function name, from the theme's colours. */
class PinShapesTest {

    @Test
    void pinFunctionPicksItsThemeColour() {
        Preferences theme = Preferences.getInstance();
        assertEquals(theme.getFillColor(RenderElement.IO_PIN), PinShapes.getPinPaint("IO", null));
        assertEquals(theme.getFillColor(RenderElement.CLOCK_CAPABLE_PIN), PinShapes.getPinPaint("SRCC", null));
        assertEquals(theme.getFillColor(RenderElement.GLOBAL_CLOCK_PIN), PinShapes.getPinPaint("GCLK", null));
        assertEquals(Color.blue.brighter().brighter(), PinShapes.getPinPaint("VREF", null));
        assertEquals(Color.gray, PinShapes.getPinPaint("VCCINT", null));

        assertEquals(theme.getFrameColor(RenderElement.CLOCK_CAPABLE_PIN), PinShapes.getClockIoPaint("MRCC", null));
        assertNull(PinShapes.getClockIoPaint("VREF", null));
        assertNull(PinShapes.getPinShape("IO", null));
    }
}
