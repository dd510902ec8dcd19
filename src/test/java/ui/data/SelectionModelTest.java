/*
 * Checks that selecting a chip with two selection rules switched on adds the chip's IO bank and
 * then its clock region after it. It also checks that a node type filter built from one object
 * passes other objects of the same class and rejects others. The floorplan, design and device
 * model are created without running their constructors. Only four private fields are then filled
 * in by reflection, so the selection code runs against these few objects.
 */
package ui.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.DeviceModel;
import ui.data.device.IoBank;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Design;

/** Floorplan's selection rules: a chip selected with its bank and clock region rules on brings its banks, then its clock regions. */
class SelectionModelTest {

    @Test
    void chipRulesBringItsBanksThenItsClockRegions() throws Exception {
        // Both rules are looked up by index in the rule table and stored in the shared
        // preferences; nothing here sets them back afterwards.
        Preferences.getInstance().setPreference(SelectionRuleTable.getRuleName(16), true);
        Preferences.getInstance().setPreference(SelectionRuleTable.getRuleName(17), true);
        IoBank bank = new IoBank(7202L);
        ClockRegion region = new ClockRegion(7203L);
        Chip chip = new Chip(7201L) { // the engine's chip with its banks and clock regions
            // Each override returns a new one-element list whatever model is passed, so the chip
            // reports exactly one bank and one clock region.
            @Override
            public ArrayList getCandidates(DeviceModel model) {
                return new ArrayList<>(List.of(bank));
            }

            @Override
            public ArrayList getClockRegions(DeviceModel model) {
                return new ArrayList<>(List.of(region));
            }
        };
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        // allocateInstance skips every constructor, so all of the floorplan's fields start as null
        // or zero until the loop below sets them.
        PAFloorplan plan = (PAFloorplan) unsafe.allocateInstance(PAFloorplan.class);
        Design design = (Design) unsafe.allocateInstance(Design.class);
        // Read in groups of four: declaring class, target object, field name, value. For example,
        // the first group puts design into plan's PAFloorplan.m_design.
        Object[] fields = {PAFloorplan.class, plan, "m_design", design, Design.class, design, "selection", new SelectionSync(),
            Floorplan.class, plan, "ruleTable", new SelectionRuleTable(), Floorplan.class, plan, "m_deviceModel", unsafe.allocateInstance(DeviceModel.class)};
        // 16 entries with a step of 4 give four assignments. getDeclaredField only searches the
        // named class, which is why Floorplan's fields are looked up on Floorplan.class and not on
        // PAFloorplan.
        for (int i = 0; i < fields.length; i += 4) {
            f = ((Class<?>) fields[i]).getDeclaredField((String) fields[i + 2]);
            f.setAccessible(true);
            f.set(fields[i + 1], fields[i + 3]);
        }
        // The chip goes in first, so it heads the selection list.
        plan.getSelection().add(chip, this);
        plan.selectRelated(chip, new FrameworkEvent(1, this, null));
        // List equality depends on order, so this checks chip, then bank, then region, with no
        // duplicates.
        assertEquals(List.of(chip, bank, region), new ArrayList<>(plan.getSelection().getSelectables()));
    }

    /** A packager delete's filter passes the views' objects of the matched object's kind, and no other. */
    @Test
    void nodeTypeFilterPassesObjectsOfItsObjectsKind() {
        NodeTypeFilter filter = new NodeTypeFilter(new IoBank(7204L));
        assertTrue(filter.accepts(new IoBank(7205L)));
        assertFalse(filter.accepts(new ClockRegion(7206L)));
    }
}
