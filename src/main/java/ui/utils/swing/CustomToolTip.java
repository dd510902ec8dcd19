/*
 * A tool tip whose UI delegate is looked up under its own ID.
 */
package ui.utils.swing;

import javax.swing.JToolTip;

public class CustomToolTip extends JToolTip
{
  public String getUIClassID()
  {
    return "HOverlapToolTipUI";
  }
}
