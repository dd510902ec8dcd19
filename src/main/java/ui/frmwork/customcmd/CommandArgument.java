/*
 * Describes one command argument as a name, comment, default value and optional flag. Equality and
 * hashing are by value, which lets ArgumentList compare two lists element by element.
 */
package ui.frmwork.customcmd;

public class CommandArgument {

	// Fields
	public static final int NAME = 0;
	public static final int COMMENT = 1;
	public static final int DEFAULT = 2;
	public static final int OPTIONAL = 3;
	private String name;
	private String comment;
	private String defaultValue;
	private boolean optional;

	// Constructors
	public CommandArgument(String _name) {
		// Comment and default start as empty strings rather than null, so equals and hashCode can
		// read them on a new argument.
		name = _name;
		comment = "";
		defaultValue = "";
		optional = false;
	}

	/**
	 * Copies field by field; the strings are immutable, so the copy can be changed without
	 * touching the source.
	 */
	public CommandArgument(CommandArgument other) {
		name = other.getName();
		comment = other.getComment();
		defaultValue = other.getDefault();
		optional = other.getOptional();
	}

	// Methods
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (!(o instanceof CommandArgument))
			return false;
		CommandArgument other = (CommandArgument) o;
		// All four fields must match: two arguments named "x" whose defaults are "1" and "2" are
		// not equal.
		return getName().equals(other.getName()) && getComment().equals(other.getComment()) && getDefault().equals(other.getDefault()) && getOptional() == other.getOptional();
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, with seed 17 and multiplier 31, so
		// equal arguments get equal hashes.
		int hash = 17;
		hash = 31 * hash + getName().hashCode();
		hash = 31 * hash + getComment().hashCode();
		hash = 31 * hash + getDefault().hashCode();
		// The flag contributes 1 when optional and 0 otherwise.
		hash = 31 * hash + (getOptional() ? 1 : 0);
		return hash;
	}

	// Accessors and mutators
	public String getName() {
		return name;
	}

	public void setName(String _name) {
		name = _name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String _comment) {
		comment = _comment;
	}

	public String getDefault() {
		return defaultValue;
	}

	public void setDefault(String _default) {
		defaultValue = _default;
	}

	public boolean getOptional() {
		return optional;
	}

	public void setOptional(boolean _optional) {
		optional = _optional;
	}
}
