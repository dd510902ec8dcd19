/*
 * Supplies the fixed HTML tooltip that lists the accepted bit-string input formats; GuiTextField
 * installs it only for BITSTRING parameters.
 */
package ui.dlg.layout;

import ui.utils.swing.textfield.OverlayListener;

class ParamTooltipProvider implements OverlayListener
{
   final GuiTextField host;

   ParamTooltipProvider(GuiTextField guiTextField)
   {
      host = guiTextField;
   }

   @Override
   public String getToolTipText()
   {
      return "<html>Bit string formats supported<br>- Hexadecimal format eg - 0xFFF<br>- Double quoted binary string eg - \"10101\"</html>";
   }
}
