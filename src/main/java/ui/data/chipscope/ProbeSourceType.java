/*
 * Tells whether a probe came from the netlist or from a user, each value holding its native
 * integer id read when the enum loads.
 */
package ui.data.chipscope;

public enum ProbeSourceType {


    NETLIST(debugprobei.get_DebugProbe_PS_NETLIST()),
    USER(debugprobei.get_DebugProbe_PS_USER());

    private int m_id;

    private ProbeSourceType(int id) {
        m_id = id;
    }

    public int getId() { return m_id; }

}
