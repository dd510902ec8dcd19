package ui.views.designanalysis;

import ui.data.HierInstance;

/**
 * Plain holder for a hierarchy instance and its module name.
 */
public class ModuleItem {
	private HierInstance target;
	private String moduleName;

	/**
	 * Create a new instance of the ModuleItem class.
	 * 
	 */
	public ModuleItem() {
		super();
	}

	/**
	 * Method returns the target value.
	 * 
	 * @return Returns the target.
	 */
	public HierInstance getTarget() {
		return target;
	}

	/**
	 * Method sets the target value.
	 * 
	 * @param target
	 *            The target to set.
	 */
	public void setTarget(HierInstance target) {
		this.target = target;
	}

	/**
	 * Method returns the moduleName value.
	 * 
	 * @return Returns the moduleName.
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * Method sets the moduleName value.
	 * 
	 * @param moduleName
	 *            The moduleName to set.
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	@Override
	public String toString() {
		// May return null when no name was set, which some list renderers show as blank or "null".
		return getModuleName();
	}
}
