/*
 * Tests CreatePblockDialog's numbering helper and its cell preview. parseSuffixNumber reads the
 * integer after the prefix. A dialog assembled without constructors gets one selected cell, a
 * floorplan and preview widgets set by hand. It must build its preview through the summary page's
 * private buildPreviewTree and pass checkNoNestedConflicts.
 */
package ui.dlg.export2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tree.FilterTree;

/** Numbered Pblock names: the number after the prefix, from which the next name counts on; selected cells. */
class CreatePblockDialogTest {

    @Test
    void suffixAfterThePrefixIsTheNumber() {
        // pblock_12 gives 12, while a suffix that isn't digits, or no suffix at all, throws
        // NumberFormatException instead of giving a default.
        assertEquals(12, CreatePblockDialog.parseSuffixNumber("pblock_", "pblock_12"));
        assertThrows(NumberFormatException.class, () -> CreatePblockDialog.parseSuffixNumber("pblock_", "pblock_cpu"));
        assertThrows(NumberFormatException.class, () -> CreatePblockDialog.parseSuffixNumber("pblock_", "pblock_"));
    }

    /** Selected cells (instances) are previewed one to a numbered Pblock and pass Finish's nesting check. */
    @Test
    void selectedCellsArePreviewedAndChecked() throws Exception {
        HierInstance cell = new HierInstance(7621L);
        CreatePblockDialog dialog = bare(CreatePblockDialog.class);
        // The netlist, top block and an empty node-to-block map are set through the Floorplan
        // class, where those fields are declared, since a lookup on PAFloorplan would not find
        // them.
        dialog.floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, "netlist", dialog.floorplan, bare(Netlist.class));
        set(Floorplan.class, "topBlock", dialog.floorplan, new PhyBlock(7622L));
        set(Floorplan.class, "nodeToBlock", dialog.floorplan, new HashMap<>());
        dialog.selectDialog = bare(CheckPartitionDialog.class);
        set(SelectionDialog.class, "selectables", dialog.selectDialog, new HashSet<>(List.of(cell)));
        dialog.prefixField = new JTextField("pblock_");
        dialog.cellNameRadio = new ResourceRadioButton("cell", false, null);
        // The tree starts with no model, and buildPreviewTree installs one.
        dialog.previewTree = new FilterTree((TreeModel) null, null);
        dialog.previewTree.setCellRenderer((tree, node, selected, expanded, leaf, row, focus) -> new JLabel()); // no engine names
        invoke(CreatePblockSummaryPage.class, "buildPreviewTree", new CreatePblockSummaryPage(dialog));
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) dialog.previewTree.getModel().getRoot();
        // One selected cell gives one Pblock named pblock_1, with the cell as its leaf.
        assertEquals("pblock_1", ((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject());
        assertEquals(cell, root.getFirstLeaf().getUserObject());
        // The nesting check returns true, since one cell in one new Pblock leaves nothing to
        // conflict with.
        assertEquals(true, invoke(CreatePblockDialog.class, "checkNoNestedConflicts", dialog));
    }

    /**
     * Calls a declared no-argument method, private or not, and returns its result, boxed when it
     * is a boolean.
     */
    private static Object invoke(Class<?> type, String name, Object on) throws Exception {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(on);
    }

    /**
     * The declaring class is passed explicitly, so inherited fields can be set on subclass
     * instances such as PAFloorplan and CheckPartitionDialog.
     */
    private static void set(Class<?> type, String name, Object on, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(on, value);
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
