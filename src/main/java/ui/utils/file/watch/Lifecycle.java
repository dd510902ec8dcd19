/*
 * Start and stop operations; Watcher extends this contract.
 */
package ui.utils.file.watch;

public interface Lifecycle {
	void start();

	void stop();
}
