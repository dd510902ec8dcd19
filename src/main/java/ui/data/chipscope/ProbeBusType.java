/*
 * Maps each probe bus kind to an integer id, read from the native library when the enum loads;
 * getId returns that id for native calls.
 */
package ui.data.chipscope;

public enum ProbeBusType {

    BUS(debugprobei.get_DebugProbe_BT_BUS()),
    NET(debugprobei.get_DebugProbe_BT_NET()),
    ENUM(debugprobei.get_DebugProbe_BT_ENUM()),
    MIXED(debugprobei.get_DebugProbe_BT_MIXED());

    private int m_id;

    private ProbeBusType(int id) {
        m_id = id;
    }

    public int getId() { return m_id; }

}
