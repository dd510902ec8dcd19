/*
 * Keeps the owner's document listener attached to whichever Document the editor currently holds.
 * On each property change it unhooks the listener from the old value and hooks it onto the new
 * one.
 */
package ui.views.codeview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.Document;

class DocumentListenerSwapper implements PropertyChangeListener {
	final SourceFile owner;

	DocumentListenerSwapper(SourceFile sourceFile) {
		this.owner = sourceFile;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The instanceof checks skip null and non-Document values, for example when there is no
		// previous document.
		Object oldDoc = evt.getOldValue();
		if (oldDoc instanceof Document) {
			((Document) oldDoc).removeDocumentListener(this.owner.documentListener);
		}
		Object newDoc = evt.getNewValue();
		if (newDoc instanceof Document) {
			((Document) newDoc).addDocumentListener(this.owner.documentListener);
		}
	}
}
