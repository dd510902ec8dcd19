/*
 * Maps each object property to an integer id that is fetched from simulationi once, when the enum
 * class initializes.
 */
package ui.views.scope;

import ui.views.simulator.executive.simulationi;

public enum ObjectProperty {

	objectName(simulationi.get_SimulationExecutive_objectName()),
	objectValue(simulationi.get_SimulationExecutive_ObjectValue()),
	objectData(simulationi.get_SimulationExecutive_DataType()),
	InstanceName(simulationi.get_SimulationExecutive_InstanceName()),
	DesignUnit(simulationi.get_SimulationExecutive_DesignUnit()),
	BlockType(simulationi.get_SimulationExecutive_BlockType());
	
	/**
	 * m_id is public and not final, so code can reassign it after initialization.
	 */
	public int m_id;
	ObjectProperty(int id){
		m_id=id;
	}
}
