package ui.dlg.cmdargs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ui.frmwork.customcmd.CommandArgument;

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
}
