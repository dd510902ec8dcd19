/*
 * Contract for a group of tabs that reports whether it is empty and can be cleaned up.
 */
package ui.utils.swing.tabs;

public interface TabCollection {
	
	public boolean isEmpty();
	
	public void cleanup();
}
