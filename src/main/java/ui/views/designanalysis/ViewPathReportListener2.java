/*
 * Opens the path report for the floorplan's current cursor object, not the table's own selection.
 * The report title is "<selected name> - <analysis name>".
 */
package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.views.schematic.SelectionGroup;

 class ViewPathReportListener2 implements ActionListener {

   final PathTreeTablePanel owner;
   ViewPathReportListener2(PathTreeTablePanel o) {
      owner = o;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      Selectable selected = owner.view.getFloorplan().getSelection().getCursor();
      if (selected != null) {
         ResourceItem type = selected.getKind();
         String title = owner.getSelectedObject().getName() + " - " + owner.analysisData.getName();
         // A single path is shown directly. A bus path group shows only its first node, which is
         // cast to TimingPath. Any other kind, or a null cursor, does nothing.
         if (type == ObjectType.PATH) {
            TimingPath path = (TimingPath)selected;   
            owner.view.getProjectWorkspace().showPathReport(path, title);
         } else if (type == ObjectType.BUS_PATHS) { 
            Iterator sel = ((SelectionGroup)selected).getNodes().iterator();
            TimingPath path = (TimingPath) sel.next();
            owner.view.getProjectWorkspace().showPathReport(path, title);
         }       
      }
   }
}
