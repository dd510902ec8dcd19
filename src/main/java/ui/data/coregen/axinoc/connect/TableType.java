package ui.data.coregen.axinoc.connect;

/**
 * Kinds of parameter table; OutputsPanel uses the AXI master and INI kinds.
 */
public enum TableType {
	AXI_SI_TABLE,
	AXI_MI_TABLE, 
	INI_TABLE, 
	CLOCK_TABLE
}
