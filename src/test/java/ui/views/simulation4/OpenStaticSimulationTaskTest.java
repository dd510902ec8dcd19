/*
 * Exercises simulation commands against bare objects, which fill in only the fields each path
 * reads. The engine's native calls are recorded through the static Engine.listener, set before
 * each action and cleared in finally. The nested subclasses replace the parts a command would
 * otherwise reach into, such as the waveform manager, the save prompt, the owning window, the
 * docked views and the tree's row lookup. Each one returns a fixed answer, so the paths end in the
 * engine call under test.
 */
package ui.views.simulation4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.project.Project;
import ui.utils.jide.table.HTreeTable;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.project.Workspace2;
import ui.views.save.ContentView;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.scope.ExecutionContext;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.TreeViewType;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeBaseNode;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeNode;

/**
 * Open Static Simulation: the chosen waveform database reaches the engine's static-simulation open;
 * Close Simulation, and closing the simulation view before a relaunch, close the engine's
 * simulation; a right-click in the Objects view selects the clicked object in its tree window,
 * whose selection the menu acts on.
 */
class OpenStaticSimulationTaskTest {

    @Test
    void chosenFileReachesTheEngine() {
        List<Object> opened = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("SimulatorCommands_openStaticSim"))
                opened.add(args[0]);
        };
        try {
            // The task gets no context, only the path. The path must reach the open call as its
            // first argument, unchanged.
            new OpenStaticSimulationTask(null, "/tmp/run/demo.wdb").runTask();
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("/tmp/run/demo.wdb"), opened);
    }

    @Test
    void closeSimulationClosesTheEnginesSimulation() throws Exception {
        Simulation tab = bare(Simulation.class);
        tab.m_project = new Project(7701L, false);
        tab.window = bare(PlanAheadTab.class);
        tab.window.m_project = tab.m_project;
        // The tab's simulation context is a bare instance whose fields are all unset.
        tab.simulation = bare(ExecutionContext.class);
        List<String> calls = new ArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            new CloseSimulationCommand(tab, true).run(); // confirmed
        } finally {
            Engine.listener = null;
        }
        // The close is matched by the full native name of the reusable simulation close.
        assertTrue(calls.contains("ui.views.simulator.executive.simulationi.SimulationExecutive_closeReusableSimulation"), calls.toString());
    }

    @Test
    void closingTheSimulationViewBeforeARelaunchEndsTheEnginesSimulation() throws Exception {
        Simulation tab = bare(Simulation.class);
        tab.simulation = bare(ExecutionContext.class);
        PlanAheadTab window = bare(PlanAheadTab.class);
        ui.views.simulation3.SimulationView simulations = bare(ui.views.simulation3.SimulationView.class);
        // The single tab is wrapped in an ArrayList so the list can be changed. List.of alone
        // would reject changes.
        simulations.tabs = new ArrayList<>(List.of(tab));
        simulations.m_planAheadTab = window;
        // The window's private simulationController is set to this view, so closeView with the
        // SIMULATION task reaches the one tab.
        Field controller = ContentView.class.getDeclaredField("simulationController");
        controller.setAccessible(true);
        controller.set(window, simulations);
        List<String> calls = new ArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            window.closeView(DesignTask.SIMULATION); // as Run Simulation does before it relaunches
        } finally {
            Engine.listener = null;
        }
        assertTrue(calls.contains("ui.views.simulator.executive.simulationi.SimulationExecutive_closeReusableSimulation"), calls.toString());
    }

    @Test
    void rightClickSelectsTheObjectInItsTreeWindow() throws Exception {
        ObjectsTree view = bare(ObjectsTree.class);
        view.controller = bare(ExecutionContext.class);
        Rows rows = bare(Rows.class);
        rows.row = bare(ObjectTreeRow.class);
        // buildPartial skips the required-field checks that build would enforce. Only the node's
        // ID, 7802, is set.
        rows.row.treeNode = WVTree$WVTreeNode.newBuilder().setNode(WVTree$WVTreeBaseNode.newBuilder().setID(7802L).buildPartial()).buildPartial();
        view.m_treeTable = rows;
        // The event is a press with no timestamp and the right-button mask at point 5, 5, with one
        // click. Its popup trigger flag is true and its button is BUTTON3, so it counts as a
        // context menu request.
        MouseEvent rightClick = new MouseEvent(new JPanel(), MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3);
        List<String> calls = new ArrayList<>();
        // Each call is recorded as its name followed by its arguments in list form, such as
        // name[a, b]. This lets the assertion match argument values by prefix.
        Engine.listener = (call, args) -> calls.add(call + List.of(args));
        try {
            view.showContextMenu(rightClick);
        } finally {
            Engine.listener = null;
        }
        // The expected arguments start with 0, then the m_id of ObjectTree, then the clicked
        // node's ID 7802. Later arguments are not checked.
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("ui.views.simulator.executive.simulationi.SimulationExecutive_mouseSelectTreeWindowEvent[0, "
                + TreeViewType.ObjectTree.m_id + ", 7802, ")), calls.toString());
    }

    /** The Objects view of a simulation */
    static class ObjectsTree extends ObjectTreeView {
        /**
         * The controller is returned from getController in place of whatever the superclass would
         * supply.
         */
        ExecutionContext controller;

        ObjectsTree() {
            super(null, null);
        }

        @Override
        public ExecutionContext getController() {
            return controller;
        }

        @Override
        protected TreeViewType getSourceKind() {
            // The source kind decides the tree id sent with the selection, which is the ObjectTree
            // m_id that the assertion expects.
            return TreeViewType.ObjectTree;
        }

        /**
         * If called, this does nothing, so no refresh runs against the bare view's unset fields.
         */
        @Override
        protected void refreshAfterLoad() {
        }

        @Override
        protected boolean shouldSkipLoad() {
            return false;
        }

        /**
         * If called, this does nothing, so no work is done once a message is applied.
         */
        @Override
        protected void onMessageApplied() {
        }

        /**
         * Incoming tree messages are ignored.
         */
        @Override
        protected void loadMessage(WVTree$WVTreeMessage msg) {
        }
    }

    /** The view's rows, one object under the pointer */
    static class Rows extends HTreeTable {
        /**
         * This is the one row returned for any index.
         */
        ObjectTreeRow row;

        Rows() {
            super(null);
        }

        /**
         * Every point maps to row 0, so the click at 5, 5 lands there.
         */
        @Override
        public int rowAtPoint(Point point) {
            return 0;
        }

        /**
         * Every index yields the same row, whose node ID is 7802.
         */
        @Override
        public com.jidesoft.grid.Row getRowAt(int index) {
            return row;
        }
    }

    /** A simulation's tab whose waveforms are saved and closed, with nothing left to save */
    static class Simulation extends SimulationView {
        /**
         * The window is returned from getPlanAheadTab, so the close command can reach its window
         * and project.
         */
        PlanAheadTab window;

        Simulation() {
            super(null, null);
        }

        /**
         * A new bare Waveforms is returned on each call. Its saveAndCloseAllWaveforms reports
         * success.
         */
        @Override
        public Workspace2 getWaveformManager() {
            try {
                return bare(Waveforms.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The save prompt is answered yes without any dialog.
         */
        @Override
        public boolean confirmSave(String title) {
            return true;
        }

        @Override
        public PlanAheadTab getPlanAheadTab() {
            return window;
        }

        /**
         * No docked views exist, so the lookup finds nothing.
         */
        @Override
        public BaseView getDockedView(TabInfo view) {
            return null;
        }
    }

    /** The tab's waveforms, saved and closed */
    static class Waveforms extends Workspace2 {
        Waveforms() {
            super(null, null);
        }

        /**
         * Reporting success lets closing go on past the waveforms.
         */
        @Override
        public boolean saveAndCloseAllWaveforms() {
            return true;
        }
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
