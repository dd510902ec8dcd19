package ui.dlg.definition.base;

import ui.data.coregen.Parameter;

/**
 * Group key factory for creating group keys.
 */
public class GroupKeyFactory
{

	/**
	 * Creates a group key from the user parameter.
	 * 
	 * @param param is the user parameter.
	 * @return the group key.
	 */
	public static GroupKey createKey(Parameter param) {
		// Page name, group name and widget become name, groupName and extra. The parameter must
		// not be null.
		return new GroupKey(param.getPageName(), param.getGroupName(), param.getWidget());
	}
}
