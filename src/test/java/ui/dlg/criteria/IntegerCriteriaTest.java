/*
 * Exercises the find dialog's numeric criteria without a live finder. IntegerCriteria turns a
 * spinner's value and a NumberOperator into filter text and display text. An anonymous
 * DoubleCriteria subclass filters proxy items by comparing their parsed numbers with a text
 * field's value. The PropertyCriteria supplies the property name, upper-cased in filter text and
 * kept as typed in display text. Its own text handles the defined and not-defined operators, which
 * use no value.
 */
package ui.dlg.criteria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

import ui.data.Selectable;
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

    @Test
    void doubleCriteriaFiltersByTheChosenOperator() {
        PropertyCriteria typed = new PropertyCriteria(null, "slack", Attr.DOUBLE);
        // every item has the property; its value is the number its toString gives
        DoubleCriteria crit = new DoubleCriteria(null, typed) {
            @Override
            protected boolean isDefinedFor(Selectable item) {
                return true;
            }

            @Override
            protected double numericValueOf(Selectable t) {
                return Double.parseDouble(t.toString());
            }
        };
        List<Selectable> items = Arrays.asList(item("1.5"), item("2.5"), item("3.5"));
        JTextField field = new JTextField("2.5");

        // With the field at 2.5, EQUALS keeps only the middle item, GREATER_THAN only 3.5 and
        // LESS_THAN only 1.5; each call gets a fresh list, so results never pile up across
        // operators.
        assertEquals("[2.5]", filter(crit, items, NumberOperator.EQUALS, field));
        assertEquals("[3.5]", filter(crit, items, NumberOperator.GREATER_THAN, field));
        assertEquals("[1.5]", filter(crit, items, NumberOperator.LESS_THAN, field));
    }

    /**
     * Runs one filter pass into a new list and returns its printed form, such as [2.5].
     */
    private static String filter(DoubleCriteria crit, List<Selectable> items, NumberOperator op, JTextField field) {
        List<Selectable> dest = new ArrayList<>();
        crit.filterSelection(items, dest, op, field);
        return dest.toString();
    }

    /**
     * Builds a Selectable whose toString returns the given text and whose every other method
     * answers null; the overridden isDefinedFor and numericValueOf only use toString, and the
     * list's printed form shows the kept values.
     */
    private static Selectable item(String value) {
        return (Selectable) Proxy.newProxyInstance(Selectable.class.getClassLoader(), new Class<?>[] { Selectable.class },
                (proxy, method, args) -> method.getName().equals("toString") ? value : null);
    }
}
