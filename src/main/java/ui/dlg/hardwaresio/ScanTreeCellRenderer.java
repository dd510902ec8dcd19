package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.textfield.HtmlPane;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Renders scan and sweep nodes as their name in one shared HtmlPane and leaves any other node,
 * such as the root label, to the base renderer component. The base call runs first on every row,
 * so selection and focus state are set before the node type is checked.
 */
public class ScanTreeCellRenderer extends TreeCellRendererBase {

	/**
	 * One pane is reused for every scan and sweep row and its text is overwritten on each call;
	 * this works because JTree paints each returned component before it asks for the next.
	 */
	private final HtmlPane label = new HtmlPane("", (HResource) null);
	final ScanTreePanel owner;

	public ScanTreeCellRenderer(ScanTreePanel owner) {
		super();
		this.owner = owner;
	}

	/*
	 * Scans and sweeps are rendered by the shared label with their name; other nodes by this renderer.
	 */
	@Override
	public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus)  {

		super.getTreeCellRendererComponent(tree, value, sel,
				expanded, leaf, row,
				hasFocus);	
		// Clears any icon left from the previous row, since the same renderer instance serves
		// every row.
		setIcon(null);

		DefaultMutableTreeNode node = ((DefaultMutableTreeNode)value);
		if (node.getUserObject() instanceof HwSioScan) {
			setIcon(HIcon.HARDWARE_SIO_SCAN.getSmallIcon());
			HwSioScan ntobj = (HwSioScan)node.getUserObject();
			label.setText(ntobj.getName());
			return label;
		} else if (node.getUserObject() instanceof Group) {
			setIcon(HIcon.HARDWARE_SIO_SWEEP.getSmallIcon());
			Group ntobj = (Group)node.getUserObject();
			label.setText(ntobj.getName());
			return label;
		} else {
			return this;
		}
	}
}
