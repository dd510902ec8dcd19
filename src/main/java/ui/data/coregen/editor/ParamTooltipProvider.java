/*
 * Supplies the fixed overlay tooltip that ParamTextField installs for bit-string parameters,
 * describing the accepted hexadecimal and quoted binary formats.
 */
package ui.data.coregen.editor;

import ui.utils.swing.textfield.OverlayListener;

class ParamTooltipProvider
  implements OverlayListener
{
  ParamTooltipProvider(ParamTextField owner)
  {
    this.owner = owner;
  }

  final ParamTextField owner;

  @Override
  public String getToolTipText() {
    return "<html>Bit string formats supported<br>- Hexadecimal format eg - 0xFFF<br>- Double quoted binary string eg - \"10101\"</html>";
  }
}
