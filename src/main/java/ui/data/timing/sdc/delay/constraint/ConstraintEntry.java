/*
 * A plain mutable holder for one input field. Name and value have setters, while unit and
 * description are fixed by the four-argument constructor and stay null after the no-argument one.
 */
package ui.data.timing.sdc.delay.constraint;

/**
 * One input field of an I/O delay constraint: its name (for example "tco_max"), the value
 * entered (null while undefined), its unit and the description shown as its tooltip.
 */
public class ConstraintEntry {
    private String name;
    private Float value;
    private String unit;
    private String description;

    /**
     * Leaves every field null.
     */
    public ConstraintEntry() {
    }

    public ConstraintEntry(String name, Float value, String unit, String description) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getName.
     */
    public String getEntryName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public String getDescription() {
        return description;
    }
}
