/*
 * Tabbed pane for project tabs that blocks closing tabs and the tab-list popup while a background
 * progress bar is busy. It hands tab closing to the tab's view context and picks a close button
 * that suits the look and feel.
 */
package ui.views.save;

import com.jidesoft.swing.JideTabbedPane.NoFocusButton;

import javax.swing.Icon;
import javax.swing.JButton;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext2;

class ProjectTabbedPane extends TabbedPane {
   final PlanAheadTab view;
   
   ProjectTabbedPane (PlanAheadTab view, boolean inline, HResource resourceMgr) {
      super(inline, resourceMgr);
      this.view = view;
   }
   
   
   @Override
   public void removeTabAt (int tabIndex) {
      // If the progress bar is actively busy disable tab close
      if (!view.checkBackgroundProgressBar()) {
         ((ViewContext2) view.tabsByName.get( view.tabbedPane.getTitleAt(tabIndex) )).closeTab();
      }
   }
   
   
   @Override
   public void showTabListPopup(JButton oButton) {
      // If the progress bar is actively busy disable tab list popup
      if (!view.checkBackgroundProgressBar()) {
         super.showTabListPopup(oButton);
      }
   }

   
   /**
    * Tabs get no icon.
    */
   public Icon getIconForTab(int tabIndex) {
      return null;
   }


   @Override
   public NoFocusButton createNoFocusButton(int index) {
      // Under the Synthetica look and feel the default button is kept; otherwise a TabButton is
      // used.
      if (HLookAndFeel.isSyntheticaLNF()) {
         return super.createNoFocusButton(index);
      }
      return new TabButton(this, index);
   }
   
}
