package ui.dlg.constraints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.IoDelayConstraint;

import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.TextFieldUtils;

/** The virtual clock period field, wired as the combinational constraints panel wires it: only non-negative numbers are typed in. */
class NonNegativeNumberValidatorTest {

    @Test
    void periodFieldKeepsNumbersAndDropsNegativeOrNonNumericEdits() {
        ResourceTextField field = new ResourceTextField(ResourceStrings.CombinationalConstraintsPanel_VIRTUAL_CLOCK_PERIOD);
        TextFieldUtils.setTextValidator(field, new NonNegativeNumberValidator());
        field.setText("2.5");
        assertEquals("2.5", field.getText());

        field.setText("-0");
        assertEquals("2.5", field.getText());
        field.setText("abc");
        assertEquals("2.5", field.getText());

        field.setText("");
        field.replaceSelection(".");
        assertEquals(".", field.getText());
    }

    /** Timing Constraints Wizard, Input Delays: each input delay row is sent to the engine's wizard when the page moves on. */
    @Test
    void inputDelayRowsReachTheEnginesWizard() throws Exception {
        DialogContext wizard = bare(DialogContext.class);
        PAFloorplan floorplan = bare(PAFloorplan.class);
        set(Floorplan.class, floorplan, "floorplanApi", bare(ConstraintsHandler.class));
        set(DialogContext.class, wizard, "floorplan", floorplan);
        wizard.constraintModel = new ConstraintModel(floorplan);
        wizard.constraintModel.addConstraint(new IoDelayConstraint());
        set(ConstraintsWizard.class, null, "instance", new ConstraintsWizard(7354L)); // the engine's wizard of the open design
        set(ConstraintsWizard.class, null, "wizardCPtr", 7354L);
        InputDelaysPage page = bare(InputDelaysPage.class);
        set(InputDelaysPage.class, page, "wizard", wizard);
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            page.processSelection(page.getSelectedConstraints());
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, calls.stream().filter(c -> c.endsWith("HASTCWIOConstraint_setSelected")).count(), calls.toString());
    }

    private static void set(Class<?> type, Object object, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
