/*
 * Callback with one method, selectionChanged, for telling a listener that a selection has changed.
 */
package ui.dlg.addsource;

public interface SelectionListener {

  void selectionChanged();
}
