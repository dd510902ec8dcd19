/*
 * Menu listener that runs the panel's report-timing command with the path builder and label
 * captured when the menu item was created.
 */
package ui.views.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.PathMenuBuilder;

class ReportTimingListener implements ActionListener
{
  final PathMenuBuilder menuBuilder;
  final String selectionLabel;
  final QorSuggestionTreePanel panel;
  
  ReportTimingListener ( QorSuggestionTreePanel panel, PathMenuBuilder menuBuilder, String selectionLabel )
  {
    this.panel = panel;
    this.menuBuilder = menuBuilder;
    this.selectionLabel = selectionLabel;
    
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    // Runs the command on whatever paths the builder held at menu-build time, not on the selection
    // when clicked.
    panel.reportTiming(menuBuilder, selectionLabel);
  }
  }
