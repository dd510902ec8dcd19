/*
 * Applies IP settings chosen in the dialog as a task that cannot be cancelled and reports
 * indeterminate progress. The constructor stores the chosen values. runTask sets the project's
 * core-container flag each time, but writes the simulation-script flag only when it differs from
 * the dialog's cached value. endTask then stores the core-container preference, refreshes the
 * active project pane, updates the dialog's cached core-container flag, and passes vendor, library
 * and cache choice to saveSettings.
 */
package ui.dlg.ipsettings;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.frmwork.Preferences;
import ui.frmwork.Task;

class ApplyIpSettingsTask implements Task
{
   ApplyIpSettingsTask(IpCacheDialog page, boolean enableGenerateCore, boolean enableSimScripts, String vendorName, String libraryName, boolean useCacheForIP)
   {
     this.page = page;
     this.enableGenerateCore = enableGenerateCore;
     this.enableSimScripts = enableSimScripts;
     this.vendorName = vendorName;
     this.libraryName = libraryName;
     this.useCache = useCacheForIP;
   }
   
   @Override
   public String getTaskTitle()
   {
      return "Apply IP Settings";
   }
   
   @Override
   public String getTaskInitialMessage()
   {
      return "Update IP Settings...";
   }
   
   @Override
   public boolean canCancelTask()
   {
      return false;
   }
   
   @Override
   public void runTask()
   {
      ProjectCommands.setEnableCoreContainer(page.m_project, enableGenerateCore);
      // Only touch the simulation script setting when it actually changed
      if (page.simScriptsEnabled != enableSimScripts)
      {
         DesignCommands.setGenerateSimScripts(page.m_project, enableSimScripts);
         // The cache is updated together with the project, so a later apply with the same value
         // skips the project call.
         page.simScriptsEnabled = enableSimScripts;
      }
   }
   
   @Override
   public void endTask(int status)
   {
      Preferences.getInstance().setPreference("USE_CORE_CONTAINER_FOR_IP", enableGenerateCore);
      page.editor.getActiveProjectTab().refreshProjectPane();
      page.coreContainersEnabled = enableGenerateCore;
      page.saveSettings(vendorName, libraryName, useCache);
   }
   
   @Override
   public boolean isIndeterminate()
   {
      return true;
   }
   
   @Override
   public boolean showProgressBarImmediately()
   {
      return false;
   }

   final IpCacheDialog page;
   final boolean enableGenerateCore;
   final boolean enableSimScripts;
   final String vendorName;
   final String libraryName;
   final boolean useCache;
}
