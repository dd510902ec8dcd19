package ui.dlg.ibert;

import com.jidesoft.grid.JideCellEditorListener;

import java.awt.Component;

import javax.swing.JOptionPane;

import javax.swing.event.ChangeEvent;

import ui.data.Selectable;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.PropertyPanelBase;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

/**
 * Base for property panels whose cell-editor events pause and resume SIO timed items.
 */
public abstract class ScanDialogBase extends PropertyPanelBase implements JideCellEditorListener
{
   public ScanDialogBase(ViewContext2 xi, Component parent)
   {
      super(xi, parent);
   }

   /**
    * Does nothing by default; subclasses may override.
    */
   protected void syncProperties() { }
   
   /**
    * Repaints the visible tab only when it is this panel's tab; a missing or different title is
    * ignored.
    */
   @Override
   public void onSelectionDone(Selectable selectable)
   {
      String selection = tableStyle.getSelectedTitle();
      if(Strings.isValid(selection) && selection.equals(propertiesTitle))
           tableStyle.getSelectedComponent().repaint();
   }

   @Override
   protected boolean supportsEditing()
   {
      return false;
   }

   @Override
   public boolean canShow()
   {
      return true;
   }

   /**
    * Timed SIO items run while a cell is being edited and are paused again once editing stops or
    * is cancelled. Nothing changes unless SIO auto refresh is on.
    */
   @Override
   public boolean editingStarting(ChangeEvent event)
   {
      if(HSystem.isSioAutoRefresh())
         SioManager.setTimedItemsPaused(false);
      return true;
   }

   /**
    * Always lets editing stop.
    */
   @Override
   public boolean editingStopping(ChangeEvent event)
   {
      return true;
   }

   @Override
   public void editingStarted(ChangeEvent event)
   {
      if(HSystem.isSioAutoRefresh())
         SioManager.setTimedItemsPaused(false);
   }

   @Override
   public void editingStopped(ChangeEvent event)
   {
      if(HSystem.isSioAutoRefresh())
         SioManager.setTimedItemsPaused(true);
   }

   @Override
   public void editingCanceled(ChangeEvent event)
   {
      if(HSystem.isSioAutoRefresh())
         SioManager.setTimedItemsPaused(true);
   }

   /**
    * Whether the panel's pages are shown as tabs: true when there is more than one page.
    */
   public boolean isTabbed()
   {
      return getPanelCount() > 1;
   }

   /**
    * Brings the buttons of the properties view's toolbar up to date; nothing happens before the
    * properties panel is built.
    */
   protected void refreshToolbar()
   {
      if(propertiesView != null)
         propertiesView.updateToolbar();
   }

   /**
    * Shows an error message for a property that could not be handled.
    */
   protected void reportPropertyError(String property, Exception e)
   {
      MessageDialogs.showExceptionMessage(component, e, "Property '" + property + "\"", JOptionPane.ERROR_MESSAGE);
   }
}
