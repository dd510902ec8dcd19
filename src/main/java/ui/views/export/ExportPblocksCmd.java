/*
 * Opens the pblock export dialog for projects that are not read-only and whose design is not
 * elaborated. Visibility and enabling use the same test.
 */
package ui.views.export;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.dlg.export2.ExportPblocksDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ExportPblocksCmd extends FloorplanBaseCommand {

    public ExportPblocksCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() {
        return !m_project.isReadOnly() && !m_workspace.getDesign().isElaborated();
    }

    @Override
    public boolean canShow() { return canRun(); }

    @Override
    public void run() {
        // The pblocks already in the selection are passed in, so the dialog can start from the
        // current selection.
        ArrayList preselected = m_viewContext.getSelection().findObjects(ObjectType.PHY_BLOCK);
        new ExportPblocksDialog(m_viewContext, preselected).showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportPblocks"; }

}
