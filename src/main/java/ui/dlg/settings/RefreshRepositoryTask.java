/*
 * Background task that reloads one named IP repository and, when it ends, shows captured messages,
 * restores the repository selection and refreshes the IP list for it; runTask stores the selected
 * index that endTask puts back.
 */
package ui.dlg.settings;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;

class RefreshRepositoryTask extends DesignTask
{
    final private IpRepositoryPage page;
    private final String  repositoryName;
    private int           savedIndex;

    RefreshRepositoryTask(IpRepositoryPage page, String repName)
    {
        this.page = page;
        repositoryName = repName;
    }

    public String getTaskTitle()
    {
        return "Refresh IP Repository";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Refreshing IP repository (" + repositoryName + ")...";
    }
       
    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        page.ipInRepoList.clear();
        savedIndex = page.ipRepoList.getList().getSelectedIndex();

        addMsgListener(true);
        DesignCommands.reloadIPRepository(page.m_project, repositoryName);
    }

    public void endTask(int aStatus)
    {
        removeMsgListener();        
        showMessages(PlanAhead.sharedInstance().getMainWindow(page.m_project).getPlanAheadTab());

        // The saved index is restored only if it still falls inside the list after the reload; for
        // example 5 with 3 entries, or -1 for no selection, is skipped.
        if ((savedIndex >= 0) && (savedIndex < page.ipRepoList.getList().getModel().getSize()))
            page.ipRepoList.getList().setSelectedIndex(savedIndex);

        page.ipInRepoList.controller.refreshIpList();
    }

    @Override
    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
