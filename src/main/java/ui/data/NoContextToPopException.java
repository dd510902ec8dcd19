/*
 * Checked exception raised when a context pop finds none active.
 */
package ui.data;

public class NoContextToPopException extends TclCommandRunningException {
   NoContextToPopException() { super("no context to pop"); }
};
