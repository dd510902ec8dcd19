/*
 * Lists the probe types a debug port can report; toString gives the readable pretty name, while
 * name() gives the constant text DebugPort matches.
 */
package ui.data.chipscope;

public enum ProbeType {
    DATA_AND_TRIGGER("Data and Trigger"),
    DATA("Data"),
    TRIGGER("Trigger"),
    NONE("None");

    private String prettyName;

    private ProbeType(String pvsPrettyName) {
        this.prettyName = pvsPrettyName;
    }

    public String toString() {
        return this.prettyName;
    }
}
