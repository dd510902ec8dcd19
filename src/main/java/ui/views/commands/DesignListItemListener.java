/*
 * Action listener that opens one source file in the given tab through
 * ProjectSettingsAction.openDesign and ignores the event; MenuItemFactory.designMenuItemsFrom
 * attaches it to each menu item it builds.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.SourceFile;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.save.PlanAheadTab;

class DesignListItemListener implements ActionListener
{
   final PlanAheadTab view;
   final SourceFile design;

   DesignListItemListener(PlanAheadTab view, SourceFile design)
   {
      this.view = view;
      this.design = design;
   }

   public void actionPerformed(ActionEvent evt)
   {
      ProjectSettingsAction.openDesign(view, design);
   }
}
