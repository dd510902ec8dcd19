package ui.dlg.definition.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ui.data.coregen.HdlParameter;
import ui.data.coregen.HdlParameterVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.PackagerNames;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.UserParameter;
import ui.utils.Strings;

/**
 * Utilities for working with group item lists.
 */
public class GroupUtils 
{	
	/**
	 * Constant used to identify unassigned (no group) items.
	 */
	public static final String UNGROUPED = "UnGrouped";

	// Name of the user parameter that is skipped when listing components
	private static final String DEFAULT_GROUP = PackagerNames.getComponentNameParameter();

	
	/**
	 * Gets a list of supported components for a given IP.
	 * 
	 * @param ip	is the IP.
	 * @return a list of UserParameter objects that represent a
	 * 		   supported component.
	 */
	public static ArrayList getSupportedComponents(IPComponentDefinition ip) {
		// Returns an empty list for a null IP. A parameter is kept when its key has no valid page
		// name or its encoded order is below 1.0.0 (sort key 10000). For example, order 10203
		// decodes to 1.2.3, so that parameter is kept only if its page name is not valid.
		ArrayList list = new  ArrayList();
		if (ip == null) 
			return list;

		// For each user parameter
		Iterable<UserParameter> params = (Iterable<UserParameter>)ip.getAllUserParameter();
		// The default component parameter is matched ignoring case and is never listed.
		for (UserParameter param : params) {
			
			// Ignore default component group
			if (param.getName().equalsIgnoreCase(DEFAULT_GROUP))
				continue;
				
			// Attempt to add to list
			try {
				// A NullPointerException thrown while building the key or version is caught below,
				// and that parameter is left out.
				GroupKey key = GroupKeyFactory.createKey(param);
				Version version = new Version(param.getOrder());
				if (!key.isValid() || version.toSortKey() < new Version(1, 0, 0).toSortKey())
					list.add(param);
			}
			catch(NullPointerException e) {}
		}
		return list;
	}
	
	
	/**
	 * Gets a list of available components for a given IP.
	 * 
	 * @param ip is the IP.
	 * @return a list of HdlParameter objects that represents 
	 *         the parameter, port, or interface.
	 */
	public static ArrayList listComponents(IPComponentDefinition ip) {
		ArrayList list = new  ArrayList();
		if (ip == null) 
			return list;

		// Get parameters
		HdlParameterVector params = new HdlParameterVector();
		// The vector is filled by the call. Null entries are dropped when copying into the list.
		ProjectCommands.getModelOnlyParameters(ip, params);

		// For each parameter
		for (HdlParameter param : (Iterable<HdlParameter>)params) 
			if (param != null)
				list.add(param);
		
		return list;
	}
	

	/**
	 * Gets a list of the user parameters of a given IP, except
	 * the default component parameter.
	 * 
	 * @param ip is the IP.
	 * @return a list of UserParameter objects.
	 */
	public static ArrayList getNonDefaultComponents(IPComponentDefinition ip) {
		// Unlike getSupportedComponents, no key or version filter is applied here. Every
		// non-default parameter is returned.
		ArrayList list = new  ArrayList();
		if (ip == null) 
			return list;

		// For each user parameter
		Iterable<UserParameter> params = (Iterable<UserParameter>)ip.getAllUserParameter();
		for (UserParameter param : params) {
			
			// Ignore default component group
			if (param.getName().equalsIgnoreCase(DEFAULT_GROUP))
				continue;
			
			// Attempt to add to list
			list.add(param);
		}
		return list;
	}
	
	
	/**
	 * Gets a list of components that match the name.
	 * 
	 * @param ip is the IP.
	 * @param name is the name of the component to search for.
	 * @return a list of UserParameter objects that represent
	 *         a supported component.
	 */
	public static ArrayList getComponentsByName(IPComponentDefinition ip, String name) {
		// A null group name turns off group filtering, so the name alone decides.
		return getComponentsByNameAndGroup(ip, name, null);
	}


	/**
	 * Gets a list of components that match the name and group 
	 * name. If the group name is an empty string, then it 
	 * returns components that belong to no group.
	 * 
	 * @param ip is the IP.
	 * @param name is the name of the component to search for.
	 * @param groupName is the name of the group to filter results by.
	 *        Use null to disable.
	 * 
	 * @return a list of UserParameter objects that represent
	 * 		   a supported component.
	 */
	public static ArrayList getComponentsByNameAndGroup(IPComponentDefinition ip, String name, String groupName) {
		// An invalid name is checked before a null IP; either gives an empty list.
		ArrayList list = new ArrayList();
		if (!Strings.isValid(name))
			return list;
		if (ip == null) 
			return list;

		// For each user parameter
		boolean filterByGroupName = groupName != null;
		Iterable<UserParameter> params = (Iterable<UserParameter>)ip.getAllUserParameter();
		for (UserParameter param : params) {
			
			// Ignore default component group
			if (param.getName().equalsIgnoreCase(DEFAULT_GROUP))
				continue;
			
			// Attempt to add to list
			try {
				GroupKey key = GroupKeyFactory.createKey(param);
				// Page names are compared case-sensitively, unlike the default-group check above.
				if (key.getName().equals(name)) {
					if (filterByGroupName) {
						// An empty group name matches keys whose group name is empty. A key with a
						// null group name throws here, and the catch below skips that parameter.
						if (key.getGroupName().contentEquals(groupName))
							list.add(param);						
					}
					else {
						list.add(param);
					}
				}
			}
			catch(NullPointerException e) {}
		}
		return list;
	}

		
	/**
	 * Gets a mapping of UserParameter keys to GroupKeys.
	 * 
	 * @param params is the user parameter list.
	 * @return a map of UserParameter keys to GroupKey values.
	 */
	public static Map toKeyMap(java.util.Collection params) {
		// The collection must not be null. The parameters themselves are the map keys, so a
		// parameter listed twice appears once. Keys with no page name are still mapped.
		Map map = new HashMap(params.size());
		for (UserParameter param : (java.util.Collection<UserParameter>)params) {
			GroupKey key = GroupKeyFactory.createKey(param);
			map.put(param, key);
		}
		return map;
	}

	
	/**
	 * Gets the key of a component's user parameter.
	 * 
	 * @param param is the UserParameter.
	 * @return the corresponding key.
	 */
	public static GroupKey getKey(UserParameter param) {
		return GroupKeyFactory.createKey(param);
	}
	
	
	/**
	 * Gets the version of a given user parameter.
	 * 
	 * @param param is the user parameter.
	 * @return the associated version object or null if invalid.
	 */
	public static Version getVersionOf(UserParameter param) {
		// A null parameter gives null. An order of -1 decodes to 0.0.0, which callers treat as
		// invalid.
		if (param != null) {
			return new Version(param.getOrder());
		}
		return null;
	}
		

	/**
	 * Gets a mapping of user parameters to their valid versions.
	 * 
	 * @param params is the user parameter list.
	 * @return a map of UserParameter keys to Version values.
	 */
	public static Map toVersionMap(java.util.Collection params) {
		Map map = new HashMap(params.size());
		for (UserParameter param : (java.util.Collection<UserParameter>)params) {
			Version version = getVersionOf(param);
			// Parameters whose order decodes to 0.0.0, including -1, are left out of the map.
			if (version != null && version.isValid()) 
				map.put(param, version);
		}
		return map;
	}
	

	/**
	 * Counts the number of unique named components for a given IP.
	 * 
	 * @param ip is the IP component definition.
	 * @return the number of unique named components.
	 */
	public static int countDistinctNames(IPComponentDefinition ip) {
		
		// Get user params
		ArrayList params = getNonDefaultComponents(ip);
		
		// Map params to keys
		Map key_map = toKeyMap(params);
		
		// Build list
		ArrayList temp = new ArrayList();
		// Only valid page names are counted, each distinct name once. Map iteration order does not
		// affect the count.
		Iterator i = key_map.values().iterator();
		while (i.hasNext()) {
			GroupKey key = (GroupKey)i.next();
			if (!temp.contains(key.getName()) && key.isValid())
				temp.add(key.getName());
		}
		
		// Return number of groups
		return temp.size();
	}
	
	
	/**
	 * Creates a group item.
	 * 
	 * @param title is the display name of the group.
	 * @param id is the id of the item.
	 * @return the group item.
	 */
	public static ListEntry createGroupItem(String title, int id) {
		// The id is stored as the order. With "GROUP" as id and the id shown, the item displays as
		// "title (GROUP)".
		ListEntry item = new ListEntry(title, "GROUP"); 
		item.setOrder(id);
		return item;
	}
	
	
	/**
	 * Counts the number of unique groups.
	 * 
	 * @param ip is the IP component definition.
	 * @param componentName is the title of the component.
	 * @return the count of unique groups.
	 */
	public static int countGroups(IPComponentDefinition ip, String componentName) {
		
		// Get user params by name
		ArrayList params = getComponentsByName(ip, componentName);
	
		// Map params to keys
		Map key_map = toKeyMap(params);
		Collection keys = key_map.values();
		
		// Build list
		ArrayList temp = new ArrayList();
		// A null or empty group name counts as one group here. getGroupNames skips such names, so
		// its size can be one less than this count.
		Iterator i = keys.iterator();
		int num_groups = 0;
		while (i.hasNext()) {
			GroupKey key = (GroupKey)i.next();
			String name = key.getGroupName();
			if (!temp.contains(name)) {
				num_groups++;
				temp.add(name);
			}
		}
		
		// Return number of groups
		return num_groups;
	}
	

	/**
	 * Gets a list of group names by component name.
	 * 
	 * @param ip is the IP component definition.
	 * @param componentName is the title of the component.
	 * @return the list of unique group names.
	 */
	public static ArrayList getGroupNames(IPComponentDefinition ip, String componentName) {
		
		// Get user params by name
		ArrayList params = getComponentsByName(ip, componentName);
	
		// Map params to keys
		Map key_map = toKeyMap(params);
		Collection keys = key_map.values();
		
		// Build list
		ArrayList names = new ArrayList();
		Iterator i = keys.iterator();
		while (i.hasNext()) {
			GroupKey key = (GroupKey)i.next();
			// Invalid (empty) group names are skipped, and each valid name is added once.
			if (Strings.isValid(key.getGroupName()) && !names.contains(key.getGroupName()))
				names.add(key.getGroupName());
		}
		
		// Return group names
		return names;
	}
	
	
	/**
	 * Gets the minor version of a group item.
	 * 
	 * @param ip is the IP component definition.
	 * @param componentName is the title of the component.
	 * @param groupName is the title of the group.
	 * @return the minor version of the component item.
	 */
	public static int getMinorVersion(IPComponentDefinition ip, String componentName, String groupName) {
		
		// Get user params by name
		ArrayList list = getComponentsByNameAndGroup(ip, componentName, groupName);
	
		// Unable to find param?
		if (list.size() == 0) 
			return 0;
		
		// Return minor version
		UserParameter item = (UserParameter)list.get(0);
		// Only the first match is used. List items are never null, because a null parameter would
		// fail before being added, so getVersionOf returns a version here.
		return getVersionOf(item).getMinor();
	}

	
	/**
	 * Gets the title of the next page.
	 * 
	 * @param ip is the IP component definition or null for first.
	 * @return the title of the next page.
	 */
	public static String getNextPageTitle(IPComponentDefinition ip) {

		// First page?
		if (ip == null) 
			return "Page 1";
		
		// Get page names
		ArrayList page_names = getPageNames(ip);
		
		// Create title
		return String.format("Page %s", page_names.size() + 1);
	}
	
	
	/**
	 * Gets the names of the pages within a given IP.
	 * 
	 * @param ip is the IP components definition.
	 * @return a list of page names.
	 */
	public static ArrayList getPageNames(IPComponentDefinition ip) {
		
		// Get user params by name
		ArrayList params = GroupUtils.getNonDefaultComponents(ip);
	
		// Map params to keys
		Map key_map = GroupUtils.toKeyMap(params);
		Set set = key_map.entrySet();
		
		// Build list
		Map page_map = new HashMap();
		// The page slot is the major version minus one; order 20100 gives slot 1. Parameters with
		// the same major overwrite one another, so each slot keeps one name.
		Iterator i = set.iterator();
		while (i.hasNext()) {
			Map.Entry item = (Map.Entry)i.next();
			GroupKey key = (GroupKey)item.getValue();
			UserParameter param = (UserParameter)item.getKey();
			Version version = new Version(param.getOrder());
			if (version.isValid()) 
				page_map.put(version.getMajor() - 1, key.getName());
		}
		
		// Convert map to list
		i = page_map.entrySet().iterator();
		// The list has one entry per filled slot. Gaps in major numbers are not kept, so majors 1
		// and 3 give two entries.
		ArrayList list = new ArrayList();
		while (i.hasNext()) {
			Map.Entry item = (Map.Entry)i.next();
			list.add((String)item.getValue());
		}

		// Return page names
		return list;
	}
	
	/**
	 * Gets the page number given its title.
	 * 
	 * @param ip is the IP component definition.
	 * @param title is the title of the page.
	 * @return the corresponding page number.
	 */
	public static int getPageNumber(IPComponentDefinition ip, String title) {
		ArrayList pages = getPageNames(ip);
		int i = pages.indexOf(title);
		// Page numbers are 1-based. An unknown title gets the next new page number; with three
		// pages that is 4.
		return i > -1 ? i + 1 : pages.size() + 1;		
	}
}
