/*
 * Popup container for the group-by menu, built by InterfacesView.showGroupByMenu with its content
 * provider and the toolbar as the owning component.
 */
package ui.views.packager;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class GroupByPopup extends PopupContainer {

   final InterfacesView interfacesView;
 
   GroupByPopup(InterfacesView interfacesView, DelayInfo newInfo, Component c) {
      super(newInfo, c);
      
      this.interfacesView = interfacesView;
   }

}
