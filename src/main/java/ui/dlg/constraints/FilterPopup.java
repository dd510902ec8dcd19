package ui.dlg.constraints;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * A popup from the Filter button.
 */
class FilterPopup extends PopupContainer
{
   /**
    * Popup container for the filter menu, anchored to the toolbar given as the origin component.
    */
   final ConstraintTablePanel2 owner;
   
   /**
    * Creates a new instance.
    *
    * @param info
    * @param buttonOrigin
    */
   FilterPopup(ConstraintTablePanel2 owner, DelayInfo info, Component buttonOrigin)
   {
      // The owner is kept only as a field here.
      super(info, buttonOrigin);
      this.owner = owner;
   }
}
