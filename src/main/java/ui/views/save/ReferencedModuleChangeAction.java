/*
 * Banner action for changed referenced modules. Depending on the project's block-design manager it
 * either refreshes the whole view or reports why nothing was refreshed.
 */
package ui.views.save;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.data.common.collections.StringVector;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.BannerAction;
import ui.views.StaleBanner;

class ReferencedModuleChangeAction extends BannerAction {
   final ContentView view;

   ReferencedModuleChangeAction (ContentView view) {
      this.view = view;
   }


   @Override 
   public void actionPerformed (ActionEvent e) {
      StringVector messages = new StringVector();
      // Read-only projects and projects with stale module references are refreshed right away.
      if (view.m_project.isReadOnly() || 
         (view.m_project.getBdMgr() != null && view.m_project.getBdMgr().hasStaleModuleRef())) {
         view.refreshAll();
      }
      else if (view.m_project.getBdMgr() != null && view.m_project.getBdMgr().hasUpgradeableModuleRefs(messages)) {
         view.refreshAll();
      }
      else {
         StringBuilder msg = new StringBuilder();
         messages.appendTo(msg);
         // Report the collected messages, if any
         String msgStr = Strings.trimLeadingWhitespace(msg.toString());
         // The dialog appears only when the trimmed text passes Strings.isValid.
         if (Strings.isValid(msgStr)) {
            MessageDialogs.showMessageDialog (view.getActiveProjectTab().getMainWindow(), Strings.trimTrailingWhitespace(msgStr), 
               "Stale Module References", 2);
         }
      }
   }


   @Override 
   public Component getDisabledComponent () {
      return getEnabledComponent();
   }


   @Override 
   public Component getEnabledComponent () {
      return StaleBanner.createLabelPanel("Detected referenced module change", PAResourceKey2.PlanAheadTab_DETECTED_REFERENCED_MODULE_CHANGE);
   }

}
