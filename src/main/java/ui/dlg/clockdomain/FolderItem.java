/*
 * Background task for one drop on the debug nets tree, holding the view, the dropped items, the
 * target, the main window and the panel, all fixed at construction. runTask chooses a
 * DebugCommands call by the target's kind, and endTask clears the window's status line afterwards.
 */
package ui.dlg.clockdomain;

import java.util.Collection;

import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.cmd.DebugCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugPort;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Carries out a drop on the debug nets tree: dropped nets and pins are connected to the debug
 * channel or port they were dropped on; dropped anywhere else, the nets are marked for debug and
 * so join the unassigned debug nets.
 */
class FolderItem extends BackgroundTask {
    final ViewContext2 view;
    final Collection dropItems;
    final Selectable target;
    final MainWindow window;
    final DebugNetsTreePanel panel;

    FolderItem(ViewContext2 view, Collection dropItems, Selectable target, MainWindow window, DebugNetsTreePanel panel) {
        super();
        this.view = view;
        this.dropItems = dropItems;
        this.target = target;
        this.window = window;
        this.panel = panel;
    }

    @Override
    public String getTaskTitle() {
        return "Add Debug Nets";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Adding debug nets...";
    }

    @Override
    public void runTask() {
        DebugCommands dc = new DebugCommands();
        // A channel target connects the items by index and a port target connects them as a
        // selection; any other kind marks them for debug with the true flag.
        if (target.getKind() == ObjectType.DEBUG_CHANNEL) {
            dc.connectDebugPortByIndex(view.getProject(), view.getDesign(), (DebugChannel) target, dropItems);
        } else if (target.getKind() == ObjectType.DEBUG_PORT) {
            dc.connectDebugPortToSelection(view.getProject(), view.getDesign(), (DebugPort) target, dropItems);
        } else {
            dc.markDebugNets(view.getProject(), view.getDesign(), dropItems, true);
        }
    }

    @Override
    public void endTask(int status) {
        // The status line that described the drop is cleared once the drop is done.
        SwingUtilities.invokeLater(() -> window.displayStatus(""));
    }
}
