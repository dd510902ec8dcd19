/*
 * Declares one refresh operation for implementing constraint views.
 */
package ui.views.xdc2;

public interface ConstraintsView {

  void refresh();

}
