/*
 * Lists the probe kinds (ILA, VIO input and VIO output), each holding the integer id read from the
 * native library when the enum loads.
 */
package ui.data.chipscope;

public enum ProbeKind {

    ILA(debugprobei.get_DebugProbe_PT_ILA()),
    VIO_INPUT(debugprobei.get_DebugProbe_PT_VIO_INPUT()),
    VIO_OUTPUT(debugprobei.get_DebugProbe_PT_VIO_OUTPUT());

    private int m_id;
    private ProbeKind(int id) {
        m_id = id;
    }

    public int getId() { return m_id; }

}
