/*
 * Checks the constraint-entry pieces of the timing wizard and panels. These are a non-negative
 * number field, the input and output delay pages, the clock domain crossing lines, the generated
 * clock table and the path table's selection. Wizard, floorplan and page objects come from bare(),
 * which skips their constructors, and set() fills in only the private fields each case needs.
 * Where the engine's native calls are checked, Engine.listener records each call's name and is
 * cleared in a finally block so that later tests record nothing.
 */
package ui.dlg.constraints;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.PAFloorplan;
import ui.data.SelectionModel;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.InstTerm;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.data.timing.io.constraint.OutputDelay;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.MinMaxMode;

import ui.resource.PaResourceKeysTtoZ;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.TextFieldUtils;
import ui.views.validation.CommandScriptTask;

/** The virtual clock period field, wired as the combinational constraints panel wires it: only non-negative numbers are typed in. */
class NonNegativeNumberValidatorTest {

    @Test
    void periodFieldKeepsNumbersAndDropsNegativeOrNonNumericEdits() {
        ResourceTextField field = new ResourceTextField(ResourceStrings.CombinationalConstraintsPanel_VIRTUAL_CLOCK_PERIOD);
        TextFieldUtils.setTextValidator(field, new NonNegativeNumberValidator());
        field.setText("2.5");
        assertEquals("2.5", field.getText());

        // "-0" is zero in value but has a leading minus, and the rejected edit leaves the previous
        // "2.5" in place.
        field.setText("-0");
        assertEquals("2.5", field.getText());
        field.setText("abc");
        assertEquals("2.5", field.getText());

        // After clearing, a lone decimal point is kept, so a number such as ".5" can be typed one
        // character at a time.
        field.setText("");
        field.replaceSelection(".");
        assertEquals(".", field.getText());
    }

    /** Timing Constraints Wizard, Input Delays: each input delay row is sent to the engine's wizard when the page moves on. */
    @Test
    void inputDelayRowsReachTheEnginesWizard() throws Exception {
        // Both are created without constructors; the floorplan gets its floorplanApi field before
        // a ConstraintModel is built over it.
        DialogContext wizard = bare(DialogContext.class);
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, floorplan, "floorplanApi", bare(ConstraintsHandler.class));
        set(DialogContext.class, wizard, "floorplan", floorplan);
        wizard.constraintModel = new ConstraintModel(floorplan);
        // One input delay row, so exactly one setSelected call is expected below.
        wizard.constraintModel.addConstraint(new IoDelayConstraint());
        set(ConstraintsWizard.class, null, "instance", new ConstraintsWizard(7354L)); // the engine's wizard of the open design
        set(ConstraintsWizard.class, null, "wizardCPtr", 7354L);
        InputDelaysPage page = bare(InputDelaysPage.class);
        set(InputDelaysPage.class, page, "wizard", wizard);
        // A thread-safe list, because the listener may be called from whatever thread makes the
        // engine call.
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            // The page's own selected rows are what gets processed, just as when the page moves
            // on.
            page.processSelection(page.getSelectedConstraints());
        } finally {
            Engine.listener = null;
        }
        // Counts only the setSelected calls; the full call list is the failure message.
        assertEquals(1, calls.stream().filter(c -> c.endsWith("HASTCWIOConstraint_setSelected")).count(), calls.toString());
    }

    /** Output Delays: a checked row's delays go to the wizard's run by the names its model lists them under. */
    @Test
    void outputDelayRowsRunAsTheModelsDelays() throws Exception {
        DialogContext wizard = bare(DialogContext.class);
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, floorplan, "floorplanApi", bare(ConstraintsHandler.class));
        wizard.constraintModel = new ConstraintModel(floorplan);
        OutputDelay row = new OutputDelay();
        row.setClockName("clk0");
        row.setPortName("dout");
        row.setMinMax(MinMaxMode.MAX);
        // Marked dirty and given clock, port and MAX mode, so it is a checked row with delays to
        // send.
        row.setDirty(true);
        wizard.constraintModel.addConstraint(row);
        OtherConstraintsPage page = bare(OtherConstraintsPage.class);
        set(OtherConstraintsPage.class, page, "wizard", wizard);
        // The expected names come from the model itself, so the comparison holds whatever names
        // the model builds, order included.
        List<String> modelNames = new ArrayList<>();
        for (Object c : wizard.constraintModel.getConstraints())
            modelNames.add(((Constraint) c).getName());
        assertEquals(modelNames, page.collectDocumentedNames(page.getSelectedConstraints()));
    }

    /**
     * Asynchronous Clock Domain Crossings: its set_property ASYNC_REG lines, which no model constraint has, go to the task that
     * runs command strings (the stand-in's task states stop it before the engine call).
     */
    @Test
    void crossingPagesAsyncRegLinesRunAsCommandStrings() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the task's dialog shows over the main window
        DialogContext wizard = bare(DialogContext.class);
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, floorplan, "floorplanApi", bare(ConstraintsHandler.class));
        wizard.constraintModel = new ConstraintModel(floorplan);
        List<String> tasks = new CopyOnWriteArrayList<>();
        // When the first engine call of a task is seen, the stack is walked from the innermost
        // frame outwards. The first class name ending in "Task" is recorded, which identifies the
        // task class that made the call.
        Engine.listener = (call, args) -> {
            if (call.endsWith("SDCCommands_setCurrDesignFromFloorplan")) // the running task's first engine call
                for (StackTraceElement caller : new Throwable().getStackTrace())
                    if (caller.getClassName().endsWith("Task")) {
                        tasks.add(caller.getClassName());
                        break;
                    }
        };
        try {
            String line = "set_property ASYNC_REG true [get_cells { a/sync_reg }]";
            // Posted without waiting, so the test thread can poll while the event thread runs the
            // wizard and any dialog it opens.
            SwingUtilities.invokeLater(() -> wizard.runConstraints(new ArrayList<>(List.of(line))));
            // Polls at most 100 times, 100 ms apart, about 10 seconds in all, and stops as soon as
            // a task is recorded.
            for (int i = 0; i < 100 && tasks.isEmpty(); i++)
                Thread.sleep(100);
        } finally {
            Engine.listener = null;
        }
        // Exactly one task, and it must be CommandScriptTask.
        assertEquals(List.of(CommandScriptTask.class.getName()), tasks);
    }

    /** Generated clocks table: a value typed into the Divide By cell becomes the clock's divider, not its multiplier. */
    @Test
    void divideByCellSetsTheDivider() throws Exception {
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, floorplan, "floorplanApi", bare(ConstraintsHandler.class));
        ConstraintModel constraints = new ConstraintModel(floorplan);
        GeneratedClock clock = new GeneratedClock();
        constraints.addConstraint(clock);
        GeneratedClockModel table = new GeneratedClockModel(constraints);
        // The clock is the table's only row, so row 0 in the setValueAt call below refers to it.
        table.addConstraint(clock);
        // "4" in the divide column sets divideBy to 4 and leaves multiplyBy null.
        table.setValueAt("4", 0, GeneratedClockModel.DIVIDE_COLUMN);
        assertEquals(Integer.valueOf(4), clock.getDivideBy());
        assertEquals(null, clock.getMultiplyBy());
    }

    /** Timing paths table: moving the selection up to another row selects that row's cells, not the row left. */
    @Test
    void pathRowSelectionSelectsTheSelectedRowsCells() throws Exception {
        HierInstance upper = new HierInstance(11L), lower = new HierInstance(12L);
        TimingPathPanel panel = bare(TimingPathPanel.class);
        panel.m_selection = new SelectionModel();
        // Row 0's only terminal answers upper, row 1's answers lower; the 0 and 1 passed here
        // follow the row order.
        panel.pathModel = new PathTableModel(List.of(
                new ConstraintPathRow(null, 0, new ArrayList<>(List.of(new InstTerm(21L) { public HierInstance getInstance2() { return upper; } }))),
                new ConstraintPathRow(null, 1, new ArrayList<>(List.of(new InstTerm(22L) { public HierInstance getInstance2() { return lower; } })))));
        panel.table = new PathTable(panel, PaResourceKeysTtoZ.TCWPathTablePanel_PATHS);
        panel.table.setModel(panel.pathModel);
        // Row 1 is selected first and row 0 second, so the selection moves up. Only upper must be
        // selected afterwards, with nothing left over from lower.
        panel.table.setRowSelectionInterval(1, 1);
        panel.table.setRowSelectionInterval(0, 0);
        assertEquals(List.of(upper), panel.m_selection.getSelectedObjects());
    }

    /**
     * Looks the field up on the given class only, so a superclass's private field is reached by
     * naming that superclass. A null object sets a static field, as the ConstraintsWizard calls
     * do.
     */
    private static void set(Class<?> type, Object object, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    /**
     * Creates the object without running any constructor, so all its fields hold default values
     * until set() fills them.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
