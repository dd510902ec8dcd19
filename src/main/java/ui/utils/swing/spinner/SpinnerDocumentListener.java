/*
 * On any edit of the spinner's text, commits the text to the model and then calls every registered
 * SpinnerTextListener. The commit target is held through a weak reference.
 */
package ui.utils.swing.spinner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SpinnerDocumentListener implements DocumentListener {
	
	final HSpinner spinner;
	private WeakReference spinnerRef;
	
	SpinnerDocumentListener(HSpinner spinner, HSpinner dec) {
		this.spinner = spinner;
		spinnerRef = new WeakReference(dec);
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) { notifyChange(e); }
	@Override
	public void removeUpdate(DocumentEvent e) { notifyChange(e); }
	@Override
	public void changedUpdate(DocumentEvent e) { notifyChange(e); }
	
	private void notifyChange(DocumentEvent e) {
		HSpinner dth = (HSpinner) spinnerRef.get();
		if (dth != null) {
			try {
				// blockSelected is on during commitEdit so SpinnerChangeListener does not select
				// the text the user is typing; unparsable text makes commitEdit throw, and the
				// exception is ignored.
				dth.blockSelection(true);
				dth.commitEdit();
				dth.blockSelection(false);
			} catch(Exception ex) {
			}
		}
		// Text listeners run for every edit, whether or not the commit succeeded.
		for (SpinnerTextListener l : (ArrayList<SpinnerTextListener>) spinner.textValueListeners) {
			l.onTextChanged();
		}
	}
}
