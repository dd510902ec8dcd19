/*
 * Builds a neighbor route table model over one plain node and one net gap pair, then checks the
 * row count, cell spans, cell values and the object each row selects. The state's showDelay flag
 * is set before the model is built, so the delay column counts toward the width the gap row's span
 * must cover.
 */
package ui.views.routing.netgap.neighborroute;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.jidesoft.grid.CellSpan;

import ui.data.device.NodePair;
import ui.data.device.nodes.Node2;

/** The neighbor route table: a net gap row spans every column, delay column included, and shows its icon. */
class NeighborRouteTableModelTest {

    @Test
    void netGapRowSpansAllColumnsAndPlainNodeRowDoesNot() {
        NeighborRouteState state = new NeighborRouteState();
        state.showDelay = true;
        NeighborRouteTableModel model = new NeighborRouteTableModel(state);
        Node2 plain = new Node2();
        NodePair gap = new NodePair(1, null, null, null, null);
        model.setItems(Arrays.<Node2>asList(plain, gap).iterator());

        assertEquals(2, model.getRowCount());
        assertNull(model.getCellSpanAt(0, 1));
        assertNull(model.getValueAt(0, 0));
        // The span is asked for at column 2, yet it starts at column 0. Any column of the gap row
        // resolves to the same merged cell.
        CellSpan span = model.getCellSpanAt(1, 2);
        // The expected values read as row 1, column 0, one row high and four columns wide. The gap
        // row is merged across the whole table, delay column included.
        assertEquals(Arrays.asList(1, 0, 1, 4), Arrays.asList(span.getRow(), span.getColumn(), span.getRowSpan(), span.getColumnSpan()));
        assertNotNull(model.getValueAt(1, 0));
        // The pair was built with 1 as its first argument, yet the label reads 2. The test pins
        // that exact text.
        assertEquals("Net Gap: 2", model.getValueAt(1, 1));
        assertSame(gap, model.getSelectableAt(1));
    }
}
