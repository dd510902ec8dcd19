/*
 * Reacts to each key release in the path field. It marks the owner as edited by the user, then
 * either expands a leading tilde or an environment-variable reference, or canonicalizes an
 * existing directory typed with a trailing separator.
 */
package ui.dlg.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.utils.file.HFileUtils;

class PathKeyListener extends KeyAdapter {

    final FileChooserField owner;

    PathKeyListener(final FileChooserField owner) {
    	this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent event) {
    	// Setting this flag lets acceptInput validate the path later, on focus loss or Enter.
    	owner.userEdited = true;
		String text = owner.textField.getText().trim();
		if (text.isEmpty()) {
			return;
		}
		if (text.startsWith("~")) {
			SwingUtilities.invokeLater(() -> {
				// Only a bare tilde or a tilde plus one character, such as "~/", is expanded;
				// longer text such as "~/docs" is left as typed.
				if (text.length() > 2) {
					return;
				}
		        owner.textField.setText(PreviewSetup.expandTilde(text));
		        owner.refreshField();
		        owner.textField.setCaretPosition(owner.textField.getDocument().getLength());
			});
		} else if (text.contains("$") && text.length() > 1) {
			SwingUtilities.invokeLater(() -> {
				final String value = PreviewSetup.expandEnvVar(text);
				if (value != null) {
			        owner.textField.setText(value);
			        owner.refreshField();
			        owner.textField.setCaretPosition(owner.textField.getDocument().getLength());
				}
			});
		} else if (HFileUtils.doesEndWithFileSeparator(text) && text.length() > 1) {
	        final File f = new File(text);
	    	if (f.isDirectory()) {
		    	final String value = HFileUtils.getCanonicalPath(f, true);
		    	// Writes only when canonicalizing changes the text, so the caret is not reset on
		    	// every key release.
		    	if (!value.equals(text)) {
					SwingUtilities.invokeLater(() -> {
				    	owner.textField.setText(value);
				        owner.refreshField();
				        owner.textField.setCaretPosition(owner.textField.getDocument().getLength());
					});
		    	}
		    }
		}
    }

}
