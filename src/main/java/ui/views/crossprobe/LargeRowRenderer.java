/*
 * Renders a tree row as an icon next to a single-line HTML message pane, using each node's tooltip
 * form of the text so that newlines are flattened. Unlike the wrapping renderer, it gives the pane
 * an unbounded width and a fixed row height, and it does not track the tree's visible width.
 */
package ui.views.crossprobe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.ColorUIResource;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.textfield.EditorPane;

class LargeRowRenderer extends BaseTreeRenderer {

	private HtmlMessagePane flatPane;
	/**
	 * Fixed row height: the Synthetica tree row height, or else a one-line label height plus the
	 * vertical inset and 2 pixels.
	 */
	public static final int rowHeight = HLookAndFeel.isSyntheticaLNF() ? SyntheticaBorders.getTreeRowHeight() :
			new JLabel("XXX").getPreferredSize().height + verticalInset + 2; // 2px padding



	public LargeRowRenderer(HyperlinkListener listener) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		iconLabel = createIconLabel((HResource)null);
		add(iconLabel);
		add(Box.createHorizontalStrut(gap));

		flatPane = new HtmlMessagePane("", (HResource)null);
		flatPane.addHyperlinkListener(listener);
		add(flatPane);
	}


	@Override
	public EditorPane getPane() {
		return flatPane;
	}


	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
		setEnabled(tree.isEnabled());

		// An unbounded width keeps the text on one line at the fixed row height.
		flatPane.setSize(new Dimension(Integer.MAX_VALUE, rowHeight));
		flatPane.setBackground(tree.getBackground());
		flatPane.applyTheme(sel);
		flatPane.setEmphasized(hasFocus);

		if (value instanceof ResultNode) {
			ResultNode item = (ResultNode)value;
			// The selection flag again chooses print format, and isToolTip true selects the
			// single-line form of the text.
			String html = item.toHtml(sel, true);
			flatPane.setText(html);

			ImageIcon icon = getIcon(value, expanded, item.getDisplaySeverity());
			// A null icon keeps the previous one.
			if (icon != null) {
				iconLabel.setIcon(icon);
			}
		}
		else {
			flatPane.setText(stringValue);
		}

		setIconSize(flatPane.getPreferredSize().height);
		return this;
	}


	@Override
	public int getIndentWidth() {
		return iconLabel.getWidth() + gap;
	}


	@Override
	public void setBackground(Color bg) {
		// UI-resource colours are dropped so the panel takes its parent's background.
		if (bg instanceof ColorUIResource) {
			bg = null;
		}
		super.setBackground(bg);
	}
}
