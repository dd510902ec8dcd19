package ui.dlg.definition.base;

import ui.data.coregen.UserParameter;
import ui.utils.Strings;

/**
 * A group item key that is used to uniquely identify
 * a group key.
 */
public class GroupKey
{

	// Private fields
	private final String name;
	private final String groupName;
	private final String extra;

	
	/**
	 * Creates a group key with a name and group name.
	 * 
	 * @param name is the page name.
	 * @param groupName is the name of the group.
	 */
	public GroupKey(String name, String groupName) {
		// The extra field defaults to the empty string, never null.
		this(name, groupName, "");
	}
		

	/**
	 * Creates a group key with a name, group name, and 
	 * extra text.
	 * 
	 * @param name is the page name.
	 * @param groupName is the name of the group.
	 * @param extra	is the widget or extra field.
	 */
	public GroupKey(String name, String groupName, String extra) {
		// Save
		this.name = name;
		this.groupName = groupName;
		this.extra = extra;
    }

	
	/**
	 * Gets the name (page name) of the key.
	 * 
	 * @return the name of the key.
	 */
	public String getName() {
		return name;
	}


	/**
	 * Gets the group name of the parameter.
	 * 
	 * @return the group name.
	 */
	public String getGroupName() {
		return groupName;
	}
	
	
	/**
	 * Gets the extra field.
	 * 
	 * @return the extra field.
	 */
	public String getExtra() {
		return extra;
	}

	
	/**
	 * Determines if the group item has a valid key.
	 * 
	 * @return true if valid, otherwise false.
	 */
	public boolean isValid() {
		// Only the page name decides validity; the group name and extra are ignored.
		return Strings.isValid(name);
	}
	
	
	/**
	 * Compares the key with another key.
	 * 
	 * @param obj is the object to compare to.
	 * @return true if the group name and name fields are the same.
	 */ 
	public boolean equals(Object obj) {
		if (obj instanceof GroupKey) {
			GroupKey other = (GroupKey)obj;
			// Equality uses the group name and page name only, not extra. Both need non-null group
			// name and name, or this throws.
			return other.groupName.equals(groupName) && other.name.equals(name);
		}
		else {
			return super.equals(obj);
		}
	}
	public int hashCode() {
		// Hashes the same two fields as equals, so equal keys hash alike.
		return groupName.hashCode() + name.hashCode();
	}
	
	
	public void bind(UserParameter param) {
	}
}
