/*
 * Supplies the overlay tooltip for a ValidatedParamField whose parameter is a bit string, listing
 * the two accepted formats: hexadecimal with a 0x prefix, or a double-quoted binary string.
 */
package ui.data.coregen.editor;

import ui.utils.swing.textfield.OverlayListener;

/**
 *         <p/>
 *         Adds the Tooltip to the Overlay
 */
class BitStringTooltip implements OverlayListener
{

    final ValidatedParamField myWidget;

    BitStringTooltip(ValidatedParamField validatedParamField)
    {
        this.myWidget = validatedParamField;
    }

    @Override
    public String getToolTipText()
    {

        return "<html>Bit string formats supported<br>- Hexadecimal format eg - 0xFFF<br>- Double quoted binary " +
               "string eg -" + " \"10101\"</html>";
    }
}
