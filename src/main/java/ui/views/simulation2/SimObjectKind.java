/*
 * Each kind stores an integer id fetched from simulationi when the enum class initializes, so
 * m_id, not ordinal(), is the number that matches the executive's own value for that kind.
 */
package ui.views.simulation2;

import ui.views.simulator.executive.simulationi;

/** Enumeration of the different kinds of simulation objects. */
public enum SimObjectKind
{
    /* @formatter:off */
    InputObject(simulationi.get_SimulationExecutive_InputObject()),
    OutputObject(simulationi.get_SimulationExecutive_OutputObject()),
    InOutObject(simulationi.get_SimulationExecutive_InOutObject()),
    InternalObject(simulationi.get_SimulationExecutive_InternalObject()),
    ConstantObject(simulationi.get_SimulationExecutive_ConstantObject()),
    VariableObject(simulationi.get_SimulationExecutive_VariableObject());
    /* @formatter:on */

    public int m_id;

    // Constructors

    SimObjectKind(int p_id)
    {
        // Set once per constant from the call in its declaration.
        m_id = p_id;
    }

}
