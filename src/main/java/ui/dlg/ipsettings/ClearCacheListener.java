/*
 * On an action, clears the project's IP cache only when the active tab's read-only check returns
 * true and its background-progress check returns false; otherwise nothing happens.
 */
package ui.dlg.ipsettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands;

class ClearCacheListener implements ActionListener
{
   ClearCacheListener(IpCacheDialog page)
   {
      this.page = page;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (page.editor.getActiveProjectTab().checkReadOnlyProject()
         && !page.editor.getActiveProjectTab().checkBackgroundProgressBar())
         DesignCommands.clearIpCache(page.m_project);
   }
   
   final IpCacheDialog page;
}
