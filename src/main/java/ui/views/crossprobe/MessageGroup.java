/*
 * Tree node grouping one owner's messages: ResultNode supplies the caption from the name, while
 * the group type and owner name are fixed at construction.
 */
package ui.views.crossprobe;

/**
 * Group node of the messages of one owner (Tcl commands, an IP or a run), captioned with the
 * group name.
 */
public class MessageGroup extends ResultNode {

	private final GroupType groupType;

	/** The name of the owner whose messages this group holds. */
	private final String ownerName;

	public MessageGroup(String name, GroupType groupType, String ownerName) {
		super(name);
		this.groupType = groupType;
		this.ownerName = ownerName;
	}

	public GroupType getGroupType() {
		return groupType;
	}
}
