/*
 * Kinds of project the new-project wizard can create; fromString maps a constant name to its value
 * and returns RTL for any unmatched name, null included.
 */
package ui.dlg.newproject;

enum ProjectType {
	RTL,
	NETLIST,
	PIN_PLANNING,
	EXPLORE_DEVICES,
	ISE_RESULTS,
	IMPORTED_PROJECT,
	TEMPLATE_PROJECT;

	public static ProjectType fromString(String name) {
		for(ProjectType type : ProjectType.values()) {
			if(type.toString().equals(name))
				return type;
		}
		return RTL;
	}

}
