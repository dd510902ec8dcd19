/*
 * Checked exception with a description, defaulting to a fixed running-command message.
 */
package ui.data;

public class TclCommandRunningException extends Exception {
   TclCommandRunningException() { this("tcl command is running"); }
   TclCommandRunningException(String description) { super (description); }
};
