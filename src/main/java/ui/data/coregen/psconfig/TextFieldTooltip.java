/*
 * Overlay hint for bit-string text fields. It returns fixed HTML text listing the hexadecimal and
 * double-quoted binary input formats.
 */
package ui.data.coregen.psconfig;

import ui.utils.swing.textfield.OverlayListener;

class TextFieldTooltip implements OverlayListener
{
    final ParamTextField2 owner;
    
    TextFieldTooltip(ParamTextField2 owner)
    {
        this.owner = owner;
    }

    public String getToolTipText()
    {
        return "<html>Bit string formats supported<br>"
             + "- Hexadecimal format eg - 0xFFF<br>"
             + "- Double quoted binary string eg - \"10101\"</html>";
    }
}
