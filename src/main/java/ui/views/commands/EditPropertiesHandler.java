/*
 * Shows properties for the selection cursor. canRun requires a cursor that the properties view
 * resolves to a non-group target. run navigates the view to the cursor and then queues a
 * PropertiesViewRefresher on the Swing event thread to bring the view up.
 */
package ui.views.commands;

import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

public class EditPropertiesHandler extends CommandHandler {

    public EditPropertiesHandler(BaseTab baseTab) {
        super(baseTab);
    }

    public boolean canRun() {
        Selectable cur = m_baseTab.getSelection().getCursor();
        if (cur == null) return false;
        Selectable target = m_baseTab.getPropertiesView().resolve(cur);
        if (target == null) return false;
        // A target that resolves to a SelectableGroup disables the command.
        if (target instanceof ui.data.common.SelectableGroup) {
            return false;
        }
        return true;
    }

    public void run() {
        showProperties();
    }

    public boolean requiresTcl() {
        return false;
    }

    public String getHandlerName() {
        return "EditProperties";
    }

    private void showProperties() {
        Selectable cur = m_baseTab.getSelection().getCursor();
        if (cur != null) {
            m_baseTab.getPropertiesView().navigateTo(cur);
            // invokeLater runs the refresher after events already queued, and the refresher checks
            // that the tab is still alive.
            SwingUtilities.invokeLater(new PropertiesViewRefresher(this));
        }
    }
}
