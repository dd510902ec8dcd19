package ui.data.coregen.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import ui.frmwork.resource.HResource;

/** Editing in the IP customization pages: the page navigator's tree and the option list dialog. */
class PageEditingTest {

    @Test
    void removingTheLastPageOfANestedGroupDropsThatGroup() {
        NodeTree tree = new NodeTree((HResource) null);
        tree.addNode("Group", null);
        tree.addNode("Sub", "Group");
        tree.addNode("Page", "Sub");

        tree.removeNode("Page", "Sub");

        assertNull(tree.findNode("Page"));
        assertNull(tree.findNode("Sub"));
        assertNotNull(tree.findNode("Group"));
    }

    @Test
    void doubleClickedOptionGoesFirstWhenNothingIsSelected() {
        Vector selected = new Vector();
        DynamicListDialog dialog = new DynamicListDialog(null,
                new Vector(Arrays.asList("A", "B", "C", "D")), selected);
        try {
            doubleClick(dialog, dialog.availableList, 0);
            doubleClick(dialog, dialog.availableList, 1);
            doubleClick(dialog, dialog.availableList, 2);
            doubleClick(dialog, dialog.selectedList, 2);
            doubleClick(dialog, dialog.selectedList, 1);
            dialog.selectedList.clearSelection();

            doubleClick(dialog, dialog.availableList, 3);

            assertEquals(Arrays.asList("D", "A"), selected);
        } finally {
            dialog.dispose();
        }
    }

    private static void doubleClick(DynamicListDialog dialog, JList list, int index) {
        Point p = list.indexToLocation(index);
        dialog.mouseClicked(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, p.x + 1, p.y + 1, 2, false));
    }
}
