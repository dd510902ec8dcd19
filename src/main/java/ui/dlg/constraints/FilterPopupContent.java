package ui.dlg.constraints;

import java.awt.Component;

import org.jdesktop.swingx.JXPanel;

import ui.utils.jide.popup.DelayInfo;

/**
 * The contents of the popup invoked from the Filter button.
 */
class FilterPopupContent implements DelayInfo
{
   /**
    * Provides the content panel and title for the popup built in showFilterMenu.
    */
   final JXPanel contentPanel;
   final ConstraintTablePanel2 owner;
   
   /**
    * Creates a new instance.
    *
    * @param panel
    */
   FilterPopupContent(ConstraintTablePanel2 owner, JXPanel panel)
   {
      this.owner = owner;
      contentPanel = panel;
   }
   /**
    * {@inheritDoc}
    */
   @Override
   public Component getComponent()
   {
      return contentPanel;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getTitle()
   {
      // Fixed title shown on the filter popup.
      return "Filter Recommended Constraints";
   }
}
