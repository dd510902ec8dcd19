/*
 * Runs a background design task that reloads the whole IP catalog for the owning repository panel
 * and then rebuilds the panel's repository and IP views. runTask clears the repository list and
 * starts message capture before the reload. endTask stops the capture, shows the collected
 * messages, reloads the repositories and reselects the remembered row.
 */
package ui.dlg.ipRepository;

import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;

class RefreshAllIpTask extends DesignTask
{
   private final boolean forceReload;
   /**
    * Row to reselect after the reload. A value of -1 means the current selection is read when the
    * task runs.
    */
   protected int savedIndex;
   private boolean keepOverlay;
   final IpRepositoryPanel owner;

   RefreshAllIpTask( final IpRepositoryPanel _owner, boolean _fr, int _si, boolean _overlay )
   {
      owner = _owner;
      forceReload = _fr;
      savedIndex = _si;
      keepOverlay = _overlay;
   }

   public String getTaskTitle()
   {
      return "Refresh All IP Repositories";
   }

   public String getTaskInitialMessage()
   {
      return "Refreshing IP repositories...";
   }

   public boolean canCancelTask()
   {
      return false;
   }

   public void runTask()
   {
      // The selection must be read here, before clear() below empties the list.
      if( savedIndex == -1 )
         savedIndex = owner.repoList.getSelectedRepoIndex();
      owner.repoList.clear();
      addMsgListener( true );
      DesignCommands.reloadIPCatalog( owner.m_project, forceReload );
   }

   public void endTask( final int exitCode )
   {
      removeMsgListener();
      showMessages( owner.dialog.getActiveProjectTab().getPlanAheadTab() );
      owner.reloadRepositories( keepOverlay );
      // Reselecting comes after reloadRepositories so that the index refers to the rebuilt list.
      owner.repoList.selectRepoIndex( savedIndex );
      owner.ipList.updateOverlay();
   }

   public boolean isIndeterminate()
   {
      return true;
   }

   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
