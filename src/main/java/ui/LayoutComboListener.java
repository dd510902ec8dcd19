/*
 * Listener of the layout combo box. It reads the text of the selected entry; the two special
 * entries run their workspace command through the base tab's handler, and any other entry switches
 * the base tab to the layout of that name.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.views.BaseTab;

/**
 * Switches the base tab to the layout picked in the layout combo box. The "Save As New Layout"
 * and "Reset Layout" entries run their commands instead, after which the box shows the tab's
 * layout again.
 */
class LayoutComboListener implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
        BaseTab baseTab = toolbarMgr.getBaseTab();
        Object item = toolbarMgr.m_layoutComboBox.getSelectedItem();
        // With no base tab or no selection, nothing changes.
        if (baseTab == null || item == null)
            return;

        String layoutName = item.toString();
        if (layoutName.equals(MainWinToolbarMgr.SAVE_LAYOUT_AS)) {
            runCommand(baseTab, WorkspaceCommand.SAVE_LAYOUT_AS);
        } else if (layoutName.equals(MainWinToolbarMgr.RESET_LAYOUT_TEXT)) {
            runCommand(baseTab, WorkspaceCommand.RESET_LAYOUT);
        } else if (!layoutName.equals(baseTab.getViewLayoutName())) {
            baseTab.switchLayout(layoutName);
        }
    }

    private void runCommand(BaseTab baseTab, WorkspaceCommand command)
    {
        CommandHandler handler = baseTab.findCommand(command);
        if (handler != null)
            handler.runCommand();
        // This runs even when no handler was found, so the box never stays on the command entry.
        toolbarMgr.updateLayoutComboBox();
    }

    LayoutComboListener(MainWinToolbarMgr mgr)
    {
        toolbarMgr = mgr;
    }

    final MainWinToolbarMgr toolbarMgr;
}
