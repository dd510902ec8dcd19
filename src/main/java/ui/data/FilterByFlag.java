/*
 * Instance filter built with a flag. When the flag is set it rejects leaf instances and primitive
 * macros; when it is clear it accepts every instance.
 */
package ui.data;

import ui.data.ahier.AHInstance;
import ui.data.ahier.InstanceFilter;

/**
 * FilterByFlag
 */
class FilterByFlag implements InstanceFilter {

	final boolean excludeHidden;
	final Netlist netlist;

	/**
	 * @param netlist
	 * @param excludeHidden
	 */
	FilterByFlag(Netlist netlist, boolean excludeHidden) {
		this.netlist = netlist;
		this.excludeHidden = excludeHidden;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.data.ahier.InstanceFilter#accept(ui.data.ahier.AHInstance)
	 */
	@Override
	public boolean accept(AHInstance inst) {
		boolean isLeafPrimitive = inst.isPrimitiveMacro();
		boolean isLeaf = inst.isLeafInstance();
		// && binds tighter than ||, so this reads (!isLeaf && !isLeafPrimitive) || !excludeHidden.
		// With excludeHidden false every instance passes. With it true, a leaf gives (false && …)
		// || false = false, while a non-leaf, non-macro gives true.
		boolean leafCheck = !isLeaf && !isLeafPrimitive || !excludeHidden;
		return leafCheck;
	}
}
