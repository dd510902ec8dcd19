/*
 * Rewrites the text field so that each character isAllowedChar reports true for becomes the
 * placeholder ('X' when xPlaceholder is set, else '0'); all other characters are kept.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaceholderAction implements ActionListener {

	final ProbeValuePanel probePanel;

	PlaceholderAction(ProbeValuePanel probePanel) {
		this.probePanel = probePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String data = probePanel.textField.getText();
		StringBuilder sb = new StringBuilder();
		
		// replace every invalid digit with the placeholder character
		for (char c : data.toCharArray()) {
			// '_' separators are copied before the character test, so they are never replaced.
			if (c == '_')
				sb.append(c);
			else if (probePanel.isAllowedChar(c)) {
				if (probePanel.xPlaceholder)
					sb.append('X');
				else
					sb.append('0');
			} else
				sb.append(c);
		}
	
		
		probePanel.textField.setText(sb.toString());
	}
}
