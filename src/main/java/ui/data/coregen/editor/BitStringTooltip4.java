/*
 * Supplies the overlay tooltip for a bit-string parameter field, giving as HTML the two accepted
 * input forms: hexadecimal and a double-quoted binary string.
 */
package ui.data.coregen.editor;

import ui.utils.swing.textfield.OverlayListener;

class BitStringTooltip4 implements OverlayListener
{
    final ParamTextField2 owner;
    
    BitStringTooltip4( ParamTextField2 owner )
    {
        this.owner = owner;
    }    
    
    @Override
    public String getToolTipText()
    {
        return "<html>Bit string formats supported<br>- Hexadecimal format eg - 0xFFF<br>- Double quoted binary string eg - \"10101\"</html>";
    }

}
