/*
 * Stacks vertically one UtilizationBar per entry with positive power, inside a gray border that is
 * open at the top. It keeps the bars so one can be found later by its action command, which is the
 * entry name.
 */
package ui.views.power.summary;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;

class UtilizationBarPanel
  extends JPanel
{
  private ArrayList bars = new ArrayList();
  final PowerBreakdownPanel owner;
  
  public UtilizationBarPanel(PowerBreakdownPanel owner, ArrayList entries, int barHeight)
  {
    this.owner = owner;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
    // The top edge has no border because each bar draws its own gray line along its top.
    setBorder(SwingUtils.createMatteBorder(0, 1, 1, 1, Color.gray));
    
    setOpaque(false);
    for (Iterator iterator = entries.iterator(); iterator.hasNext();)
    {
      UtilizationEntry entry = (UtilizationEntry)iterator.next();
      if (entry.hasPower())
      {
        UtilizationBar bar = new UtilizationBar(owner, entry, barHeight, (HResource)null);
        this.bars.add(bar);
        add(bar);
      }
    }
  }
  
  /**
   * Returns the first bar whose action command matches, or null; with duplicate entry names only
   * the first bar is found.
   */
  public JideButton findBar(String actionCommand)
  {
    for (Iterator iterator = this.bars.iterator(); iterator.hasNext();)
    {
      JideButton button = (JideButton)iterator.next();
      if (button.getActionCommand().equals(actionCommand)) {
        return button;
      }
    }
    return null;
  }
}
