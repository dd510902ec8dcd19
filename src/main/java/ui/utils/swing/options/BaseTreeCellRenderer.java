package ui.utils.swing.options;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingConstants;

import ui.icon.HIcon;
import ui.utils.TriState;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Renders check tree rows with a tri-state check icon beside the node icon.
 */
public class BaseTreeCellRenderer extends TreeCellRendererBase {
  /**
   * These icons are built once, when the class loads, in the pressed variant used by the check
   * tree.
   */
  public static final Icon checkedIcon = IconUtils.getTriStateIcon(TriState.True, false, false, true);
  public static final Icon uncheckedIcon = IconUtils.getTriStateIcon(TriState.False, false, false, true);
  public static final Icon partialIcon = IconUtils.getTriStateIcon(TriState.Partial, false, false, true);

  /**
   * {@inheritDoc}
   */
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
	// The base call sets colours and state first. Text and icon are then replaced; a null value
	// shows no text.
	super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
	setText((value != null) ? value.toString() : null);
	setHorizontalAlignment(SwingConstants.LEADING);
	setVerticalAlignment(SwingConstants.CENTER);

	// Trees other than CheckTree keep the icon set by the base renderer.
	if (tree instanceof CheckTree) {
	  setIcon(getCellIcon((CheckTree)tree, expanded, leaf, row));
	}

	return this;
  }

  /**
   * Gets the icon for the CheckTree.  The returned icon contains
   * two parts - the tri-state value of the tree node and
   * either the paint icon of the row's user object or a folder icon.
   *
   * @param tree     the check tree
   * @param expanded true if the node is expanded
   * @param leaf     true if the node is leaf node
   * @param row      the row in the check tree
   * @return the joined icon, or null if the tree is null
   */
  protected Icon getCellIcon(CheckTree tree, boolean expanded, boolean leaf, int row) {
	if (tree != null) {
	  Icon stateIcon = getStateIcon(tree.getStateAtRow(row));
	  Icon contentIcon;

	  // Leaves, and every row of a click-toggles tree, show the user object's paint swatch, or a
	  // checker swatch if it is not a Paint. Other rows show an open or closed folder.
	  if (tree.isClickToggles() || leaf) {
		contentIcon = IconUtils.getPaintIcon(tree.getUserObjectAtRow(row));
	  }
	  else {
		contentIcon = (expanded ? getIcon(HIcon.OPENED_FOLDER) : getIcon(HIcon.CLOSED_FOLDER));
	  }

	  // The joined result is cached by icon pair, so repeated rendering builds no new image.
	  return IconUtils.joinIcons(stateIcon, contentIcon);
	}

	return null;
  }

  /**
   * Any state other than Partial or True, null included, maps to the unchecked icon.
   */
  protected Icon getStateIcon(TriState state) {
	return (state == TriState.Partial) ? partialIcon : ((state == TriState.True) ? checkedIcon : uncheckedIcon);
  }

  protected Icon getIcon(HIcon type) {
	return type.getSmallIcon();
  }
}
