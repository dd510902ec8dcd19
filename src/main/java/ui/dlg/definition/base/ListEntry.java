package ui.dlg.definition.base;

import ui.data.coregen.UserParameter;

/**
 * A generic list item for displaying text and storing
 * an id or command. In addition, items can be grouped through 
 * the order value.
 */
public class ListEntry
{
	// Private fields
	private final String displayName;
	private final String id;
	private final boolean showId;
	private int order;
	
	
	/**
	 * Creates a list item that displays an id.
	 * 
	 * @param displayName is the displayName of the ListItem
	 * @param id is the id of the item.
	 */
	public ListEntry(String displayName, String id) {
		// By default the id is shown in toString.
		this(displayName, id, true);
	}

	
	/**
	 * Creates a list item.
	 * 
	 * @param displayName is the displayName of the ListItem
	 * @param id is the id of the item.
	 * @param showId is a flag that determines whether to show id.
	 */
	public ListEntry(String displayName, String id, boolean showId) {
		// Assign
		this.displayName = displayName;
		this.id = id;
		this.showId = showId;		
	}
	
	
	/**
	 * Creates a list item from a user parameter.
	 * 
	 * @param up is the user parameter.
	 * @param showId is a flag that determines whether to show id.
	 */
	public ListEntry(UserParameter up, boolean showId) {
		// Get displayName and id
		String displayName;
		String id;
		// A null parameter gives an empty display name and id, and order 0.
		if (up == null) {
			displayName = "";
			id = "";			
		}
		else {
			displayName = up.getDisplayName();
			id = up.getName();
		}
		// A missing or empty display name falls back to the id.
		if (displayName == null || displayName.isEmpty())
			displayName = id;
		
		// Assign
		this.displayName = displayName;
		this.id = id;
		// The order set below is the minor part of the parameter's encoded order; 10203 gives 2.
		this.showId = showId;
		
		// Assign order
		setOrder(new Version(up != null ? up.getOrder() : 0).getMinor());
	}
	
	
	/**
	 * Gets the displayName of the item.
	 * 
	 * @return the displayName of the item.
	 */
	public String getDisplayName() {
		return displayName;
	}

	
	/**
	 * Gets the id of the item.
	 * 
	 * @return the id of the item.
	 */
	public String getID() {
		return id;
	}
	
	
	/**
	 * Gets the string representation of the item.
	 * 
	 * @return the text associated with the item.
	 */
	public String toString()  {
		// With the id shown, the text reads as "displayName (id)".
		if (showId)
			return String.format("%s (%s)", displayName, id);
		else
			return String.format("%s", displayName);
	}

	
	/**
	 * Determines whether the item is valid.
	 * 
	 * @return true if it has a displayName and id.
	 */
	public boolean isValid() {
		// Both the display name and the id must be non-null and non-empty.
		return displayName != null && !displayName.isEmpty() && id != null && !id.isEmpty();
	}
	

	/**
	 * Gets the order of the item.
	 * 
	 * @return the order.
	 */
	public int getOrder() {
		return order;
	}
	
	
	/**
	 * Sets the order of the item.
	 * 
	 * @param order is the order.
	 */
	public void setOrder(int order) {
		this.order = order;
	}
}
