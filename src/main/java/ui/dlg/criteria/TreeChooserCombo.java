package ui.dlg.criteria;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.combobox.TreeChooserPanel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.tree.HTreeUtils;

class TreeChooserCombo extends StrTreeComboBox
{
	TreeChooserCombo(HierarchyFilter theOwner, TreeModel tModel, HResource openIcon ) {
		super( tModel, openIcon);
		owner = theOwner;
	}

	@Override
	protected void setupTree(JTree tree)
	{
		super.setupTree(tree);
		tree.setShowsRootHandles(true);
		// The root is hidden but its handles are shown, so the top-level parts appear as the
		// visible roots.
		tree.setRootVisible( false);
		HTreeUtils.expandAll( tree, new ReportLauncher(this));
	}

	public TreeCellRenderer getCellRenderer()
	{
		TreeCellRenderer renderer = new NoIconTreeCellRenderer( this);
		return renderer;
	}
	
	/**
	 * Override this to get a shorter popup menu.
	 */
	@Override
	public PopupPanel createPopupComponent()
	{
		TreeChooserPanel popup = (TreeChooserPanel)super.createPopupComponent();
		// Caps the popup at 12 visible rows.
		popup.setMaximumRowCount(12);
		return popup;
	}
	
	/**
	 * Keep the combo at least 300 scaled pixels wide.
	 */
	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		dim.width = Math.max(SwingUtils.scaleSize(300.0F), dim.width);
		return dim;
	}

	/**
	 * Show the full dotted path of the selected node, abbreviated from the left to fit.
	 */
	@Override
	protected String convertElementToString(Object o)
	{
		// if it's a TreePath, build parent nodes and return full path
		if (o instanceof TreePath) {
			Object lastObj = ((TreePath)o).getLastPathComponent();
			if (lastObj instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)lastObj;
				Object childNode = null;
				StringBuilder sb = new StringBuilder();
				sb.append(selectedNode.toString());
				// prepend parent's name until we reach child above the root
				// i.e. don't put root name into tree name when hierarchical.
				while ((childNode = selectedNode.getParent()) != null && childNode != owner.rootNode)
				{
					sb.insert(0, childNode.toString() + ".");
					selectedNode = (DefaultMutableTreeNode)childNode;
				}
				
				Insets border = null;
				if (getBorder() != null) {
					border = getBorder().getBorderInsets(this);
				}
				
				String fullTypeString = sb.toString();

				// Available text width is the combo width minus the popup button and 2 pixels, and
				// minus the border insets when there is a border.
				int maxWidth = getWidth() - getPopupButton().getWidth() - 2;
				
				// shorten string, starting from left
				if (border != null) {
					maxWidth -= border.left + border.right;
				}
				else {
					border = new Insets(0, 0, 0, 0);
				}
					
				String abbrev = Strings.getAbbreviatedString(getFontMetrics(getFont()),
															 fullTypeString,
															 new Rectangle(maxWidth, getHeight()),
															 border,
															 ElideStyle.LEFT);
				
				if (fullTypeString.equals(abbrev)) {
					return fullTypeString;
				}

				return abbrev;
			}
			return lastObj.toString();
		}
		return super.convertElementToString(o);
	}
	
	final HierarchyFilter owner;
}
