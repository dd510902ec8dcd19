/*
 * Forwards a click on an entry's name link to the owning panel's selection listener, passing the
 * entry's index as returned by getSortKey; it does nothing when the panel has no listener.
 */
package ui.views.power.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EntrySelectListener
  implements ActionListener
{
  final UtilizationEntry entry;
  final PowerBreakdownPanel owner;
  
  EntrySelectListener(PowerBreakdownPanel owner, UtilizationEntry entry)
  {
    this.owner = owner;
    this.entry = entry;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (this.owner.selectionListener != null) {
      this.owner.selectionListener.onSelected(this.owner.getSortKey(this.entry));
    }
  }
}
