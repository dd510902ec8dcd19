/*
 * Picks the fill for an I/O bank of a package drawing. It maps the package's colour index for the
 * bank onto the eleven IO_BANK render elements, whose colours come from the shared preferences.
 */
package ui.frmwork;

import java.awt.Paint;
import java.util.Map;

import ui.data.device.DevicePackage;

/**
 * Paints for package drawings taken from the preferences.
 */
public class PaintFactory {

    /**
     * Eleven entries; a colour index wraps around them.
     */
    private static final RenderElement[] BANK_ELEMENTS = {
        RenderElement.IO_BANK_0, RenderElement.IO_BANK_1, RenderElement.IO_BANK_2,
        RenderElement.IO_BANK_3, RenderElement.IO_BANK_4, RenderElement.IO_BANK_5,
        RenderElement.IO_BANK_6, RenderElement.IO_BANK_7, RenderElement.IO_BANK_8,
        RenderElement.IO_BANK_9, RenderElement.IO_BANK_10 };

    private PaintFactory() {
    }

    /**
     * The fill of an I/O bank of the package: the bank's colour from the package's colour
     * assignment, in which adjacent banks differ, drawn from the I/O bank colours of the
     * preferences (the assignment wraps around them). A bank without an assigned colour uses the
     * first.
     */
    public static Paint createFillPaint(DevicePackage devicePackage, Integer bank) {
        Map colors = devicePackage.getColorAssignment();
        Integer index = (Integer) colors.get(bank);
        // The index is taken modulo 11, so index 13 gives 2 and IO_BANK_2; a bank missing from the
        // map, or mapped to null, uses IO_BANK_0.
        int i = (index != null) ? index.intValue() % BANK_ELEMENTS.length : 0;
        // The stored colour of that element, or the element's default when none is stored.
        return Preferences.getInstance().getFillColor(BANK_ELEMENTS[i]);
    }
}
