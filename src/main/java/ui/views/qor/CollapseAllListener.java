/*
 * Collapses every node of the panel's tree table when the toolbar button this listener is attached
 * to fires.
 */
package ui.views.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllListener implements ActionListener
{
  final QorSuggestionTreePanel panel;
  
  CollapseAllListener( QorSuggestionTreePanel panel )
  {
    this.panel = panel;
  }
  public void actionPerformed(ActionEvent evt)
  
  {
    panel.m_treeTable.collapseAll();
  }
}
