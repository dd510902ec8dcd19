/*
 * Gives each force kind the integer id that simulationi reports for it, read once when the enum
 * initializes.
 */
package ui.views.scope;

import ui.views.simulator.executive.simulationi;

public enum ForceKind {
	forceClock(simulationi.get_RSDCommonDefs_ForceClock()),
	forceConstant(simulationi.get_RSDCommonDefs_ForceConstant());
	
	public int m_id;
	ForceKind(int id){
		m_id=id;
	}
	
}
