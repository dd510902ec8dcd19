package ui.dlg.hardwaresio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** New links table: a row per pending link, its description editable, loopback only on a self loop. */
class LinkTableModelTest {

    @Test
    void descriptionIsEditedButLoopbackNeedsASelfLoop() {
        LinkTableModel model = new LinkTableModel();
        model.links.add(new NewLinkRow(0, null, null));
        assertEquals(3, model.getColumnCount());
        assertEquals("Description", model.getColumnName(0));
        assertEquals("Link 0", model.getValueAt(0, 0));
        assertTrue(model.isCellEditable(0, 0));
        model.setValueAt("GT0 to GT1", 0, 0);
        assertEquals("GT0 to GT1", model.getLinkAt(0).getDescription());
        assertFalse(model.isCellEditable(0, 3));
        model.setValueAt(Boolean.TRUE, 0, 3);
        assertFalse(model.getLinkAt(0).isLoopback());
    }
}
