/*
 * Maps native column data-type ids to the Java class used for values of that type; the three
 * native ids are read from hapwrutilsi once, when the enum initializes.
 */
package ui.data.power;

public enum ValueType {

    STRING (hapwrutilsi.get_HAPWRAnalysisView_DT_STRING(), String.class),
    INTEGER (hapwrutilsi.get_HAPWRAnalysisView_DT_INTEGER(), Integer.class),
    FLOAT (hapwrutilsi.get_HAPWRAnalysisView_DT_FLOAT(), Float.class),

    UNKNOWN (-1, Object.class);

    private int m_id;
    private Class m_class;

    ValueType(int m_id, Class m_class) {
        this.m_id = m_id;
        this.m_class = m_class;
    }

    /**
     * Scans the constants in declaration order and returns the first whose id matches; an
     * unmatched id gets UNKNOWN, whose class is Object.
     */
    static ValueType fromId(int fromID) {
        for (ValueType type : ValueType.values()) {
            if (type.m_id == fromID) {
                return type;
            }
        }
        return UNKNOWN;
    }
	
    public Class getJavaClass() {
        return m_class;
    }
}
