/*
 * Maps each interface mode to an integer code that is read from the native library when the enum
 * is first loaded. Modes can be looked up by code, tested for being slave-side, or listed with
 * UNDEF_MODE left out.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;

public enum InterfaceMode
{
    /** Master mode. */
    MASTER(rsbi.get_RSBCoTypes_MASTER()),
    /** Slave mode. */
    SLAVE(rsbi.get_RSBCoTypes_SLAVE()),
    /** System mode. */
    SYSTEM(rsbi.get_RSBCoTypes_SYSTEM()),
    /** Mirrored slave mode. */
    MIRRSLAVE(rsbi.get_RSBCoTypes_MIRRSLAVE()),
    /** Mirrored master mode. */
    MIRRMASTER(rsbi.get_RSBCoTypes_MIRRMASTER()),
    /** Mirrored system mode. */
    MIRRSYSTEM(rsbi.get_RSBCoTypes_MIRRSYSTEM()),
    /** Monitor mode. */
    MONITOR(rsbi.get_RSBCoTypes_MONITOR()),
    /** Undefined mode. */
    UNDEF_MODE(rsbi.get_RSBCoTypes_UNDEF_MODE());


    public int m_id;
    public String m_name;


    InterfaceMode(int id)
    {
        m_id = id;
    }


    public int getID()
    {
        return m_id;
    }


    /**
     * Scans the values in declaration order, widening each int code to compare it with the long
     * argument. Returns null when no mode has that code.
     */
    public static InterfaceMode fromId(long id)
    {
        for (InterfaceMode mode : InterfaceMode.values())
        {
            if (mode.getID() == id)
                return mode;
        }
        return null;
    }




    /**
     * SLAVE, MIRRMASTER, MIRRSYSTEM and MONITOR count as slave-side. The comparison is by code, so
     * any constant that shares one of those native codes also matches.
     */
    public boolean isSlaveType()
    {
        return ((m_id == SLAVE.getID()) ||
                (m_id == MIRRMASTER.getID()) ||
				(m_id == MIRRSYSTEM.getID()) ||
                (m_id == MONITOR.getID()));
    }


    // all defined modes, UNDEF_MODE excluded
    public static ArrayList getAllModes()
    {
        ArrayList modes = new ArrayList();
        modes.add(MASTER);
        modes.add(SLAVE);
        modes.add(SYSTEM);
        modes.add(MIRRSLAVE);
        modes.add(MIRRMASTER);
        modes.add(MIRRSYSTEM);
        modes.add(MONITOR);
        return modes;
    }
}
