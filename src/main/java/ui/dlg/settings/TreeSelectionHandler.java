/*
 * Handles selection in the settings trees. It clears the selection in the other tree, then returns
 * early when the dialog judges the selection redundant and no reload was requested. Otherwise it
 * finds the page whose full title equals the path built for the selected node, refreshes that page
 * according to its type, and shows it in the list panel.
 */
package ui.dlg.settings;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.utils.swing.HScrollPane;
import ui.utils.swing.tree.CheckTreeNode;

class TreeSelectionHandler implements TreeSelectionListener {
    final SettingsDialog dialog;

    TreeSelectionHandler(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(TreeSelectionEvent e) {
        // Every node in these trees must be a CheckTreeNode, or this cast throws; the last
        // component of the path is the node just selected.
        CheckTreeNode actualSelectedNode = (CheckTreeNode) e.getPath().getLastPathComponent();
        dialog.clearOtherSelection(actualSelectedNode);

        // Only reshow content when needed
        if (dialog.isRedundantSelection(actualSelectedNode) && !SettingsDialog.reloadRequested) return;

        // Search for the page to display
        for (Object obj : SettingsDialog.pageList.getAllElements()) {
            // A page wrapped in a scroll pane is matched through its viewport view.
            Object component = obj instanceof HScrollPane ? ((HScrollPane) obj).getViewport().getView() : obj;
            // Skip non-settings component
            if (!(component instanceof SettingsPage)) continue;
            SettingsPage settingsPage = (SettingsPage) component;
            // Matching is plain string equality between the built path and the page's full title.
            if (!dialog.buildPathWithRoot(actualSelectedNode, settingsPage).equals(settingsPage.getFullTitle())) continue;


            // Found the page to display
            if (settingsPage instanceof ColorsPage) {
                ((ColorsPage) settingsPage).rebuild();
            } else if (settingsPage instanceof FontsAndColorsPage) {
                ((FontsAndColorsPage) settingsPage).reloadPage();
            } else if (settingsPage instanceof ToolPage) {
                ((ToolPage) settingsPage).rebuild();
            } else if (settingsPage instanceof VerilogStylePage) {
                ((VerilogStylePage) settingsPage).rebuild();
            } else if (settingsPage instanceof VhdlPage) {
                ((VhdlPage) settingsPage).rebuild();
            } else if (settingsPage instanceof TclPage) {
                ((TclPage) settingsPage).rebuild();
            } else if (settingsPage instanceof TsmPage) {
                ((TsmPage) settingsPage).rebuild();
            } else if (settingsPage instanceof XdcStylePage) {
                ((XdcStylePage) settingsPage).rebuild();
            } else if (settingsPage instanceof LanguageStylesPage) {
                ((LanguageStylesPage) settingsPage).rebuild();
            } else if (settingsPage instanceof RunSettingsPage) {
                RunSettingsPage runSettingsPage = (RunSettingsPage) settingsPage;
				((RunSettingsPage) settingsPage).resetView();
            }

            // Only the first matching page is shown, because break ends the search. With no match,
            // the content stays as it was.
            SettingsDialog.listPanel.setContent(settingsPage);
            break;
        }
    }
}
