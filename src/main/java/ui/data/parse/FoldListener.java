/*
 * Receives fold events for the file name it was registered under in DataModel.
 */
package ui.data.parse;

public interface FoldListener {
	void onFoldEvent(FoldEvent foldEvent);
}
