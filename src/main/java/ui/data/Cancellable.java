/*
 * Interface for work that a caller can ask to stop through cancel().
 */
package ui.data;

public interface Cancellable {
	 public void cancel();
}
