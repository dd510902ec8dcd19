/*
 * Maps NoC component kind ids to Java constants. The ids are read from the native library when the
 * enum is initialized, and the names come from nocutilsi.toStr. Predicates sort the kinds into
 * DDR, HBM, ME interface, master and slave groups by comparing ids, and fromId turns an engine id
 * back into a constant. Each constant's constructor calls into nocutilsi, so the native library
 * must be ready before this enum is first used.
 */
package ui.data.noc;

import ui.data.nocutils.nocutilsi;

public enum ObjectKind
{
    NPS                (nocutilsi.get_COMP_TYPE_NPS()),
    NPS_DDR            (nocutilsi.get_COMP_TYPE_NPS_DDR()),
    PS_NCI_NMU         (nocutilsi.get_COMP_TYPE_PS_NCI_NMU()),
    PS_CCI_NMU         (nocutilsi.get_COMP_TYPE_PS_CCI_NMU()),
    PMC_NMU            (nocutilsi.get_COMP_TYPE_PMC_NMU()),
    PMC_NSU            (nocutilsi.get_COMP_TYPE_PMC_NSU()),
    PMC_PS_NMU         (nocutilsi.get_COMP_TYPE_PS_NMU()),
    PMC_PS_NSU         (nocutilsi.get_COMP_TYPE_PS_NSU()),
    PS_NCI_NSU         (nocutilsi.get_COMP_TYPE_PS_NCI_NSU()),
    PS_CCI_NSU         (nocutilsi.get_COMP_TYPE_PS_CCI_NSU()),
    PS_RPU             (nocutilsi.get_COMP_TYPE_PS_RPU()),
    PL_NMU             (nocutilsi.get_COMP_TYPE_PL_NMU()),
    PL_NSU             (nocutilsi.get_COMP_TYPE_PL_NSU()),
    ME_NMU             (nocutilsi.get_COMP_TYPE_ME_NMU()),
    ME_NSU             (nocutilsi.get_COMP_TYPE_ME_NSU()),
    DDRC_NSU           (nocutilsi.get_COMP_TYPE_DDRC_NSU()),
    DDRC               (nocutilsi.get_COMP_TYPE_DDRC()),
    DDR_0              (nocutilsi.get_COMP_TYPE_DDR_0()),
    DDR_1              (nocutilsi.get_COMP_TYPE_DDR_1()),
    DDR_2              (nocutilsi.get_COMP_TYPE_DDR_2()),
    DDR_3              (nocutilsi.get_COMP_TYPE_DDR_3()),
    PCIE_NMU           (nocutilsi.get_COMP_TYPE_PCIE_NMU()),
    PCIE_NSU           (nocutilsi.get_COMP_TYPE_PCIE_NSU()),
    HBM_NMU            (nocutilsi.get_COMP_TYPE_HBM_NMU()),
    HBM_NSU            (nocutilsi.get_COMP_TYPE_HBM_NSU()),
    BLI                (nocutilsi.get_COMP_TYPE_BLI()),
    ME_PL_NOC_SHIM     (nocutilsi.get_COMP_TYPE_AIE_NOC_SHIM()),
    ME_PL_SHIM	       (nocutilsi.get_COMP_TYPE_AIE_PL_SHIM()),
    ME_TO_NOC_AXIMM	   (nocutilsi.get_COMP_TYPE_AIE_TO_NOC_AXIMM()),
    NOC_TO_ME_AXIMM    (nocutilsi.get_COMP_TYPE_NOC_TO_AIE_AXIMM()),
    ME_TO_PL_STRM      (nocutilsi.get_COMP_TYPE_AIE_TO_PL_STRM()),
    PL_TO_ME_STRM      (nocutilsi.get_COMP_TYPE_PL_TO_AIE_STRM()),
    COMPERR            (nocutilsi.get_COMP_TYPE_COMPERR());

    private int m_id;
    public String m_name;

    /**
     * The id comes from the engine, so ordinal positions say nothing about it; only m_id
     * identifies a kind.
     */
    ObjectKind(int id)
    {
        m_id = id;
        m_name = nocutilsi.toStr(id);
    }

    public int getID()
    {
        return m_id;
    }

    public boolean isDdr()
    {
        // Covers DDRC and DDR_0 through DDR_3. DDRC_NSU is not included here; it counts as a slave
        // type instead.
        return m_id == DDRC.m_id || m_id == DDR_0.m_id ||
               m_id == DDR_1.m_id || m_id == DDR_2.m_id ||
               m_id == DDR_3.m_id;
    }

    public boolean isHbm()
    {
        return m_id == HBM_NMU.m_id || m_id == HBM_NSU.m_id;
    }

    public boolean isMeInterface()
    {
        return m_id == ME_PL_NOC_SHIM.m_id || m_id == ME_PL_SHIM.m_id ||
               m_id == ME_TO_NOC_AXIMM.m_id || m_id == NOC_TO_ME_AXIMM.m_id ||
               m_id == ME_TO_PL_STRM.m_id || m_id == PL_TO_ME_STRM.m_id;
    }

    /**
     * Whether components of this kind stand on a device site; the engine knows it.
     */
    public boolean isPhysical()
    {
        return nocutilsi.CompType_isPhysical(m_id);
    }

    public boolean isMasterType()
    {
        // Eight NMU kinds count as masters. NPS, NPS_DDR, PS_RPU, BLI, the DDR kinds, the ME
        // interface kinds and COMPERR are neither master nor slave types.
        return m_id == PS_NCI_NMU.m_id || m_id == PS_CCI_NMU.m_id ||
               m_id == PMC_NMU.m_id || m_id == PMC_PS_NMU.m_id || m_id == PL_NMU.m_id ||
               m_id == ME_NMU.m_id || m_id == PCIE_NMU.m_id || m_id == HBM_NMU.m_id;
    }

    public boolean isSlaveType()
    {
        // Nine NSU kinds count as slaves, including DDRC_NSU.
        return m_id == PMC_NSU.m_id || m_id == PMC_PS_NSU.m_id ||
               m_id == PS_NCI_NSU.m_id ||  m_id == PS_CCI_NSU.m_id ||
               m_id == PL_NSU.m_id || m_id == ME_NSU.m_id || m_id == DDRC_NSU.m_id ||
               m_id == PCIE_NSU.m_id || m_id == HBM_NSU.m_id;
    }

    public String getName()
    {
        return m_name;
    }

    public static ObjectKind fromId(int id)
    {
        // Scans values() in declaration order and returns the first constant with that id. An id
        // that no constant carries comes back as COMPERR, never null. For example, an id equal to
        // the engine's PL_NMU value returns PL_NMU.
        for(ObjectKind a : ObjectKind.values())
        {
            if (a.getID() == id)
                return a;
        }

        return COMPERR;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
