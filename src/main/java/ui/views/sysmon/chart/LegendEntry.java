/*
 * Legend row for one sensor, holding a label from its register name, a colour swatch icon and the
 * latest value text. Any mode other than CURRENT adds the mode name to the label, and toString
 * joins label and value for display in a list. updateValue refreshes the value with a unit, and
 * clear drops all references.
 */
package ui.views.sysmon.chart;

import java.awt.Color;

import javax.swing.Icon;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.sysmon.TemperatureSensor;
import ui.icon.ColorIcon;

public class LegendEntry implements Selectable, ModeAware {

    String label;
    String m_value;
    Icon icon;
    private Sensor source;
    private Color color;
    private LegendMode mode;

    public LegendEntry(Sensor source, Color color) {
        this(source, color, LegendMode.CURRENT);
    }

    /**
     * source must be non-null; register "VCCINT" in MIN mode gives the label "VCCINT_MIN", and the
     * first value has no unit until updateValue runs.
     */
    public LegendEntry(Sensor source, Color color, LegendMode mode) {
        this.mode = mode;
        this.color = color;
        this.source = source;
        label = normalizeName(this.source.getLastRegister());
        if (mode != LegendMode.CURRENT) {
            label = label + "_" + mode.name();
        }
        icon = new ColorIcon(this.color);
        m_value = this.source.getLastValue();
    }

    public Sensor getSource() {
        return source;
    }

    public Color getColor() {
        return color;
    }

    public String getDisplayName() {
        return normalizeName(source.getName());
    }

    /**
     * Case-insensitive prefix test: "temp_2" and "TEMPERATURE" both become "Temp".
     */
    private String normalizeName(String text) {
        if (text.toUpperCase().startsWith("TEMP")) {
            return "Temp";
        }
        return text;
    }

    public String getSourceKey() {
        return source.getLastRegister();
    }

    public Icon getIcon() {
        return icon;
    }

    public void updateValue() {
        if (source != null) {
            // Non-temperature sensors show volts, so "0.95" becomes "0.95V".
            String unit = "V";
            if (source instanceof TemperatureSensor) {
                TemperatureSensor ts = (TemperatureSensor)source;
                unit = ts.getUnitSymbol();
            }
            m_value = source.getLastValue() + unit;
        }
    }

    /**
     * After this toString yields "null  null".
     */
    public void clear() {
        source = null;
        color = null;
        label = null;
        m_value = null;
        icon = null;
    }

    protected void setColor(Color color) {
        // Compared by reference; a new icon is made only for a different, non-null Color object.
        if (color != null && (this.color != color)) {
            this.color = color;
            icon = new ColorIcon(color);
        }
    }

    @Override
    public String toString() {
        return label + "  " + m_value;
    }
    
    @Override
    public boolean isCurrent() {
        return this.mode == LegendMode.CURRENT;
    }

    @Override
    public boolean isMin() {
        return this.mode == LegendMode.MIN;
    }

    @Override
    public boolean isMax() {
        return this.mode == LegendMode.MAX;
    }

    @Override
    public LegendMode getMode() {
        return mode;
    }

    // Selectable support
    @Override
    public String formatName(Object xs) {
        return label;
    }

    @Override
    public ResourceItem getKind() {
        return null;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean b) {
        return getTypeName();
    }

    @Override
    public String getName() {
        return label;
    }
}
