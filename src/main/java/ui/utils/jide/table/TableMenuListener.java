/*
 * Callbacks around table menu actions, given text and column, plus auto resizing.
 */
package ui.utils.jide.table;

public interface TableMenuListener {

	public void beforeMenuAction(String text, int column);

	public void afterMenuAction(String text, int column);

	public void autoResized();
}
