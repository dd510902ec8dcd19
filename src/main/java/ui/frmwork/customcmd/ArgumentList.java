/*
 * Holds an ordered list of CommandArgument objects and supports copying, element-by-element
 * comparison, lookup by name and removal. The list is a raw ArrayList, so methods cast its
 * elements to CommandArgument as they read them.
 */
package ui.frmwork.customcmd;

import java.util.ArrayList;
import java.util.Collection;

public class ArgumentList {

	// Fields
	private ArrayList args;

	// Constructors
	public ArgumentList() {
		args = new ArrayList();
	}

	/**
	 * Makes a deep copy: each argument is rebuilt with the CommandArgument copy constructor, so
	 * later edits to either list's arguments do not show in the other.
	 */
	public ArgumentList(ArgumentList other) {
		args = new ArrayList();
		ArrayList otherList = other.getArgList();
		for (CommandArgument arg : (ArrayList<CommandArgument>) otherList) {
			args.add(new CommandArgument(arg));
		}
	}

	// Test for equality
	public boolean sameArgs(ArgumentList rhs) {
		boolean result = true;
		// Sizes must match before elements are compared, and order counts: [a, b] and [b, a] are
		// not the same.
		result = (rhs.size() == args.size());
		if (result) {
			int index = 0;
			for (CommandArgument arg : (ArrayList<CommandArgument>) args) {
				result = arg.equals(rhs.getArg(index));
				if (!result) {
					break;
				}
				index++;
			}
		}
		return result;
	}

	// Returns null if no match is found
	public CommandArgument findArg(String key) {
		// Returns the first argument with that name, so a later duplicate name is never found
		// here.
		for (CommandArgument arg : (Collection<CommandArgument>) getArgCollection()) {
			if (arg.getName().equals(key)) {
				return arg;
			}
		}
		return null;
	}

	// Accessors
	public ArrayList getArgList() {
		// Returns the backing list itself, so changes made through it change this ArgumentList.
		return args;
	}

	public Collection getArgCollection() {
		return args;
	}

	public int size() {
		return args.size();
	}

	public CommandArgument getArg(int index) {
		return (CommandArgument) args.get(index);
	}

	// Mutators
	public void addAllArgs(ArgumentList otherList) {
		// Adds the other list's argument objects themselves, not copies, so both lists then share
		// them.
		args.addAll(otherList.getArgCollection());
	}

	public void clear() {
		args.clear();
	}

	public void remove(int index) {
		args.remove(index);
	}

	/**
	 * An unknown key does nothing, because findArg returns null and removeArg skips null.
	 */
	public void remove(String key) {
		CommandArgument toDelete = findArg(key);
		removeArg(toDelete);
	}

	public void removeArg(CommandArgument arg) {
        if (arg != null) {
            // ArrayList.remove uses equals, so this removes the first argument equal in all four
            // fields, not necessarily this same instance.
            args.remove(arg);
        }
	}

	public void addArg(CommandArgument arg) {
		args.add(arg);

	}
}
