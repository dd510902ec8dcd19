/*
 * Callback run after each edit of an HSpinner's editor text.
 */
package ui.utils.swing.spinner;

public interface SpinnerTextListener {
	public void onTextChanged();
}
