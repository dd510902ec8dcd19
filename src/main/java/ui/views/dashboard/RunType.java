/*
 * Lists the two kinds of run, implementation and synthesis, each with a display name and a
 * lowercase spec value stored under the "run.type" key.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

public enum RunType {
    IMPL("Implementation", "implementation"),
    SYNTH("Synthesis", "synthesis");
    
    private RunType(String name, String specValue) {
        m_name = name;
        m_specValue = specValue;
    }

    public String getName() {
        return m_name;
    }
    
    public static List getValues() {
        List values = new ArrayList();
        for (RunType t : values()) {
            values.add(t.getName());
        }
        return values;
    }
    
    /**
     * Case-insensitive match on the display name. Unknown or null names fall back to IMPL.
     */
    public static RunType fromName(String name) {
        RunType[] values = RunType.values();
        for (RunType value : values) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return IMPL;
    }
    
    public static String getSpecName() {
        return "run.type";
    }
    
    public String getSpecValue() {
        return m_specValue;
    }

    private String m_name;
    private String m_specValue;
}
