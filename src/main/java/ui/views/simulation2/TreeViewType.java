package ui.views.simulation2;

import ui.views.simulator.executive.simulationi;

/** Enumeration of the different kinds of possible tree views. */
public enum TreeViewType
{
    /* @formatter:off */
    ScopeTree(simulationi.get_SimulationExecutive_ScopeTree()),
    /**
     * m_id comes from the executive getters, so the ids stay whatever the executive defines;
     * compare by m_id, not ordinal(), when matching values from it.
     */
    ObjectTree(simulationi.get_SimulationExecutive_ObjectTree()),
    ProtoInstTree(simulationi.get_SimulationExecutive_ProtoInstTree());
    /* @formatter:on */

    public int m_id;

    // Constructors

    TreeViewType(int p_id)
    {
        m_id = p_id;
    }

}
