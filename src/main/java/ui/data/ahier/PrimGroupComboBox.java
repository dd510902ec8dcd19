/*
 * A combo box whose popup shows the primitive group tree from PrimGroupHierarchy. It hides icons
 * and the root, opens branches down to primitive lists, and keeps a minimum width.
 */
package ui.data.ahier;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.combobox.TreeChooserPanel;

import java.awt.Dimension;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.tree.HTreeUtils;

class PrimGroupComboBox extends StrTreeComboBox {
	final PrimGroupHierarchy owner;
	
	PrimGroupComboBox(PrimGroupHierarchy owner, TreeModel model, HResource resource) {
		super(model, resource);
		this.owner = owner;
	}
	
	@Override
	protected void setupTree(JTree tree) {
		super.setupTree(tree);
		// With the root hidden, root handles let the top-level entries be opened. expandAll with
		// ExpandFilter then opens every branch except those whose children are primitive types.
		tree.setShowsRootHandles(true);
		tree.setRootVisible(false);
		HTreeUtils.expandAll(tree, new ExpandFilter(this));
	}
	
	public TreeCellRenderer getCellRenderer() {
		 return new NoIconTreeCellRenderer(this);
	}
	
	@Override
	public PopupPanel createPopupComponent() {
		TreeChooserPanel p = (TreeChooserPanel) super.createPopupComponent();
		// Limits the popup to 12 visible rows; the cast assumes the superclass popup is a
		// TreeChooserPanel.
		p.setMaximumRowCount(12);
        return p;
	}
	
	public Dimension getPreferredSize() {
		Dimension sz = super.getPreferredSize();
		// The width is at least 120 scaled by SwingUtils.scaleSize, however short the entries are.
		sz.width = Math.max(SwingUtils.scaleSize(120f), sz.width);
		return sz;
	}

}
