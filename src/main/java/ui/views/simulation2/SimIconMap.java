/*
 * Maps simulation tool icon names to HIcon symbols, filled once in the constructor; IconRegistry
 * wraps an instance in an unmodifiable map for shared lookups. The map uses raw types, so keys and
 * values come back as Object and callers must cast. Looking up a name that was never put returns
 * null.
 */
package ui.views.simulation2;

import java.util.HashMap;

import ui.icon.HIcon;

/**
 * The mapping between icon names and their {@link HIcon} symbols, for simulation tool icons.
 * <br><br>
 * The testbench ("TB") variants share the icon of the plain name.
 * <br><br>
 */
@SuppressWarnings("serial")
class SimIconMap extends HashMap
{
    /**
     * Every entry is put here, so the map is complete before IconRegistry wraps it and no later
     * writes are needed.
     */
    SimIconMap()
	{
	    // The "Bad" variant has its own icon rather than sharing the plain one.
	    put("simProtocolInstance", HIcon.SIM_PROTOCOL_INSTANCE);
	    put("simProtocolInstanceBad", HIcon.SIM_PROTOCOL_INSTANCE_BAD);
	    put("simBlock", HIcon.SIM_BLOCK);
	    put("simBusParameter", HIcon.SIM_BUS_PARAMETER);
	    put("simScalarIn", HIcon.SIM_SCALAR_IN);
	    // A "TB" key reuses the plain key's icon, so "simScalarInTB" and "simScalarIn" both give
	    // SIM_SCALAR_IN.
	    put("simScalarInTB", HIcon.SIM_SCALAR_IN);
	    put("simScalarOut", HIcon.SIM_SCALAR_OUT);
	    put("simScalarOutTB", HIcon.SIM_SCALAR_OUT);
	    put("simVhdlProcess", HIcon.SIM_VHDL_PROCESS);
	    put("simVhdlProcessTB", HIcon.SIM_VHDL_PROCESS);
	    put("simBusBuffer", HIcon.SIM_BUS_BUFFER);
	    put("simBusVariable", HIcon.SIM_BUS_VARIABLE);
	    put("simScalarParameter", HIcon.SIM_SCALAR_PARAMETER);
	    put("simScalarParameterTB", HIcon.SIM_SCALAR_PARAMETER);
	    put("simVlogBlock", HIcon.SIM_VLOG_BLOCK);
	    put("simVlogBlockTB", HIcon.SIM_VLOG_BLOCK);
	    put("simBusDeclared", HIcon.SIM_BUS_DECLARED);
	    put("simScalarVariable", HIcon.SIM_SCALAR_VARIABLE);
	    put("simScalarVariableTB", HIcon.SIM_SCALAR_VARIABLE);
	    put("simVlogModule", HIcon.SIM_VLOG_MODULE);
	    put("simVlogModuleTB", HIcon.SIM_VLOG_MODULE);
	    // Bus kinds have no "TB" keys, so a lookup such as "simBusInTB" returns null.
	    put("simBusIn", HIcon.SIM_BUS_IN);
	    put("simScalarBuffer", HIcon.SIM_SCALAR_BUFFER);
	    put("simSyncTime", HIcon.SIM_SYNC_TIME);
	    put("simSyncTimeTB", HIcon.SIM_SYNC_TIME);
	    put("simVlogProcess", HIcon.SIM_VLOG_PROCESS);
	    put("simVlogProcessTB", HIcon.SIM_VLOG_PROCESS);
	    put("simVlogInterface", HIcon.SIM_VLOG_INTERFACE);
	    put("simVlogInterfaceTB", HIcon.SIM_VLOG_INTERFACE);
	    put("simVlogModport", HIcon.SIM_VLOG_MODPORT);
	    put("simVlogModportTB", HIcon.SIM_VLOG_MODPORT);
	    put("simVlogPackage", HIcon.SIM_VLOG_PACKAGE);
	    put("simVlogPackageTB", HIcon.SIM_VLOG_PACKAGE);
	    put("simBusInout", HIcon.SIM_BUS_INOUT);
	    put("simScalarDeclared", HIcon.SIM_SCALAR_DECLARED);
	    put("simScalarDeclaredTB", HIcon.SIM_SCALAR_DECLARED);
	    put("simVhdlBlock", HIcon.SIM_VHDL_BLOCK);
	    put("simVhdlBlockTB", HIcon.SIM_VHDL_BLOCK);
	    put("simVlogTask", HIcon.SIM_VLOG_TASK);
	    put("simVlogTaskTB", HIcon.SIM_VLOG_TASK);
	    put("simBusLinkage", HIcon.SIM_BUS_LINKAGE);
	    put("simScalarInout", HIcon.SIM_SCALAR_INOUT);
	    put("simScalarInoutTB", HIcon.SIM_SCALAR_INOUT);
	    put("simVhdlEntity", HIcon.SIM_VHDL_ENTITY);
	    put("simVhdlEntityTB", HIcon.SIM_VHDL_ENTITY);
	    put("simBusOut", HIcon.SIM_BUS_OUT);
	    // Like simScalarBuffer, this scalar kind has no "TB" key.
	    put("simScalarLinkage", HIcon.SIM_SCALAR_LINKAGE);
	    put("simVhdlPackage", HIcon.SIM_VHDL_PACKAGE);
	    put("simVhdlPackageTB", HIcon.SIM_VHDL_PACKAGE);
	    // Procedures have no icon of their own and show the VHDL task icon.
	    put("simVhdlProcedure", HIcon.SIM_VHDL_TASK);
	    put("simVhdlProcedureTB", HIcon.SIM_VHDL_TASK);
	    put("simVhdlTask", HIcon.SIM_VHDL_TASK);
	    put("simVhdlTaskTB", HIcon.SIM_VHDL_TASK);
	}
}
