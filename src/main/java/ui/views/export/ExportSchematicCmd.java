/*
 * Opens the schematic export dialog for the active view, available only while that view is a
 * SchematicView.
 */
package ui.views.export;

import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.schematic.ExportSchematicDialog;
import ui.views.schematic.SchematicView;

/**
 * Exports a schematic to a file.
 */
public class ExportSchematicCmd extends FloorplanBaseCommand {

    public ExportSchematicCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() {
        BaseView view = m_viewContext.getViewManager().getActiveView();
        return view != null && view instanceof SchematicView;
    }

    @Override
    public boolean canShow() { return canRun(); }

    @Override
    public void run() {
        // The active view is read again here and cast, so the cast holds only while the active
        // view is still the one canRun accepted.
        new ExportSchematicDialog(m_mainWindow,
                (SchematicView)m_viewContext.getViewManager().getActiveView()).showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportSchematic"; }
}
