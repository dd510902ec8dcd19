/*
 * Shared base for the cross-probe tree renderers: a horizontal panel holding an icon label and an
 * HTML pane that a subclass supplies through getPane. Subclasses create iconLabel with
 * createIconLabel in their constructor. On each render they call getIcon to pick the small icon
 * for the node and setIconSize to cap the label height to the text height. The static borders and
 * vertical inset are computed once, when the class loads, from the look and feel and UI defaults
 * in effect at that moment.
 */
package ui.views.crossprobe;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.EditorPane;

/**
 * Base for tree cell renderers that show a severity icon next to a message pane.
 */
abstract class BaseTreeRenderer extends JPanel implements TreeCellRenderer {

	/**
	 * Must be set by the subclass constructor, because setIconSize and the subclasses' indent and
	 * size methods dereference it.
	 */
	protected JLabel iconLabel;
	/**
	 * Horizontal pixels between icon and text; it is also part of the indent width that subclasses
	 * report.
	 */
	protected int gap = 4;
	/**
	 * Extra height added to each row: the look-and-feel row inset under Synthetica, and 2 pixels
	 * otherwise.
	 */
	protected static final int verticalInset = HLookAndFeel.isSyntheticaLNF() ? HLookAndFeel.ROWHEIGHT_INSET : 2;

	/**
	 * Border drawn around the focused cell: a line in the tree's selection border colour around an
	 * empty inner border.
	 */
	protected static final Border selectedBorder = BorderFactory.createCompoundBorder(
			SwingUtils.createLineBorder(UIManager.getColor("Tree.selectionBorderColor")), SwingUtils.createEmptyBorder());
	/**
	 * One-pixel empty border used for cells without focus.
	 */
	protected static final Border emptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);


	/**
	 * Top alignment keeps the icon level with the first line of text when the message spans
	 * several lines.
	 */
	protected JLabel createIconLabel(HResource icon) {
		JLabel iconLabel = new HLabel(icon);
		iconLabel.setVerticalAlignment(SwingConstants.TOP);
		return iconLabel;
	}

	/**
	 * Caps the icon label's height at the message height, shifted by the difference between one
	 * text line and the large icon size, and never below the large icon size. Example: message
	 * height 48, one-line label height 16 and large size 32 give 48 - (16 - 32) = 64. The width is
	 * the larger of 32 and the label's preferred width.
	 */
	protected void setIconSize(int messageHeight) {
		int largeSize = HIcon.getLargeSize();
		// A throwaway one-character label measures the height of a single text line.
		HLabel l = new HLabel("X", null);
		int rulerHeight = l.getPreferredSize().height;
		messageHeight -= (rulerHeight - largeSize);

		int imageHeight = Math.max(largeSize, messageHeight);
		int imageWidth = Math.max(largeSize, iconLabel.getPreferredSize().width);

		iconLabel.setMaximumSize(new Dimension(imageWidth, imageHeight));
	}

	public abstract EditorPane getPane();


	public abstract int getIndentWidth();


	/**
	 * Chooses the icon by node type first, then by severity; the expanded flag is not used.
	 * Returns null when no case matches, and both renderers then keep the label's previous icon.
	 */
	protected ImageIcon getIcon(Object value, boolean expanded, MessageSeverity severity) {
		HIcon icon = null;
		if (value instanceof OmittedNode) {
			icon = HIcon.WARNING_OPTIONS;
		}
		else if (value instanceof MessageHolder) {
			boolean hide = ((MessageHolder)value).isHidden();
			boolean unmod = ((MessageHolder)value).isUnmodified();
			if (severity == MessageSeverity.error) {
				// Hidden and modified (isUnmodified false) is tested first, then hidden alone,
				// then modified alone, else the plain icon; every severity below uses the same
				// order.
				icon = hide && !unmod ? HIcon.HIDE_MODIFIED_ERRORS : hide ? HIcon.HIDE_ERRORS : !unmod ? HIcon.MODIFIED_ERROR
						: HIcon.ERROR;
			}
			else if (severity == MessageSeverity.critical_warning) {
				icon = hide && !unmod ? HIcon.HIDE_MODIFIED_CRITICAL_WARNINGS
						: hide ? HIcon.HIDE_CRITICAL_WARNINGS : !unmod ? HIcon.MODIFIED_CRITICAL_WARNING : HIcon.CRITICAL_WARNING;
			}
			else if (severity == MessageSeverity.warning) {
				icon = hide && !unmod ? HIcon.HIDE_MODIFIED_WARNINGS
						: hide ? HIcon.HIDE_WARNINGS : !unmod ? HIcon.MODIFIED_WARNING : HIcon.WARNING;
			}
			else if (severity == MessageSeverity.info) {
				icon = hide && !unmod ? HIcon.HIDE_MODIFIED_INFO
						: hide ? HIcon.HIDE_INFO : !unmod ? HIcon.MODIFIED_INFO : HIcon.INFORMATION;
			}
			else if (severity == MessageSeverity.advisory) {
				icon = hide && !unmod ? HIcon.HIDE_MODIFIED_ADVISORY
						: hide ? HIcon.HIDE_ADVISORY : !unmod ? HIcon.MODIFIED_ADVISORY : HIcon.ADVISORY;
			}
			else if (severity == MessageSeverity.status) {
				icon = hide && !unmod ? HIcon.HIDE_MODIFIED_STATUS
						: hide ? HIcon.HIDE_STATUS : !unmod ? HIcon.MODIFIED_STATUS : HIcon.STATUS;
			}
		}
		else if (value instanceof MessageGroup && ((MessageGroup)value).getGroupType() == GroupType.IP) {
			if (severity == MessageSeverity.error) {
				icon = HIcon.ERROR;
			}
			else if (severity == MessageSeverity.critical_warning) {
				icon = HIcon.CRITICAL_WARNING;
			}
			else if (severity == MessageSeverity.warning) {
				icon = HIcon.WARNING;
			}
			else if (severity == MessageSeverity.info) {
				icon = HIcon.INFORMATION;
			}
			else if (severity == MessageSeverity.advisory) {
				icon = HIcon.ADVISORY;
			}
			else if (severity == MessageSeverity.status) {
				icon = HIcon.STATUS;
			}
		}
		else  if (value instanceof MessageGroup || value instanceof ModuleGroup || value instanceof FileNode ||
				value instanceof GroupNode || value instanceof ContainerNode) {
			if (severity == MessageSeverity.error) {
				icon = HIcon.PROGRAM_GROUP_ERROR_OPEN;
			}
			else if (severity == MessageSeverity.critical_warning) {
				icon = HIcon.PROGRAM_GROUP_CRITICAL_WARNING_OPEN;
			}
			else if (severity == MessageSeverity.warning) {
				icon = HIcon.PROGRAM_GROUP_WARNING_OPEN;
			}
			else {
				icon = HIcon.OPENED_FOLDER;
			}
		}

		return icon != null ? icon.getSmallIcon() : null;
	}

}
