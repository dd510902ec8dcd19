package ui.views.vio;

import ui.data.labtools.virtualio.VioLedColor;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box whose items are exactly the VioLedColor constants, drawn with their icons.
 */
class LedColorComboBox extends HComboBox
{

    /**
     * Create a combo box with just the LED color icons showing.
     * 
     */
    public LedColorComboBox(String name, HResource resource)
    {
        // Items are VioLedColor.values() in declaration order. The dialog depends on this order to
        // map indexes back to constants.
        super(name, VioLedColor.values(), resource);
        // Swaps in a renderer that adds each color's icon to the default cell.
        setRenderer(new LedColorRenderer(this));
    }
    
}
