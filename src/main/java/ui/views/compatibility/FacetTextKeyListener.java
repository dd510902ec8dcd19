/*
 * Keeps FacetTextField2.modified in step with whether the text differs from its last committed
 * text. Once they match again, the default border is restored.
 */
package ui.views.compatibility;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.SwingUtilities;

class FacetTextKeyListener extends KeyAdapter {
	
	final FacetTextField2 facetField;

	FacetTextKeyListener(FacetTextField2 owner) {
		this.facetField = owner;
	}
	
	public void keyTyped(KeyEvent e) {
		// Run after the typed character has been inserted into the document.
		SwingUtilities.invokeLater(() -> {
		boolean wasModified = facetField.modified;
		
		facetField.modified = !facetField.getText().contentEquals(facetField.currentText);
		if (wasModified != facetField.modified) {
		}
		// Only matching text clears the border. Differing text keeps any red border left by focus
		// loss.
		if(facetField.modified == false) {
			facetField.setTextFieldBorder(FacetTextField2.defaultBorder);
		}
		});
	}
	
}
