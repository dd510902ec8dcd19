/*
 * Declares a single callback for reporting that something has changed.
 */
package ui.data.coregen.psconfig;

public interface ChangeNotifier {
	
	public void notifyChanged();
}
