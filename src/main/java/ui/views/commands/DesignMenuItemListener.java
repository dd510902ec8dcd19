/*
 * Action listener that opens one block design in the given tab through
 * ProjectSettingsAction.openDesign and ignores the event; MenuItemFactory.designMenuItems attaches
 * one to each menu item.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.SourceFile;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.save.PlanAheadTab;

class DesignMenuItemListener implements ActionListener
{
   final PlanAheadTab view;
   final SourceFile design;

   DesignMenuItemListener(PlanAheadTab view, SourceFile design)
   {
      this.view = view;
      this.design = design;
   }

   public void actionPerformed(ActionEvent evt)
   {
      ProjectSettingsAction.openDesign(view, design);
   }
}
