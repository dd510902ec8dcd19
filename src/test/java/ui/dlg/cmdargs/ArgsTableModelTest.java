package ui.dlg.cmdargs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import ui.frmwork.customcmd.CommandArgument;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.customcmd.CustomCommandItemList;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;

/** A custom command's arguments table: names stay unique, rows are renamed, moved and edited by column. */
class ArgsTableModelTest {

    @Test
    void argumentsAreAddedOnceRenamedMovedAndEdited() {
        ArgsTableModel model = new ArgsTableModel();
        model.addArg(new CommandArgument("width"));
        model.addArg(new CommandArgument("depth"));
        model.addArg(new CommandArgument("width"));
        model.renameArg("depth", "height");
        model.swap(0, 1);
        assertEquals(Arrays.asList("height", "width"), model.getArgNames());

        model.setValueAt("8", 1, 2);
        model.setValueAt(Boolean.TRUE, 1, 3);
        assertEquals("8", model.getArgs().findArg("width").getDefault());
        assertEquals(Boolean.TRUE, model.getValueAt(1, 3));
        assertEquals(Boolean.class, model.getColumnClass(3));
    }

    @Test
    void selectedArgumentRowsAreRemovedAndMovedDownAsABlock() throws Exception {
        List<Object> removed = new ArrayList<>();
        List<Object> moved = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema());
            ArgsPanel panel = new ArgsPanel();
            for (String name : new String[] {"a", "b", "c", "d"})
                panel.getModel2().addArg(new CommandArgument(name));
            panel.getTable().getSelectionModel().setSelectionInterval(0, 1);
            panel.onMoveDown();
            moved.addAll(panel.getModel2().getArgNames());

            panel.getTable().getSelectionModel().setSelectionInterval(2, 3);
            panel.onRemove();
            removed.addAll(panel.getModel2().getArgNames());
        });
        assertEquals(Arrays.asList("c", "a", "b", "d"), moved);
        assertEquals(Arrays.asList("c", "a"), removed);
    }

    @Test
    void commandsSelectedFromTheLowerOneMoveUpAsABlock() throws Exception {
        List<Object> order = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema());
            CustomCommandItemList commands = new CustomCommandItemList();
            for (String name : new String[] {"a", "b", "c"}) {
                CommandInfo info = new CommandInfo(name);
                info.setCommandName(name);
                commands.add(info);
            }
            CustomCommandsPanel panel = new CustomCommandsPanel(null, commands, new DialogCallbacks() {
                public void refreshSelection(boolean hint) { }
                public void onCommandRemoved() { }
                public void onCommandAdded() { }
            });
            panel.getCommandTree().setSelectionRow(2);
            panel.getCommandTree().addSelectionRow(1);
            panel.moveSelectedUp();
            DefaultMutableTreeNode root = panel.getRootNode();
            for (int i = 0; i < root.getChildCount(); i++)
                order.add(((CommandInfo) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()).getDisplayName());
        });
        assertEquals(Arrays.asList("b", "c", "a"), order);
    }

    @Test
    void commandsAlreadyAtTheTopKeepTheirOrderOnMoveUp() throws Exception {
        List<Object> order = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema());
            CustomCommandItemList commands = new CustomCommandItemList();
            for (String name : new String[] {"a", "b", "c"}) {
                CommandInfo info = new CommandInfo(name);
                info.setCommandName(name);
                commands.add(info);
            }
            CustomCommandsPanel panel = new CustomCommandsPanel(null, commands, new DialogCallbacks() {
                public void refreshSelection(boolean hint) { }
                public void onCommandRemoved() { }
                public void onCommandAdded() { }
            });
            panel.getCommandTree().setSelectionRow(0);
            panel.getCommandTree().addSelectionRow(1);
            panel.moveSelectedUp();
            DefaultMutableTreeNode root = panel.getRootNode();
            for (int i = 0; i < root.getChildCount(); i++)
                order.add(((CommandInfo) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject()).getDisplayName());
        });
        assertEquals(Arrays.asList("a", "b", "c"), order);
    }
}
