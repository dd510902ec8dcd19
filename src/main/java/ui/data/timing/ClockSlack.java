/*
 * A plain Java record of one clock for display and selection: a name, a numeric value with an
 * optional second value, a preformatted string, an optional element list and a note. It implements
 * Selectable with a fixed TIMING_CLOCK kind, so it can stand where other selectable objects are
 * shown. CheckTimingResult stores a clock's period as the value and its waveform text from
 * formatCollection as the formatted string. The static formatters turn numbers into
 * brace-enclosed, space-separated text with a fixed count of fraction digits.
 */
package ui.data.timing;

import java.text.NumberFormat;
import java.util.Vector;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.utils.jide.NumberFormatter;

public class ClockSlack implements Selectable {
    // Private
    private String name;
    private Double   value;
    private Double   secondaryValue;
    private String formatted;
    private Vector  elements;
    private String note;

    public ClockSlack(String name, Double value, String formatted, Vector elements, String note) {
        // Leaves the secondary value null.
        this(name, value, null, formatted, elements, note);
    }

    public ClockSlack(String name, Double value, Double secondaryValue, String formatted) {
        // Leaves elements and note null; getElementCount then returns 0 and getElement null.
        this(name, value, secondaryValue, formatted, null, null);
    }

    public ClockSlack(String name, Double value, Double secondaryValue, String formatted, Vector elements, String note) {
        this.name = name;
        this.value = value;
        this.secondaryValue = secondaryValue;
        this.formatted = formatted;
        this.elements = elements;
        this.note = note;
    }

    public Double getValue() {
        return value;
    }

    public Double getSecondaryValue() {
        return secondaryValue;
    }

    public String getFormatted() {
        return formatted;
    }

    public int getElementCount() {
        return elements == null ? 0 : elements.size();
    }

    public Element2 getElement(int index) {
        return elements == null ? null : (Element2) elements.elementAt(index);
    }

    public String getNote() {
        return note;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String formatName(Object sid) {
        return name;
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.TIMING_CLOCK;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean full) {
        String description = "Clock "; //$NON-NLS-1$
        // The full flag is ignored; the result is always Clock followed by the name.
        return description += this.getName();
    }

    public static String formatVector(Vector data, int decimals) {
        // Null or empty input gives null rather than empty braces.
        if (data != null && data.size() != 0) {
            NumberFormat nbf = new NumberFormatter();
            // Grouping off and equal minimum and maximum fraction digits make every number carry
            // exactly decimals digits with no thousands separators.
            nbf.setGroupingUsed(false);
            nbf.setMinimumFractionDigits(decimals);
            nbf.setMaximumFractionDigits(decimals);
            StringBuilder val = new StringBuilder("{"); //$NON-NLS-1$
            for (int i = 0; i < data.size(); i++) {
                if (i != 0)
                    val.append(" "); //$NON-NLS-1$
                val.append(nbf.format(((Double) data.elementAt(i))));
            }
            val.append("}"); //$NON-NLS-1$
            return val.toString();
        }
        return null;
    }

    public static String formatCollection(FloatVector data, int decimals) {
        if (data != null && data.size() != 0) {
            NumberFormat nbf = new NumberFormatter();
            nbf.setGroupingUsed(false);
            nbf.setMinimumFractionDigits(decimals);
            nbf.setMaximumFractionDigits(decimals);
            StringBuilder val = new StringBuilder("{"); //$NON-NLS-1$

            // i starts at 1 so the first value gets no leading space, then stays 0 so every later
            // value is preceded by one; three values give braces around a b c with single spaces.
            int i = 1;
            FloatIterator iterator = data.createIter();
            while (iterator.hasNext()) {
                if (i == 0) {
                    val.append(" "); //$NON-NLS-1$
                }
                i = 0;
                val.append(nbf.format(iterator.next()));
            }
            val.append("}"); //$NON-NLS-1$
            return val.toString();
        }
        return null;
    }

}
