/*
 * Reports a click on a utilization bar to the selection listener of the bar's owning panel, using
 * the index from getSortKey. It reaches the panel through the bar and does nothing when no
 * listener is set.
 */
package ui.views.power.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UtilizationBarListener
  implements ActionListener
{
  final PowerBreakdownPanel owner;
  final UtilizationEntry entry;
  final UtilizationBar bar;
  
  UtilizationBarListener(UtilizationBar bar, PowerBreakdownPanel owner, UtilizationEntry entry)
  {
    this.bar = bar;
    this.owner = owner;
    this.entry = entry;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (this.bar.owner.selectionListener != null) {
      this.bar.owner.selectionListener.onSelected(this.bar.owner.getSortKey(this.entry));
    }
  }
}
