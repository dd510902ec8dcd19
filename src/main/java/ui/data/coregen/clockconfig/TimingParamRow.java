/*
 * Represents one row of the timing tree table. A row is either a section heading built from a name
 * and a description, or a parameter row that pairs a CS0 and a CS1 parameter entry looked up by
 * id. For each column it returns the row itself as the name, the raw value for CS0 and CS1, that
 * value converted to clock cycles for the cycle columns, and the description. A chip select's
 * columns are null unless its setter enabled them. Parameter rows attach NonNegativeVerifier to
 * their text editors and read the clock frequency once, at construction.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ParamTextField;

public class TimingParamRow extends AbstractParamRow {

    // store parameter entries here
    GuiParamEntry firstItem;
    GuiParamEntry secondItem;
    /**
     * Read from the model only at construction, and toCycles divides by it. A later change to the
     * frequency in the model is not picked up by an existing row.
     */
    double frequency;
    /**
     * Stays false until TimingTreePanel.addParamRow sets it. While it is false, the CS0 time and
     * cycle cells have no value and no editor.
     */
    boolean cs0Enabled;
    boolean cs1Enabled;
    String description;

    public TimingParamRow(HACGCJModel paramModel, HashMap paramMap,
            String param1, String param2) {
        super(paramModel, paramMap);

        // Either lookup may give no entry, for example on NAND rows where the CS1 id is null.
        // initFromItem and the verifier setup below check for null.
        firstItem = findParam(param1);
        secondItem = findParam(param2);
        // Cleared so that initFromItem decides the name. If neither entry was found, the name
        // stays null.
        m_name = null;
        cs0Enabled = false;
        cs1Enabled = false;
        // The name and the description come from the first entry when it exists, otherwise from
        // the second.
        initFromItem();
        // Frequency text that is not numeric makes Double.valueOf throw, so construction fails.
        frequency = Double.valueOf(this.model.getParamValue(ClockParamIds.SMC_CLOCK_FREQ));

        // reject negative or non-numeric timing values
        JComponent component;
        if (firstItem != null) {
            component = firstItem.getEditor();
            if (component instanceof ParamTextField) {
                ((ParamTextField) component).getInnerField()
                        .setInputVerifier(new NonNegativeVerifier(this, firstItem));
            }
        }

        if (secondItem != null) {
            component = secondItem.getEditor();
            if (component instanceof ParamTextField) {
                ((ParamTextField) component).getInnerField()
                        .setInputVerifier(new NonNegativeVerifier(this, secondItem));
            }
        }
    }

    /**
     * Section-heading constructor: it has no parameter entries and the chip select flags stay
     * false, so only the name and description columns give a value.
     */
    public TimingParamRow(HACGCJModel paramModel, HashMap paramMap,
            String name, String text, String text2) {
        super(paramModel, paramMap);
        description = text;
        m_name = name;
    }

    private void initFromItem() {
        if (firstItem != null) {
            m_name = firstItem.getLabel().getText();
            description = firstItem.getDescription();
        } else if (secondItem != null) {
            m_name = secondItem.getLabel().getText();
            description = secondItem.getDescription();
        }
    }

    public void setCs0Enabled(boolean enabled) {
        cs0Enabled = enabled;
    }

    public void setCs1Enabled(boolean enabled) {
        cs1Enabled = enabled;
    }

    public GuiParamEntry getFirstItem() {
        return firstItem;
    }

    public GuiParamEntry getSecondItem() {
        return secondItem;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getHint(String str) {
        return null;
    }

    /**
     * Converts a nanosecond count to cycles. The cycle time is 1000 divided by the frequency, and
     * the count divided by that cycle time is rounded up. For example, with frequency 100 the
     * cycle time is 10, so 25 gives ceil(2.5) = 3 cycles.
     */
    private String toCycles(Object value) {
        String num = null;
        int cycles = 0;
        if (value instanceof String) {
            num = (String) value;
        }
        // A value that is not a string, is null or is NA gives an empty string. Text that is not
        // an integer, such as 2.5, leaves cycles at 0 and gives "0".
        if (num != null && !num.equals("NA")) {
            try {
                double n = Integer.valueOf(num);
                double cycleTime = 1.0 / frequency * 1000.0;
                cycles = (int) (Math.ceil(n / cycleTime));
            } catch (NumberFormatException nfe) {
            }
            return String.valueOf(cycles);
        } else {
            return new String("");
        }
    }

    @Override
    public JComponent getCellComponent(int col) {
        // The column number indexes TimingColumn's declaration order, so a number outside 0 to 5
        // throws from the list lookup.
        TimingColumn column = (TimingColumn) TimingColumn.getColumns().get(col);
        switch (column) {
            case NAME:
                return null;
            case CS0:
                if (cs0Enabled) {
                    return getEditorOf(firstItem);
                }
                break;
            case CS1:
                if (cs1Enabled) {
                    return getEditorOf(secondItem);
                }
                break;
        }
        // The cycle and description columns, and any disabled chip select, have no editor
        // component.
        return null;
    }

    @Override
    public Object getValue(int col) {
        TimingColumn column = (TimingColumn) TimingColumn.getColumns().get(col);
        switch (column) {
            case NAME:
                // The name column returns the row object itself, and its renderer decides what to
                // draw.
                return this;
            case CS0:
                if (cs0Enabled) {
                    return getParamValue2(firstItem);
                }
                break;
            case CS1:
                if (cs1Enabled) {
                    return getParamValue2(secondItem);
                }
                break;
            case CS0_C:
                if (cs0Enabled) {
                    return toCycles(getParamValue2(firstItem));
                }
                break;
            case CS1_C:
                if (cs1Enabled) {
                    return toCycles(getParamValue2(secondItem));
                }
                break;
            case DESC:
                return description;
        }
        return null;
    }
}
