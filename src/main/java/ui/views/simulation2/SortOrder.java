/*
 * Three sort orders, each holding the integer id simulationi returns at class initialization,
 * which may differ from ordinal().
 */
package ui.views.simulation2;

import ui.views.simulator.executive.simulationi;

public enum SortOrder
{
    /* @formatter:off */
    Unsorted(simulationi.get_SimulationExecutive_Unsorted()),
    Ascending(simulationi.get_SimulationExecutive_Ascending()),
    Descending(simulationi.get_SimulationExecutive_Descending());
    /* @formatter:on */

    public int m_id;

    // Constructors

    SortOrder(int p_id)
    {
        m_id = p_id;
    }
}
