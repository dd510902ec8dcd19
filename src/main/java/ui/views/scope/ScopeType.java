/*
 * Pairs each VHDL and Verilog scope construct with the integer id that simulationi reports for it.
 * The ids are fetched once, when the enum class initializes.
 */
package ui.views.scope;

import ui.views.simulator.executive.simulationi;

public enum ScopeType {
	
	VHDLEntity(simulationi.get_SimulationExecutive_VHDLEntity()),
	VHDLPackage(simulationi.get_SimulationExecutive_VHDLPackage()),
	VHDLBlock(simulationi.get_SimulationExecutive_VHDLBlock()),
	VHDLProcess(simulationi.get_SimulationExecutive_VHDLProcess()),
	VHDLProcedure(simulationi.get_SimulationExecutive_VHDLProcedure()),
	VERILOGModule(simulationi.get_SimulationExecutive_VERILOGModule()),
	VERILOGBlock(simulationi.get_SimulationExecutive_VERILOGBlock()),
	VERILOGTask(simulationi.get_SimulationExecutive_VERILOGTask()),
	VERILOGProcess(simulationi.get_SimulationExecutive_VERILOGProcess()),
	/**
	 * NumScopeFilters gets its id from the bindings the same way as the constructs above it.
	 */
	NumScopeFilters(simulationi.get_SimulationExecutive_NumScopeFilters());
	
	
	
	/**
	 * m_id is public and not final, so code can reassign it after initialization.
	 */
	public int m_id;
	ScopeType(int id){
		m_id=id;
	}
	
}
