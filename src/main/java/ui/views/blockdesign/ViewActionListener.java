/*
 * Refreshes the shared BlockCanvas whenever an action event fires, ignoring the event's details.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewActionListener implements ActionListener
{
    final BlockCanvas view;

    ViewActionListener(BlockCanvas view)
    { this.view = view; }

    public void actionPerformed(ActionEvent e)
    { view.refresh(); } 
  }
