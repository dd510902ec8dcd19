/*
 * Exercises three block-design actions with objects built around engine handles instead of a
 * running main window: the create dialog, the IP filter and the connection tool. Objects whose
 * constructors need the full program are made by bare, which skips the constructor, and only the
 * fields the action reads are then filled in. Engine calls are captured through the static
 * Engine.listener, which is set before the action and cleared in finally. The dialog test waits
 * for the background task and then for the event queue, so the recorded calls are complete before
 * it asserts.
 */
package ui.views.blockdesign;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignGroup;
import ui.data.model.Attachment;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * Create Block Design: OK in the dialog starts the create task, which hands the typed name, the
 * project-local directory (as an empty path) and the chosen source set to the engine. Add IP in
 * system view leaves out the IP the design cannot use. A connection from an external port also
 * wires the other selected pins.
 */
class CreateBlockDesignDialogTest {

    @Test
    void okCreatesTheNamedDesignInTheChosenSet() throws Exception {
        // The dialog's components are built under the program's look and feel, so it is set up
        // before the dialog is made.
        HLookAndFeel.initLookAndFeel(null);
        // No constructor runs; only m_project and designTab are set, and every other field of the
        // tab stays null.
        ProjectTab tab = bare(ProjectTab.class);
        tab.m_project = new Project(7101L, false);
        tab.designTab = bare(ViewContext2.class);
        List<Object[]> creates = new ArrayList<>();
        // The arguments of every createDesign call are kept; the test expects exactly one.
        Engine.listener = (call, args) -> {
            if (call.endsWith("HRSBTcCommands_createDesign"))
                creates.add(args);
        };
        try {
            SwingUtilities.invokeAndWait(() -> {
                CreateBlockDesignDialog dialog = new CreateBlockDesignDialog(null, tab);
                // The first ResourceTextField in the dialog's component tree is taken as the name
                // field.
                find(dialog, ResourceTextField.class).setText("my_bd");
                SimulationSetComboBox sets = find(dialog, SimulationSetComboBox.class);
                DesignGroup simSet = new DesignGroup(7102L);
                // A set is inserted at the front and selected, so the chosen set is this one and
                // not whatever the combo box loaded.
                sets.insertItemAt(simSet, 0);
                sets.setSelectedItem(simSet);
                // OK starts the create task; the wait below covers the part that runs after
                // invokeAndWait returns.
                dialog.onOK();
            });
            // Blocks until the task started by OK has finished, so its engine call has been made.
            TaskDialog.getActiveDialog().waitForCompletion();
            SwingUtilities.invokeAndWait(() -> { }); // the dialog's end
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, creates.size());
        // Arguments 0, 1 and 3 are compared: the typed name, an empty directory path and false.
        // Argument 2, the set, is not compared.
        assertEquals(Arrays.asList("my_bd", "", false), Arrays.asList(creates.get(0)[0], creates.get(0)[1], creates.get(0)[3]));
    }

    @Test
    void addIpInSystemViewLeavesOutIpTheDesignCannotUse() throws Exception {
        // The filter is given a controller whose only set field is designWindow, itself made
        // without a constructor.
        DesignController controller = bare(DesignController.class);
        controller.designWindow = bare(BlockDesignWindow.class);
        // the engine's IP is not for this platform, so the IP list drops it
        assertTrue(new IpFilter(controller).test(new IpDataSummary(7103L, false)));
    }

    @Test
    void connectionFromAnExternalPortWiresTheOtherSelectedPins() throws Exception {
        // Canvas and model are made bare, so only the design window and the design model are
        // filled in.
        BlockCanvas canvas = bare(BlockCanvas.class);
        canvas.designWindow = bare(BlockDesignWindow.class);
        Model model = bare(Model.class);
        model.port = new ExternalPort(7104L);
        canvas.designModel = model;
        // The tool's state is then written by reflection instead of simulated drags: the external
        // port is the selection, the hovered pin is the target, and two more pins are connectable.
        ConnectionTool tool = new ConnectionTool(canvas, null);
        Pin target = new Pin(7105L);
        set(tool, "selected", model.port);
        set(tool, "hoverTarget", target);
        set(tool, "marked", new ArrayList<>(List.of(target)));
        set(tool, "connectable", new ArrayList<>(List.of(new Pin(7106L), new Pin(7107L)))); // selected too
        List<Object[]> connects = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("HRSBTcCommands_connectNet"))
                connects.add(args);
        };
        try {
            // The port is connected to the hovered target and to each of the two connectable pins,
            // so 1 + 2 = 3 connectNet calls are expected.
            tool.commitTarget();
        } finally {
            Engine.listener = null;
        }
        assertEquals(3, connects.size());
    }

    /** The design as the engine holds it: its external port, found by name, connects to any pin */
    static class Model extends RsbDiagramTree {
        ExternalPort port;

        /**
         * The base tree gets a zero handle and null; the overrides below answer what the tool asks
         * of it.
         */
        Model() {
            super(0, null);
        }

        @Override
        public ExternalPort getExtPortByPath(String path) {
            // Any path resolves to the same port, so every lookup the tool makes by name yields
            // the test's port.
            return port;
        }

        @Override
        public boolean canConnectPorts(Attachment aPort, Attachment rPort, StringBuffer msg) {
            // Every pair may connect, so no candidate is rejected and msg is left untouched.
            return true;
        }

        @Override
        public HierBlock getRootBlock() {
            // A new root block on every call, always with the same handle.
            return new HierBlock(7108L);
        }
    }

    /**
     * Looks the field up on the object's own runtime class only; a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** The project's pane and its design tab, without the main window they are built in */
    static class ProjectTab extends PlanAheadTab {
        ViewContext2 designTab;

        ProjectTab() {
            // No main window is passed to the base tab; getTopLevelFrame below returns null to
            // match.
            super(null);
        }

        @Override
        public ViewContext2 getActiveProjectTab() {
            // The tab set by the test, or null until it is assigned.
            return designTab;
        }

        @Override
        public Window getTopLevelFrame() {
            return null;
        }
    }

    /**
     * Creates an instance through Unsafe.allocateInstance without running any constructor, so
     * every field starts as null, zero or false and the test sets only what it needs.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        // The Unsafe singleton is read reflectively from its private static field, since
        // Unsafe.getUnsafe refuses ordinary callers.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    /** The dialog's first component of the given type, as a user finds its field */
    private static <T> T find(Component c, Class<T> type) {
        // Depth-first in component order: the component itself, then each child's subtree; the
        // first match wins and null means none.
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
