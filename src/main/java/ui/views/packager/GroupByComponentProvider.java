/*
 * Supplies the group-by popup with its content panel and the title Group by;
 * InterfacesView.showGroupByMenu builds it around the panel that holds the grouping check boxes.
 */
package ui.views.packager;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.jide.popup.DelayInfo;

class GroupByComponentProvider implements DelayInfo {

   final JXPanel panel;
   
   final InterfacesView interfacesView;

   GroupByComponentProvider(InterfacesView interfacesView, JXPanel panel) {
      this.interfacesView = interfacesView;
      this.panel = panel;
   }

   @Override
   public Component getComponent() {
      return this.panel;
   }

   @Override
   public String getTitle() {
      return "Group by";
   }
}
