/*
 * Tests EditParameterDialog.validateDefaultValue on an instance built without its constructor.
 * Reflection fills only the widgets the check reads: the format combo, the range checkbox, both
 * range panels and the integer min and max fields. With LONG chosen and the 0 to 100 range on, a
 * default must parse as a number and fall inside the range. With STRING chosen and the range off,
 * quoted or parenthesized items pass, even an empty quoted one, but two commas in a row fail.
 */
package ui.dlg.definition.base;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.dlg.common.GridPanel;
import ui.dlg.definition.create.EditParameterDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/** Edit IP Parameter: a typed default is accepted or refused by its format and the integer range below it. */
class ParamValueTest {

    @Test
    void typedDefaultIsCheckedAgainstItsFormatAndRange() throws Exception {
        Field u = Unsafe.class.getDeclaredField("theUnsafe");
        u.setAccessible(true);
        // allocateInstance skips the constructor, so no dialog window is built and every field
        // stays null until the loop below sets it.
        EditParameterDialog dialog = (EditParameterDialog) ((Unsafe) u.get(null)).allocateInstance(EditParameterDialog.class);
        HComboBox format = new HComboBox(ParamDataType.values(), PAResourceEtoH.EditParameterDialog_SELECT_FORMAT);
        ResourceCheckBox range = new ResourceCheckBox("Specify range", true, PAResourceEtoH.EditParameterDialog_SPECIFY_RANGE);
        GridPanel ints = new GridPanel(false), floats = new GridPanel(false);
        floats.setVisible(false); // the range's cards show the integer range
        // Pairs of a declared field name and the object to store in it, walked two at a time by
        // the loop below.
        Object[] fields = {"formatCombo", format, "specifyRangeCheckBox", range, "intRangePanel", ints, "floatRangePanel", floats,
            "intMinField", ints.createTextField(0, 0, "Minimum:", "0", PAResourceEtoH.EditParameterDialog_MINIMUM, true, false),
            "intMaxField", ints.createTextField(0, 1, "Maximum:", "100", PAResourceEtoH.EditParameterDialog_MINIMUM, true, false)};
        for (int i = 0; i < fields.length; i += 2) {
            Field f = EditParameterDialog.class.getDeclaredField((String) fields[i]);
            f.setAccessible(true);
            f.set(dialog, fields[i + 1]);
        }
        JFrame frame = new JFrame(); // the dialog checks only a showing field
        ResourceTextField typed = new ResourceTextField(PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE);
        frame.add(typed);
        frame.pack();
        // The frame is packed and made visible before any check, and the finally block disposes of
        // it even when an assertion fails.
        frame.setVisible(true);
        try {
            format.setSelectedItem(ParamDataType.LONG);
            // 0x1F is 31, inside 0 to 100, so it passes.
            assertTrue(dialog.validateDefaultValue("0x1F", typed));
            assertFalse(dialog.validateDefaultValue("0xFF", typed)); // 255 is beyond the range
            assertFalse(dialog.validateDefaultValue("abc", typed));
            format.setSelectedItem(ParamDataType.STRING);
            range.setSelected(false);
            assertTrue(dialog.validateDefaultValue("ac, \" \", \"\", (some, thing)", typed));
            assertFalse(dialog.validateDefaultValue("a,,b", typed));
        } finally {
            frame.dispose();
        }
    }
}
