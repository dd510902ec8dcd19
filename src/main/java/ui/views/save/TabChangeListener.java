/*
 * Reacts to tab selection by looking up the selected title in tabsByName. A tab that is found and
 * is not already active is prepared and activated, but only while checkBackgroundProgressBar
 * returns false.
 */
package ui.views.save;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.views.ViewContext2;

class TabChangeListener implements ChangeListener
{
   final PlanAheadTab owner;
   
   TabChangeListener (PlanAheadTab p_owner)
   {
      owner = p_owner;
   }
   
   @Override
   public void stateChanged (ChangeEvent evt)
   {
      if (owner.tabbedPane == null)
         return;

      int index = owner.tabbedPane.getSelectedIndex();
      // The index is -1 when no tab is selected.
      if (index >= 0)
      {
         ViewContext2 tab = (ViewContext2) owner.tabsByName.get(owner.tabbedPane.getTitleAt(index));      

         if (tab != null &&
             owner.getActiveProjectTab() != tab &&
             owner.checkBackgroundProgressBar() == false)
         {
            tab.prepareActivation();
            owner.activateTab (tab);
         }
      }
   }
}
