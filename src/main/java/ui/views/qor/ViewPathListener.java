/*
 * Opens a path report for the first object selected in the floorplan, labelled with the panel's
 * selected object name and the model's report name. A single path is shown directly, a bus-path
 * group shows its first node, and an empty selection or any other kind of object does nothing.
 */
package ui.views.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.views.schematic.SelectionGroup;

class ViewPathListener implements ActionListener
{
  final QorSuggestionTreePanel panel;
  
  ViewPathListener( QorSuggestionTreePanel panel )
  {
    this.panel = panel;
  }
  
  public void actionPerformed ( ActionEvent e )
  {
    Selectable selected = panel.view.getDesignView().getFloorplan().getSelection().getFirst();
    if ( selected == null )
      return;

    ResourceItem selectableType = selected.getKind();
    String selectionLabel = panel.getSelectedObject().getName() + " - " + panel.suggestionModel.getReportName();
    if ( selectableType == ObjectType.PATH )
    {
      TimingPath path = (TimingPath)selected;
      panel.view.getDesignView().getProjectWorkspace().showPathReport(path, selectionLabel);
    }
    else if ( selectableType == ObjectType.BUS_PATHS )
    {
      // The group's first node is taken as the path to report.
      TimingPath path = ( TimingPath)((SelectionGroup)selected).getNodes().iterator().next();
      panel.view.getDesignView().getProjectWorkspace().showPathReport(path, selectionLabel);
    }
  }
}
