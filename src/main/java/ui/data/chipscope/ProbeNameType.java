/*
 * Lists the probe name styles (short, long and custom), each tied to a native integer id read when
 * the enum loads.
 */
package ui.data.chipscope;

public enum ProbeNameType {

    SHORT(debugprobei.get_DebugProbe_DNT_SHORT()),
    LONG(debugprobei.get_DebugProbe_DNT_LONG()),
    CUSTOM(debugprobei.get_DebugProbe_DNT_CUSTOM());

    private int m_id;

    private ProbeNameType(int id) {
        m_id = id;
    }

    public int getId() { return m_id; }

}
