package ui.dlg.export2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ui.data.Floorplan;

/** Moving a pblock over new resource types: the available new types offered, or the clock region. */
class ResourceSelectionTest {

    @Test
    void offeredTypesOrTheClockRegionOptionDecideTheSelection() {
        ResourceSelection types = new ResourceSelection();
        types.setFloorplan(new Floorplan(1L));
        types.setNewTypes(0b1110L);
        types.setAvailableTypes(0b0111L);
        types.createPanel("Grids", true);
        assertTrue(types.isAllTypesSelected());
        assertEquals(0b0110L, types.getSelectedTypes());

        ResourceSelection clock = new ResourceSelection();
        clock.setFloorplan(new Floorplan(1L));
        clock.setNewTypes(0b1110L);
        clock.addOption("CLOCKREGION", null);
        clock.setNonClockRegionTypes(0b1001L);
        clock.createPanel("Grids", false);
        assertTrue(clock.isClockRegionSelected());
        assertFalse(clock.isAllTypesSelected());
        assertEquals(0b1000L, clock.getSelectedTypes());
    }
}
