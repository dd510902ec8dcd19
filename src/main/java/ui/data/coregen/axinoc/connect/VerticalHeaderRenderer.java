/*
 * Draws column header text rotated by using VerticalLabelUI, with the text at the top. The label
 * is non-opaque, so the header background shows through.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.plaf.xerto.VerticalLabelUI;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class VerticalHeaderRenderer extends DefaultTableCellRenderer {
	final ConnectivityTablePanel owner;

	public VerticalHeaderRenderer(ConnectivityTablePanel owner) {
		super();
		
		this.owner = owner;
		setVerticalAlignment(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.TOP);
		
		// The UI is replaced after the alignment settings. setOpaque(false) comes after setUI.
		setUI(new VerticalLabelUI(false)); 
		setOpaque(false);
	}
}
