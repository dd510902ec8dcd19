/*
 * These three tests check the properties view's models and guard. The tree model builds one row
 * per dotted prefix and rebuilds without the names sent in a ParkingLot property change. The table
 * model's editability is read once while idle and once while the program is marked busy by a
 * wizard. The guard's setProperty is checked to reach the engine on each of two calls. The last
 * test needs the started program and records engine calls through the static listener, which it
 * clears in finally.
 */
package ui.views.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.jidesoft.grid.Expandable;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.TclPropertyGuard;
import ui.data.common.AttrSpec;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.views.propertyeditor.DelegatingPropertyAccessor;

/**
 * Properties view: dotted property names share one row per prefix; parked names leave the tree; an
 * engine property that is not read-only can be edited unless a wizard or dialog holds the program busy;
 * each value set goes to the engine.
 */
class PropertyTreeTableModelTest {

    @Test
    void dottedNamesGroupUnderTheirPrefixAndParkedNamesAreDropped() {
        // The object answers nothing of its own; the names come from the accessor's override.
        TclAnyAccessor object = () -> null;
        PropertyTreeTableModel model = new PropertyTreeTableModel(new DelegatingPropertyAccessor() {
            @Override
            public List getPropertyNames(Object o) {
                return new ArrayList(Arrays.asList("PART.NAME", "PART.SPEED", "TOP"));
            }
        });
        model.setObject(object);
        List rows = ((Expandable) model.getRoot()).getChildren();
        // Three names give two top rows: PART, grouping PART.NAME and PART.SPEED, and TOP.
        assertEquals(2, rows.size());
        PropertyTreeRow part = (PropertyTreeRow) rows.get(0);
        // A group row's key is the bare prefix, and its root name is the first full name under it.
        assertEquals(Arrays.asList("PART", "PART.NAME"), Arrays.asList(part.getKey(), part.getRootName()));
        // Child 1 is PART.SPEED; getName(false) gives it without its prefix.
        assertEquals("SPEED", ((PropertyTreeRow) part.getChildren().get(1)).getName(false));

        // The event's property name marks a parking-lot change, and its new value is the set of
        // names to remove from the tree.
        model.propertyChange(new PropertyChangeEvent(this, "TclObjectView.ParkingLot", null, Collections.singleton("PART.NAME")));
        part = (PropertyTreeRow) ((Expandable) model.getRoot()).getChildren().get(0);
        // With PART.NAME parked, the PART row's root name moves to PART.SPEED and only one child
        // is left.
        assertEquals(Arrays.asList("PART.SPEED", 1), Arrays.asList(part.getRootName(), part.getChildren().size()));
    }

    @Test
    void aWritablePropertyIsEditableWhileTheProgramIsIdle() {
        // the engine's spec of the property (the stand-in's spec is not read-only)
        TclPropertyGuard guard = new TclPropertyGuard(null) {
            @Override
            public synchronized AttrSpec getPropertySpec(TclAnyAccessor accessor, String key) {
                return new AttrSpec(7101L);
            }
        };
        // The table holds one object with the single property FREQUENCY, so row 0 is that
        // property.
        TclObjectTableModel table = new TclObjectTableModel(new DataPropertyAccessor(guard) {
            @Override
            public List getPropertyNames(Object o) {
                return new ArrayList(Arrays.asList("FREQUENCY"));
            }
        });
        table.setObject(new TclAny(7100L));
        // The idle check has to pass first, so the busy check below shows the busy state alone
        // turning editing off.
        assertTrue(table.isCellEditable(0, 1));
        // The finally below clears the busy flag, so a failed assertion cannot leave the program
        // busy for later tests.
        HSystem.setGuiBusy(true, BusyState.TIMING_CONSTRAINTS_WIZARD); // a wizard holds the program
        try {
            assertFalse(table.isCellEditable(0, 1));
        } finally {
            HSystem.setGuiBusy(false);
        }
    }

    @Test
    void aValueSetThroughTheGuardReachesTheEngineEachTime() throws Exception {
        // the guard reads the program's current project (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        // the engine knows no spec for the property (the stand-in's answer for every key)
        TclPropertyGuard guard = new TclPropertyGuard(null);
        List<Object> keys = new ArrayList<>();
        // args[1] of each setProperty call is recorded; the assertion expects it to be the key.
        Engine.listener = (call, args) -> {
            if (call.equals("ui.frmwork.property.setProperty"))
                keys.add(args[1]);
        };
        try {
            // The same key is set twice with different values; both calls must reach the engine,
            // so a repeated key is not skipped.
            guard.setProperty(new TclAny(7100L), "DONT_TOUCH", Boolean.TRUE);
            guard.setProperty(new TclAny(7100L), "DONT_TOUCH", Boolean.FALSE);
        } finally {
            Engine.listener = null;
        }
        // Exactly two entries are expected, one for each set.
        assertEquals(Arrays.asList("DONT_TOUCH", "DONT_TOUCH"), keys);
    }
}
