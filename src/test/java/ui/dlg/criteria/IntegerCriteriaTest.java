package ui.dlg.criteria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

import ui.data.common.Attr;

/** A find dialog's integer criterion: its spinner value and operator make the filter and display text. */
class IntegerCriteriaTest {

    @Test
    void spinnerValueAndOperatorMakeTheFilterText() {
        PropertyCriteria typed = new PropertyCriteria(null, "fanout", Attr.INTEGER);
        IntegerCriteria crit = new IntegerCriteria(null, typed);
        // the spinner's model as createSpinner makes it; its change listener needs a live finder
        Component editor = new JSpinner(new SpinnerNumberModel(12, 0, 1000000, 1));

        assertEquals("FANOUT > 12", crit.getFilterText(NumberOperator.GREATER_THAN, editor));
        assertEquals("fanout == 12", crit.getDisplayText(NumberOperator.EQUALS, editor));
        assertEquals("FANOUT != \"\"", typed.getFilterText(NumberOperator.DEFINED, editor));
        assertEquals("fanout is not defined", typed.getDisplayText(NumberOperator.NOTDEFINED, editor));
    }
}
