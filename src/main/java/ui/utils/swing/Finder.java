/*
 * Callback interface whose implementers run a search when find is called.
 */
package ui.utils.swing;

public interface Finder {
  void find();

}
