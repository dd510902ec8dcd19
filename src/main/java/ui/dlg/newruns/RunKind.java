package ui.dlg.newruns;

/**
 * An enum to distinguish the specific kind of run we are working with.
 * 	Synthesis, 
 * 	Implementation
 * 	Any
 *
 */
public enum RunKind { SYNTHESIS, IMPLEMENTATION, ANY }
