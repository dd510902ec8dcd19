/*
 * Don't Save handler: empties and nulls both selection sets before closing with onOK, so the
 * dialog's getters then return null instead of a set.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DontSaveListener2 implements ActionListener {
 	
 	final SourceSaveDialog dialog;

 	DontSaveListener2(SourceSaveDialog dialog) {
		this.dialog= dialog;
 		}

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
		dialog.selectedDesigns.clear();
		dialog.selectedDesigns = null;
		dialog.deselectedDesigns.clear();
		dialog.deselectedDesigns = null;
    	dialog.onOK();
 		}
 }
