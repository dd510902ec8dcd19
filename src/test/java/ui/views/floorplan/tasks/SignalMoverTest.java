/*
 * Tests signal moving on the floorplan. The status text counts placed ports and cell pins in
 * words, and dropping a signal on a package pin reaches the engine's placement check. The second
 * test wires a minimal object graph by reflection, with every object allocated without its
 * constructor. A view leads to a view context, then a design, then a floorplan, whose netlist
 * returns a fixed resolver. Engine.listener records each native call by name while the drop runs.
 */
package ui.views.floorplan.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.project.Design;
import ui.views.ViewContext;
import ui.views.packagetable.PackagePinsView;

/** The status line while ports or cell pins are dragged onto the floorplan; ports dropped on package pins. */
class SignalMoverTest {

    @Test
    void placingSeveralPortsOrPinsIsCountedInWords() {
        // Three names give "three" and an empty list gives "zero", so counts are spelled out even
        // at zero.
        assertEquals("Placing three ports", SignalMover.describePlacement(null, Arrays.asList("a", "b", "c")));
        assertEquals("Placing zero cell pins", PlaceCellPinsMode.getPlacingText(Collections.emptyList()));
    }

    /** A port dropped on the Package Pins view's pin is handed to the engine's placement check. */
    @Test
    void portDroppedOnAPackagePinIsCheckedByTheEngine() throws Exception {
        // A resolver over a fixed native pointer, which the netlist's overridden getSigTree
        // returns.
        SignalResolver resolver = new SignalResolver(7661L);
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, "netlist", floorplan, new Netlist(7662L) {
            @Override
            public SignalResolver getSigTree() { // the design's signal tree
                return resolver;
            }
        });
        ViewContext tab = bare(ViewContext.class);
        // The design's floorplan field is then set to the same floorplan. This completes one chain
        // from the view context, through the design, to the resolver.
        tab.m_design = bare(Design.class);
        set(Design.class, "floorplan", tab.m_design, floorplan);
        // The view is bare except for designView, which links it to that chain.
        PackagePinsView view = bare(PackagePinsView.class);
        set(PackagePinsView.class, "designView", view, tab);
        List<String> calls = new CopyOnWriteArrayList<>();
        // Only the call name is kept. The listener is cleared in finally so that engine calls in
        // later tests are not recorded into this list.
        Engine.listener = (call, args) -> calls.add(call);
        try {
            view.drop(new PackagePin(7663L), List.of(new Signal(7664L)));
        } finally {
            Engine.listener = null;
        }
        // The recorded calls are the assertion message, so a failure shows what the drop did call.
        assertTrue(calls.contains("ui.data.place.termplacei.TermPlace_canPlaceInSet"), calls.toString());
    }

    /**
     * The field is looked up on the class passed in, not on the object's runtime class. This lets
     * a field declared on a superclass be written, as with Floorplan's netlist on a PAFloorplan.
     */
    private static void set(Class<?> type, String name, Object on, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(on, value);
    }

    /**
     * Allocates an instance without running any constructor, so every field starts null, zero or
     * false. Callers must set each field the code under test reads.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
