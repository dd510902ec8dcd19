/*
 * Editable list of IP repository paths for the repository settings page, with Add, Remove and a
 * Refresh All create button. Entries are IPRepository objects or, once added from the folder
 * chooser, plain path strings. Selection changes drive the page's IP list through
 * updateRepositoryFromSelection, while add, remove and refresh hand the edited paths to the owning
 * page's applyRepoChanges or catalog task.
 */
package ui.dlg.settings;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.ListEditorPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.list.HList;

class RepositoryListDialog extends ListEditorPanel
{
    final private IpRepositoryPage owner;

    RepositoryListDialog(IpRepositoryPage owner, Component parent, String header, HResource listLabel)
    {
        super(parent, header, listLabel, true, true);
        this.owner = owner;
        addActionListener(new RepositoryButtonListener(this, owner));
        getList().addListSelectionListener(new RepositorySelectionListener(this, owner));
        setListCellRenderer(new RepositoryCellRenderer(this, owner));
        // Called again after owner is set, because calls made during the base constructor see a
        // null owner and skip the read-only check.
        updateButtons();              
    }
    
    protected void updateRepositoryFromSelection()
    {
        int        count      = getListModel().size();
        int        index      = getSelectedIndex();
        // Example: with 3 entries an index of 3, or -1 for no selection, is rejected and the IP
        // list is left as it is.
        boolean    validIndex = ((count > 0) && ((index >= 0) && (index < count)));

        if (!validIndex)
            return;

        Object o = getListModel().getElementAt(index);

        if (o instanceof IPRepository)
        {
            IPRepository r = (IPRepository) o;
            owner.ipInRepoList.controller.updateRepository(r);           
            owner.ipInRepoList.controller.refreshIpList();
        }
        else
        {
            // A plain path string has no repository object yet, so the IP list is emptied instead.
            owner.ipInRepoList.clear();
        }

        owner.ipInRepoList.updateOverlay();
    }

    @Override
    protected HList createList()
    {      
        return new RepositoryList(this, getListModel(), ResourceStrings.SettingsProjectIPRepositoryPage_REPOSITORY_CHOOSER);
    }

    @Override
    protected void add()
    {
        // Checked before and again after the modal folder chooser, since a long task may have
        // started while it was open.
        if (HSystem.checkLongTaskRunning(parentComponent))
            return;

        int     origSize      = getListModel().size();
        int     origSelection = getSelectedIndex();
        // Insertion point is just after the selection, or the end when nothing valid is selected:
        // 4 entries with row 1 selected gives 2, with no selection gives 4.
        int     nextIdx       = ((origSize > 0) && (origSelection >= 0 && (origSelection < origSize)) ) ? (origSelection+1) : origSize;
        int     idx           = nextIdx;
        int     addedPaths = 0;
        String[] paths  = FileChooserDialogs.chooseFolders(parentComponent, getTitle(), null);

        if (HSystem.checkLongTaskRunning(parentComponent))
            return;

        if (paths != null)
        {
            // check for duplicates      
            int count = paths.length;

            // Each chosen path is vetted and then inserted at idx + addedPaths, so the batch stays
            // contiguous and in order: A and B at idx 2 land at rows 2 and 3.
            for (int r = 0; r < count; r++)
            {                
                if (owner.m_project.getIpCache().isIpCacheRepository(paths[r]))
                {
                    String msg = "'" + paths[r] + "' path is a IP Cache repository and it can not be added.";
                    String targetTitle = "IP Cache repository";
                    MessageDialogs.showMessageDialog(owner.owner.getActiveTab().getTopLevelFrame(), msg, targetTitle, JOptionPane.ERROR_MESSAGE);
                    applyAdded(paths, addedPaths, idx);
                    return;
                }

                // Comparison ignores case and includes paths inserted earlier in this same batch,
                // so a folder chosen twice is reported as already specified.
                for (int i = 0; i < getListModel().size(); ++i)
                {
                    Object o = getListModel().getElementAt(i);
                    String path = (o instanceof IPRepository) ? ((IPRepository) o).getRepositoryPath() : (String) o;

                    if (path.equalsIgnoreCase(paths[r]))
                    {
                        File   f = new File(path);
                        String n = f.getPath().isEmpty() ? path : f.getPath();

                        MessageDialogs.showMessageDialog(this, "'" + n + "' already specified.", "File or Directory Already Specified", JOptionPane.ERROR_MESSAGE);
                        updateButtons();

                        // One duplicate stops the batch; paths already inserted in earlier
                        // passes are still applied.
                        applyAdded(paths, addedPaths, idx);
                        return;
                    }
                    else if(owner.m_project.getIpCache().isIpCacheRepository(paths[r]))
                    {
                        String msg = "'" + paths[r] + "' path is a IP Cache repository and it can not be added.";
                        String targetTitle = "IP Cache repository";
                        MessageDialogs.showMessageDialog(owner.owner.getActiveTab().getTopLevelFrame(), msg, targetTitle, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
                
                getListModel().add(idx + addedPaths++, paths[r]);
            }            

            // The first newly inserted row becomes the selection, and the page receives the whole
            // chosen array.
            getList().setSelectedIndex(idx);
            updateButtons();

            owner.applyRepoChanges(false, false, false, paths);
        }
    }

    /**
     * Applies only the first count chosen paths, which are exactly those inserted before a
     * rejection stopped the batch; with count 0 nothing is selected or applied.
     */
    private void applyAdded(String[] paths, int count, int idx)
    {
        if (count > 0)
        {
            getList().setSelectedIndex(idx);
            updateButtons();
            owner.applyRepoChanges(false, false, false, Arrays.copyOf(paths, count));
        }
    }

    protected int getSelectedRow()
    {
        return getSelectedIndex();
    }

    @Override
    protected String getAddLabel()
    {
        return "Add Repository";
    }

    @Override
    protected HResource getAddDescription()
    {
        return ResourceStrings.SettingsProjectIPRepositoryPage_ADD_REPOSITORY;
    }

    @Override
    protected void create()
    {
        // Refresh All is ignored while the active tab shows background progress.
        if (owner.owner.getActiveTab().checkBackgroundProgressBar())
            return;

        ArrayList<String> currRepoPaths = owner.getRepoPaths();
        ArrayList<String> configRepoPaths = IPRepositoryUtils.getRepositoryPaths(owner.ipCatalog);
        
        // If the listed paths differ from those configured in the catalog, ignoring case, the
        // changes are applied with the first flag set; otherwise only the catalog task is started.
        if(!Strings.equalsIgnoreCase(configRepoPaths, currRepoPaths))
        {
            owner.applyRepoChanges(true, false, false, null);
        }
        else
        {
            // in case there is no change in repo path, update the catalog tree.
            owner.startCatalogTask(true, false);
        }
    }

    @Override
    protected String getCreateButtonText()
    {
        return "Refresh All";
    }

    @Override
    protected HResource getCreateButtonResource()
    {
        return ResourceStrings.SettingsProjectIPRepositoryPage_REFRESH_ALL;
    }

    @Override
    protected void onItemsRemoved(ArrayList aPathsToRemove)
    {
        owner.ipInRepoList.clear();      
    }

    @Override
    protected void onRemove()
    {
        // Removal is skipped entirely while a long task runs; otherwise the page applies the
        // changed list right after the base removal.
        if (HSystem.checkLongTaskRunning(parentComponent))
            return;

        super.onRemove();
        owner.applyRepoChanges(false, false, false, null);
    }

    @Override
    public void clear()
    {
        super.clear();
        owner.ipInRepoList.clear();
    }

    public void selectIndex(int index)
    {
        // Out-of-range indexes, including -1, leave the selection unchanged.
        if (index > -1 && index < getListModel().getSize())
            getList().setSelectedIndex(index);
    }

    @Override
    public void updateButtons()
    {
        super.updateButtons();

        if (owner != null && owner.m_project.isReadOnly()) // unbound while the base constructor runs
        {
            // Only Add and Remove are disabled for a read-only project; Refresh All stays as the
            // base class left it.
            getAddButton().setEnabled(false);
            getRemoveButton().setEnabled(false);
        }
    }
}
