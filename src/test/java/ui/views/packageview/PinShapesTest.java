/*
 * These tests cover three parts of I/O planning. First, pin functions map to theme or fixed
 * paints. Second, a port's drive-strength cell is editable when the signal tree enables drive for
 * it. Third, three memory planners each read a controller's byte groups. The last two build their
 * objects without constructors, around a floorplan whose netlist returns a chosen SignalResolver,
 * and they read fields and call private methods reflectively. The engine listener records only
 * call names and is cleared in finally.
 */
package ui.views.packageview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.signal.GripNgroupVec;
import ui.data.signal.Signal;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.dlg.byteplanner.MigTreePanel;
import ui.dlg.byteplanner.SignalTreePanel;
import ui.dlg.iobanks.NibblePlannerDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext;
import ui.views.signaltree.SignalColumn;
import ui.views.signaltree.SignalTableModel;

/** I/O planning: package view pin colours, the I/O Ports table's drive cells, the memory planners' signal lists. */
class PinShapesTest {

    @Test
    void pinFunctionPicksItsThemeColour() {
        Preferences theme = Preferences.getInstance();
        // IO, SRCC and GCLK take fill colours from the current Preferences theme, so the expected
        // values are read from the same instance.
        assertEquals(theme.getFillColor(RenderElement.IO_PIN), PinShapes.getPinPaint("IO", null));
        assertEquals(theme.getFillColor(RenderElement.CLOCK_CAPABLE_PIN), PinShapes.getPinPaint("SRCC", null));
        assertEquals(theme.getFillColor(RenderElement.GLOBAL_CLOCK_PIN), PinShapes.getPinPaint("GCLK", null));
        // VREF and VCCINT get fixed colours instead of theme colours.
        assertEquals(Color.blue.brighter().brighter(), PinShapes.getPinPaint("VREF", null));
        assertEquals(Color.gray, PinShapes.getPinPaint("VCCINT", null));

        // A clock-capable function gets the theme's frame colour as its clock paint, while VREF
        // gets none, and an IO pin gets no special shape.
        assertEquals(theme.getFrameColor(RenderElement.CLOCK_CAPABLE_PIN), PinShapes.getClockIoPaint("MRCC", null));
        assertNull(PinShapes.getClockIoPaint("VREF", null));
        assertNull(PinShapes.getPinShape("IO", null));
    }

    /** A port that supports drive strengths takes one in its Drive Strength cell, though none is set yet. */
    @Test
    void driveCellOfAPortSupportingDriveIsEditable() throws Exception {
        // The resolver enables only DRIVE and reports an empty list of allowed values.
        PAFloorplan floorplan = floorplanOf(new SignalResolver(7671L) {
            @Override
            public boolean isEnabled(Floorplan fplan, Object itemroot, SignalProperty sp) { // the engine's answers
                return sp == SignalProperty.DRIVE;
            }

            @Override
            public Collection getAllowedValues(Floorplan fplan, Object itemroot, SignalProperty sp) {
                return List.of(); // none set on the port
            }
        });
        // The view is allocated bare and given a project, a design and the floorplan by hand.
        ViewContext tab = bare(ViewContext.class);
        tab.m_project = new Project(7672L, false);
        tab.m_design = bare(Design.class);
        set(Design.class, "floorplan", tab.m_design, floorplan);
        // The table model is bare; its view, its one signal and its column map are written
        // reflectively. Column 0 maps to the drive-strength column's ordinal.
        SignalTableModel ports = bare(SignalTableModel.class);
        set(SignalTableModel.class, "view", ports, tab);
        set(SignalTableModel.class, "signals", ports, List.of(new Signal(7673L)));
        set(SignalTableModel.class, "columnIndices", ports, List.of(SignalColumn.DRIVE_STRENGTH_COL.ordinal()));
        // The cell is editable even though the allowed values are empty, because DRIVE is enabled
        // for the port.
        assertTrue(ports.isCellEditable(0, 0));
    }

    /** The byte planner, the nibble table and the signal-group dialog list a memory controller's byte groups. */
    @Test
    void memoryPlannersReadTheControllersByteGroups() throws Exception {
        // The resolver reports one controller whose iterator yields a single signal group.
        PAFloorplan floorplan = floorplanOf(new SignalResolver(7681L) {
            @Override
            public GripNgroupVec getControllers(Floorplan fplan) { // the engine's one memory controller
                return new GripNgroupVec(7682L, false) {
                    @Override
                    public Iterator iterator() {
                        return List.of(new SignalGroup(7683L)).iterator();
                    }
                };
            }
        });
        // The design field is given the floorplan itself, and the netlist manager is given the
        // resolver.
        MigTreePanel bytePlanner = bare(MigTreePanel.class);
        set(MigTreePanel.class, "design", bytePlanner, floorplan);
        set(MigTreePanel.class, "netlistManager", bytePlanner, floorplan.getNetlist().getSigTree());
        NibblePlannerDialog nibbles = bare(NibblePlannerDialog.class);
        set(NibblePlannerDialog.class, "floorplan", nibbles, floorplan);
        set(NibblePlannerDialog.class, "signalMap", nibbles, floorplan.getNetlist().getSigTree());
        set(NibblePlannerDialog.class, "signals", nibbles, new ArrayList<>());
        SignalTreePanel groups = bare(SignalTreePanel.class);
        set(SignalTreePanel.class, "project", groups, floorplan);
        set(SignalTreePanel.class, "signals", groups, floorplan.getNetlist().getSigTree());
        List<String> calls = new CopyOnWriteArrayList<>();
        // Only call names are recorded, because the check below compares name suffixes.
        Engine.listener = (call, args) -> calls.add(call);
        try {
            // The three private no-argument loaders are run in turn, all under the same listener.
            invoke(MigTreePanel.class, "loadSignals", bytePlanner);
            invoke(NibblePlannerDialog.class, "collectSignals", nibbles);
            invoke(SignalTreePanel.class, "populateTree", groups);
        } finally {
            Engine.listener = null;
        }
        // Each recorded name is cut to the part after its last dot, keeping only getNbytes and
        // GripNgroup_getPorts. Exactly three getNbytes calls are expected, one per planner, and no
        // GripNgroup_getPorts calls at all.
        assertEquals(List.of("getNbytes", "getNbytes", "getNbytes"), calls.stream().map(c -> c.substring(c.lastIndexOf('.') + 1))
                .filter(c -> c.equals("getNbytes") || c.equals("GripNgroup_getPorts")).collect(Collectors.toList()));
    }

    /**
     * The floorplan is bare, and its netlist field, declared on Floorplan, returns the given
     * resolver. Any getNetlist().getSigTree() on it therefore yields that resolver.
     */
    private static PAFloorplan floorplanOf(SignalResolver signalTree) throws Exception {
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, "netlist", floorplan, new Netlist(7691L) {
            @Override
            public SignalResolver getSigTree() {
                return signalTree;
            }
        });
        return floorplan;
    }

    /**
     * getDeclaredMethod with no parameter types finds only a no-argument method declared on that
     * exact class. An exception the method throws arrives wrapped in an InvocationTargetException.
     */
    private static void invoke(Class<?> type, String name, Object on) throws Exception {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(on);
    }

    private static void set(Class<?> type, String name, Object on, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(on, value);
    }

    /**
     * This is the same bare allocation: every field is at its default, and any the tested code
     * reads is set by hand.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
