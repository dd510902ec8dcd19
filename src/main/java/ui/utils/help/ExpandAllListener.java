/*
 * Expands the table of contents on a button press, but only when the current navigator is drawn by
 * a TocNavigatorUI; otherwise, as with search showing or no navigator, the press is ignored.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.JHelpNavigator;
import javax.help.plaf.HelpNavigatorUI;

class ExpandAllListener implements ActionListener 
{
  final SplitHelpUI owner;
  
  ExpandAllListener(SplitHelpUI hui)
  {
    owner = hui;
  }
  
  public void actionPerformed(ActionEvent e) 
  {
    JHelpNavigator jhn = owner.getCurrentNavigator();
    if(jhn != null)
    {
      HelpNavigatorUI ui = jhn.getUI();
      if(ui != null && (ui instanceof TocNavigatorUI))
      {
        ((TocNavigatorUI)ui).expandAll();
      }
    }
  }
}
