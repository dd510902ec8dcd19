/*
 * List panel of the IP in one repository, wired to an IpPanelController that holds the repository
 * and the page. The base class builds the list by calling createList during its own constructor,
 * and that is where the controller comes from. This constructor then gives the controller its
 * page, hooks up the action listener and renderer, and refreshes the buttons. Add and remove run
 * as TaskDialog tasks over the page's top-level frame.
 */
package ui.dlg.settings;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.coregen.IpData;
import ui.dlg.common.ListEditorPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.list.HList;

/**
 * List of the IP in the repository selected on the repository page. Add adds IP folders to that
 * repository; remove deletes the selected IP from it.
 */
class IpInRepositoryList extends ListEditorPanel
{
    // Made in createList, which the base constructor calls before this constructor's body runs.
    IpPanelController controller;

    IpInRepositoryList(IpRepositoryPage page, Component parent, String title, HResource description)
    {
        super(parent, title, description, true, false);
        // Until this assignment the controller has no page, which updateButtons tests for while
        // the base constructor runs.
        controller.repositoryPage = page;
        addActionListener(new RunActionListener(controller, page));
        setListCellRenderer(new IpCellRenderer(controller, page));
        // Called again now that the page is known, so the read-only rule can take effect.
        updateButtons();
    }

    @Override
    protected HList createList()
    {
        // Runs inside the base constructor. Because the field has no initializer, this assignment
        // is not overwritten when this class's own initialization runs afterwards.
        controller = new IpPanelController(this);
        return new IpListWithPopup(controller, getListModel(), getResource());
    }

    @Override
    protected void add()
    {
        // Nothing happens when no repository is selected or while a long task is running.
        if (controller.repository == null || HSystem.checkLongTaskRunning(parentComponent))
            return;

        // Null when the chooser is cancelled. Otherwise each chosen folder gets its own AddIpTask
        // and TaskDialog, one after another.
        String[] paths = FileChooserDialogs.chooseFolders(parentComponent, getTitle(), null);
        if (paths != null)
        {
            for (String path : paths)
            {
                new TaskDialog(controller.repositoryPage.owner.getActiveTab().getTopLevelFrame(),
                        new AddIpTask(controller.repositoryPage, controller.repository.getRepositoryPath(), path), false).show();
            }
        }
    }

    @Override
    protected void onRemove()
    {
        if (controller.repository == null || HSystem.checkLongTaskRunning(parentComponent))
            return;

        // Only IpData entries count, and each contributes its VLNV key.
        List ipNames = new ArrayList();
        for (Object value : getList().getSelectedValuesList())
        {
            if (value instanceof IpData)
                ipNames.add(((IpData) value).getVlnv().getKey());
        }
        // With no IP selected, no confirmation is shown.
        if (ipNames.isEmpty())
            return;

        int result = MessageDialogs.showConfirmDialog(parentComponent,
                "Removing the IP will delete all its files from disk.\nOK to continue with deletion?",
                "Remove IP", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        // Only OK goes on; a single DeleteIpTask then receives every selected key.
        if (result == JOptionPane.OK_OPTION)
        {
            new TaskDialog(controller.repositoryPage.owner.getActiveTab().getTopLevelFrame(),
                    new DeleteIpTask(controller.repositoryPage.owner.getActiveTab(), controller, ipNames), false).show();
        }
    }

    @Override
    public void updateButtons()
    {
        // The base class sets the normal button state first; the read-only check below may then
        // switch add and remove off.
        super.updateButtons();

        // As on the repository list, read-only projects never add or remove IP. The base
        // constructor calls this before the page is known.
        if (controller != null && controller.repositoryPage != null && controller.repositoryPage.m_project.isReadOnly())
        {
            getAddButton().setEnabled(false);
            getRemoveButton().setEnabled(false);
        }
    }
}
