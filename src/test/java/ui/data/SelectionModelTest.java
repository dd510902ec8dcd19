package ui.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import ui.data.labtools.LinkKey;

/** Selection: the objects a selection rule brings along (a clock region's contents, a chip's pins and nets) join what is selected. */
class SelectionModelTest {

    @Test
    void ruleObjectsJoinTheSelection() {
        SelectionModel selection = new SelectionModel();
        LinkKey picked = new LinkKey(7201L);
        LinkKey pin = new LinkKey(7202L);
        LinkKey net = new LinkKey(7203L);
        selection.select(picked, this);
        // as Floorplan's rules add a chip's pins, then its nets
        selection.add(List.of(pin), this);
        selection.add(List.of(net), this);
        assertEquals(List.of(picked, pin, net), selection.getSelectedObjects());
    }
}
