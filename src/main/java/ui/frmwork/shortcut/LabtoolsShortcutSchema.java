/*
 * Declares a schema that is built exactly as its parent PAShortcutSchema builds, adding nothing of
 * its own.
 */
package ui.frmwork.shortcut;

/**
 * Shortcut schema of the standalone lab tools: the application's schema, which leaves out the
 * design commands in that mode.
 */
public class LabtoolsShortcutSchema extends PAShortcutSchema {

	public LabtoolsShortcutSchema() {
		super();
	}
}
