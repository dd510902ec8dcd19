/*
 * Static helpers that copy a component definition's user parameters or HDL parameters into a new
 * ArrayList, both through one private iterator loop.
 */
package ui.dlg.ip.parameters;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.coregen.IPComponentDefinition;

/**
 * Lists of a component's parameters, read from the component definition.
 */
public class ParameterUtils {

	/**
	 * The component's user parameters, in the component's order.
	 */
	public static ArrayList getUserParameters(IPComponentDefinition component) {
		// A null component throws NullPointerException here.
		return toList(component.getAllUserParameter().iterator());
	}

	/**
	 * The component's HDL parameters, in the component's order.
	 */
	public static ArrayList getHdlParameters(IPComponentDefinition component) {
		return toList(component.getAllHdlParameter().iterator());
	}

	/**
	 * Copies in iteration order into a fresh list on every call, so callers can change the result
	 * without touching the component's own collection.
	 */
	private static ArrayList toList(Iterator it) {
		ArrayList list = new ArrayList();
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}
}
