package ui.dlg.constraints;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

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
}
