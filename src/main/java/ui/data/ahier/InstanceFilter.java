/*
 * A predicate on AHInstance objects, which Cellview.filteredIterator takes as its argument.
 */
package ui.data.ahier;

public interface InstanceFilter {
  public boolean accept(AHInstance inst);
}
