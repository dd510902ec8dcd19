/*
 * Builds the Colors tab table model with no owner and checks it. It must have 18 rows, item names
 * in column 0 and the preference colour of each item in column 1, and only column 1 may be edited.
 * It also checks the #rrggbb form that SchematicView2 turns a colour into.
 */
package ui.views.schematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/** Schematic options, Colors tab: one row per schematic item with its theme colour, sent to the widget as #rrggbb. */
class ColorsTableModelTest {

    @Test
    void rowsShowEachItemsThemeColourAndOnlyColoursEdit() {
        ColorsTableModel model = new ColorsTableModel(null);
        assertEquals(18, model.getRowCount());
        assertEquals(RenderElement.SCHEM_BACKGROUND.getName(), model.getValueAt(0, 0));
        // Row 11 is the negative slack item. Its cell holds the colour that Preferences currently
        // returns for it.
        assertEquals(Preferences.getInstance().getColor(RenderElement.SCHEM_NEG_SLACK), model.getValueAt(11, 1));
        assertEquals(Color.class, model.getColumnClass(1));
        assertTrue(model.isCellEditable(3, 1));
        assertFalse(model.isCellEditable(3, 0));
        // The channels 10, 200 and 5 come out as 0a, c8 and 05. Each channel is written as two
        // lower-case hex digits, zero padded.
        assertEquals("#0ac805", SchematicView2.colorToHex(new Color(10, 200, 5)));
    }
}
