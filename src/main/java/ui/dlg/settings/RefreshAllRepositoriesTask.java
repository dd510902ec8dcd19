/*
 * Background task that clears the IP repository list, reloads the project's whole IP catalog
 * through the design commands, and on completion shows the captured messages, refreshes the page
 * and restores the repository selection. Message capture starts in runTask and stops in endTask,
 * so the two must run as a pair; selectedIndex carries the row from one to the other.
 */
package ui.dlg.settings;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;

class RefreshAllRepositoriesTask extends DesignTask
{
    final private IpRepositoryPage page;
    private final boolean reloadAll;
    protected int           selectedIndex;
    private boolean overlayFlag=false;

    RefreshAllRepositoriesTask(IpRepositoryPage page, boolean reloadAll, int selectedIndex, boolean overlayFlag)
    {
        this.page = page;
        this.reloadAll = reloadAll;
        this.selectedIndex = selectedIndex;
        this.overlayFlag = overlayFlag; 
    }

    public String getTaskTitle()
    {
        return "Refresh All IP Repositories";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Refreshing IP repositories...";
    }
    
    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        // -1 means no index was given, so the current selection is read now, before clear() below
        // empties the list and loses it.
        if (selectedIndex == -1)
            selectedIndex = page.ipRepoList.getSelectedRow();

        page.ipRepoList.clear();
        addMsgListener(true);
        DesignCommands.reloadIPCatalog(page.m_project, reloadAll);
    }

    public void endTask(int aStatus)
    {    
        removeMsgListener();
        showMessages(PlanAhead.sharedInstance().getMainWindow(page.m_project).getPlanAheadTab());

        page.refresh(overlayFlag);

        page.ipRepoList.selectIndex(selectedIndex);

        page.ipInRepoList.updateOverlay();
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
}
