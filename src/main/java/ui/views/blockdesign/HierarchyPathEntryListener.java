/*
 * Handles Enter in the hierarchy path field. It resolves the typed path to a block and, when that
 * block is hierarchical, brings it to the front and returns to the breadcrumb bar.
 */
package ui.views.blockdesign;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.utils.swing.MessageDialogs;

class HierarchyPathEntryListener implements ActionListener {
    final BlockCanvas view;
    final JTextField textField;
    final CardLayout cards;

    HierarchyPathEntryListener(BlockCanvas view, JTextField textField, CardLayout cl) {
	this.view = view;
	this.textField = textField;
	cards = cl;
    }

    @Override
    public void actionPerformed(ActionEvent t) {
	String pathToBlock = textField.getText();
	// Restores the leading slash that is stripped for display, so top/sub is looked up as
	// /top/sub. A path that already starts with / is used as is.
	if (!pathToBlock.startsWith("/"))
	{
	    pathToBlock = "/" + pathToBlock;
	}
	Block target = view.designModel.getBlockByPath(pathToBlock);
	// A null result and a non-hierarchical block both fall through to the error branch.
	if (target instanceof HierBlock)
	{
	    view.bringToFront(target);
	    cards.show(view.breadcrumbPanel, "BreadcrumbBar");
	} else
	{
	    // The message quotes the raw text as typed, before the slash was added.
	    String message = "'" + textField.getText() + "' hierarchy not found in this design";
	    MessageDialogs.showMessage(view, message, "Invalid Hierarchy", JOptionPane.ERROR_MESSAGE);
	    // The field stays visible and focused so the user can correct the path.
	    cards.show(view.breadcrumbPanel, "TextField");
	    textField.requestFocus();
	}
    }
}
