/*
 * Opens the hierarchy view for the current selection. run defers the work to the Swing event
 * thread. There, the first selected item is passed on if it is an instance, otherwise null is
 * passed, and the main window GUI is then updated.
 */
package ui.views.commands;

import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ShowHierarchyAction extends ViewCommand
{
    public ShowHierarchyAction(ViewContext2 vctx)
    {
        super(vctx);
    }

    public boolean canRun()
    {
        return (wp.getNetlist() != null && wp.getNetlist().hasChildNodes());
    }

    public boolean canShow()
    {
        return (!m_project.isReadOnly() && !wp.getDesign().isEmpty());
    }

    public void run()
    {
        // invokeLater queues the work on the event dispatch thread, so the selection is read when
        // the queued task runs, not when run is called.
        SwingUtilities.invokeLater(() -> showHierarchyOnSelection());
    }

    private void showHierarchyOnSelection()
    {
        Selectable item = wp.getSelection().getFirst();
        // Stays null when nothing is selected or the first item is not an instance. openHierarchy
        // is still called in that case.
        HierInstance inst = null;
        if (item != null && item.getKind() == ObjectType.INSTANCE)
        {
            inst = (HierInstance) item;
        }
        wp.getViewManager().openHierarchy(inst);
        wp.getMainWindow().updateGUI();
    }

    public String getHandlerName()
    {
        return "ShowHierarchy";
    }
}
