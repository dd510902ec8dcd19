/*
 * On a click, swaps the breadcrumb area for a text field prefilled with the selected block's path,
 * so the user can type another path.
 */
package ui.views.blockdesign;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import ui.data.model.HierBlock;

class BreadcrumbClickListener extends MouseAdapter {
    final JTextField textField;
    final CardLayout cards;
    final BlockCanvas view;

    BreadcrumbClickListener(BlockCanvas view, JTextField field, CardLayout cl) {
	this.view = view;
	textField = field;
	cards = cl;
    }

    @Override
    public void mouseClicked(MouseEvent t)
    {
	Object lastPathComponent = view.breadcrumbBar.getSelectedPath().getLastPathComponent();
	if (lastPathComponent instanceof HierBlock)
	{

	    HierBlock hierBlock = (HierBlock) lastPathComponent;
	    // The root shows as an empty field. Any other block shows its full name with one leading
	    // slash removed, e.g. /top/sub becomes top/sub.
	    if (hierBlock.equals(view.designModel.getRootBlock()))
	    {
		textField.setText("");
	    } else
	    {
		String toBeDisplayed = hierBlock.getFullName();
		if (toBeDisplayed.startsWith("/"))
		{
		    toBeDisplayed = toBeDisplayed.substring(1);
		}
		textField.setText(toBeDisplayed);
	    }
	}
	// The text card appears only when the root design has at least one child block. Otherwise the
	// click only updates the field's text.
	if (view.designModel.getRootDesign().createChildBlockIter().hasNext())
	{
	    textField.setCaretPosition(textField.getText().length());
	    cards.show(view.breadcrumbPanel, "TextField");

	    // show a tool tip for it
	    textField.setToolTipText("Type hierarchy path and press ENTER to dive into hierarchy.");
	    // A synthetic mouse-moved event at the click point makes the tooltip manager show the new
	    // tooltip without waiting for real mouse motion.
	    ToolTipManager.sharedInstance().mouseMoved(
		    new MouseEvent(textField, 0, 0, 0, t.getX(), t.getY(), 0, false));
	    textField.requestFocus();
	}
    }
}
