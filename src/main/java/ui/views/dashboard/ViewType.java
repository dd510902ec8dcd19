/*
 * Lists the two ways a report can be displayed, graph or table, each with a display name and a
 * lowercase spec value stored under the "view.type" key. `getValues` supplies names to a chooser,
 * and `fromName` maps the choice back.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

public enum ViewType {
    GRAPH("Graph", "graph"),
    TABLE("Table", "table");
    
    private ViewType(String name, String specValue) {
        m_name = name;
        m_specValue = specValue;
    }

    public String getName() {
        return m_name;
    }
    
    public static List getValues() {
        List values = new ArrayList();
        for (ViewType v : values()) {
            values.add(v.getName());
        }
        return values;
    }
    
    /**
     * Case-insensitive match on the display name. Unknown or null names fall back to GRAPH.
     */
    public static ViewType fromName(String name) {
        ViewType[] values = ViewType.values();
        for (ViewType value : values) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return GRAPH;
    }
    
    public String getSpecValue() {
        return m_specValue;
    }
    
    public static String getSpecName() {
        return "view.type";
    }

    /**
     * Returns the display name, so a combo box holding constants shows "Graph" or "Table".
     */
    @Override
    public String toString() 
    {
        return m_name;
    }
    
    private String m_name;
    private String m_specValue;
    
}
