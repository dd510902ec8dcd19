/*
 * Reloads one named IP repository in the background while the panel's IP list is emptied, then
 * restores the repository selection and refills the IP list. runTask records the selected row and
 * starts message capture. endTask stops the capture, shows the messages and refills the IPs.
 */
package ui.dlg.ipRepository;

import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;

class RefreshIpRepositoryTask extends DesignTask
{
   private final String repositoryName;
   final IpRepositoryPanel owner;
   private int savedSelection;

   RefreshIpRepositoryTask( final IpRepositoryPanel _owner, final String _repositoryName )
   {
      owner = _owner;
      repositoryName = _repositoryName;
   }

   public String getTaskTitle()
   {
      return "Refresh IP Repository";
   }

   public String getTaskInitialMessage()
   {
      return "Refreshing IP repository (" + repositoryName + ")...";
   }

   public boolean canCancelTask()
   {
      return false;
   }

   public void runTask()
   {
      owner.ipList.clear();
      savedSelection = owner.repoList.getList().getSelectedIndex();
      addMsgListener( true );
      DesignCommands.reloadIPRepository( owner.m_project, repositoryName );
   }

   public void endTask( final int exitCode )
   {
      removeMsgListener();
      showMessages( owner.dialog.getActiveProjectTab().getPlanAheadTab() );
      // The saved row is reapplied only if it still fits the list. For example, -1 (nothing
      // selected), or row 5 when 3 entries remain, is skipped.
      if( savedSelection >= 0 && savedSelection < owner.repoList.getList().getModel().getSize() )
         owner.repoList.getList().setSelectedIndex( savedSelection );
      owner.ipList.reloadIps();
   }

   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
