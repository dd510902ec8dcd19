/*
 * Pairs a name, fixed at construction, with an integer type that setType can change later.
 */
package ui.dlg.finder;

public class NamedValue {
    
    private String m_name;
    private int m_type;

    public NamedValue(final String name, final int type) {
        this.m_name = name;
        this.m_type = type;
    }
    
    public String getName() {
        return this.m_name;
    }
    
    public void setType(final int type) {
        this.m_type = type;
    }
    
    public int getType() {
        return this.m_type;
    }

}
