/*
 * Enum of the owner kinds a message group can have; MessageGroup.getGroupType returns one of them.
 */
package ui.views.crossprobe;

/**
 * Owner kind of a message group: Tcl commands, an IP, or any other owner such as a run.
 */
public enum GroupType {
   TCL,
   IP,
   OTHER
}
