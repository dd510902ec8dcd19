/*
 * Keeps an ordered list of CommandInfo items that can be looked up or removed by display name or
 * by command name.
 */
package ui.frmwork.customcmd;

import java.util.ArrayList;
import java.util.Collection;

public class CustomCommandItemList {

	// Fields
	private ArrayList items;

	// Constructors
	public CustomCommandItemList() {
		items = new ArrayList();
	}

	// Methods
	// Returns null if no match is found
	public CommandInfo findItem(String key, boolean isKeyDisplay) {
		// The flag picks the display name or the command name, and the first match wins.
		for (CommandInfo item : (Collection<CommandInfo>) getItems()) {
			if ( isKeyDisplay) {
				if (item.getDisplayName().equals(key)) {
					return item;
				}
			}
			else {
				if (item.getCommandName().equals(key)) {
					return item;
				}
			}
		}
		return null;
	}

	// Accessors
	public Collection getItems() {
		// Returns the backing list itself, not a copy.
		return items;
	}

	// Mutators
	public void clear() {
		items.clear();
	}

	public void removeItemByName(String commandName, boolean isKeyDisplayName) {
		CommandInfo toDelete = findItem(commandName, isKeyDisplayName);
		removeItem(toDelete);
	}

	public void removeItem(CommandInfo item) {
        if (item != null) {
            // CommandInfo does not override equals, so this removes that exact instance.
            items.remove(item);
        }
	}

	public void add(CommandInfo item) {
		items.add(item);
	}

}
