/*
 * A named report item with a display caption; SsnResult reuses its name as the caption.
 */
package ui.data.ssn;

public interface SsnItem {
   String getName();
   String getCaption();
}
