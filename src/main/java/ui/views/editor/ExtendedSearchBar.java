/*
 * Lays the find bar out as one grey row: the query input, Next and Previous text buttons, a
 * highlight button without icons, the two option check boxes, a stretching status label and a
 * close button. Only one of the text field and the combo box is shown, chosen by whether search
 * history is kept.
 */
package ui.views.editor;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.Searchable;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.resource.ResourceConstants;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;

/**
 * Search bar with text buttons laid out in a single compact row.
 */
class ExtendedSearchBar extends CodeEditorSearchBar {
	final CodeEditor2 editor;

	ExtendedSearchBar(CodeEditor2 editor, final Searchable searchable) {
		super(editor,searchable);
		this.editor = editor;
	}

	/**
	 * The superclass call is kept only so that the action is recorded, and its button is dropped.
	 * The new button gets the action as a listener, so getNextFindAction has to use the recorded
	 * copy. The button starts disabled and never takes focus, so the query field keeps focus.
	 */
	@Override
	protected AbstractButton createFindNextButton(AbstractAction action) {
		super.createFindNextButton(action);

		AbstractButton button = new JButton("Next");
		button.setToolTipText(getResourceString("SearchableBar.findNext.tooltip")); //$NON-NLS-1$
		button.setMnemonic('n');
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);
		button.addActionListener(action);
		button.setEnabled(false);
		return button;
	}

	/**
	 * Mirrors the next button, with the same focus settings and the same disabled start.
	 */
	@Override
	protected AbstractButton createFindPrevButton(AbstractAction action) {
		super.createFindPrevButton(action);
		
		AbstractButton button = new JButton("Previous");
		button.setToolTipText(getResourceString("SearchableBar.findPrevious.tooltip")); //$NON-NLS-1$
		button.setMnemonic('p');
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);
		button.addActionListener(action);
		button.setEnabled(false);
		return button;
	}
	
	/**
	 * Every icon state is cleared so the button shows only its text.
	 */
	@Override
	protected AbstractButton createHighlightButton() {
		AbstractButton button = super.createHighlightButton();
		button.setIcon(null);
		button.setSelectedIcon(null);
		button.setDisabledIcon(null);
		button.setRolloverIcon(null);
		button.setRolloverSelectedIcon(null);
		return button;
	}
	
	protected AbstractButton createCloseButton(final AbstractAction action) {
		AbstractButton button = new ResourceJideButton(HIcon.CLOSE_WORKSPACE.getSmallIcon(), "Close", ResourceConstants.HCodeEditor_CLOSE);
		button.addActionListener(action);
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);
		return button;
	}
	
	/**
	 * Fixed-width struts set the gaps. Only the status label is added with VARY, so it alone
	 * absorbs extra width.
	 */
	protected void installComponents() {
		//Fix border
		setBorder(SwingUtils.createEmptyBorder());
		setOpaque(true);
		
		Color grey = new Color(237,237,237);
		setBackground(grey);
		
		setLayout(new BorderLayout());
		_leadingLabel = new JLabel(getResourceString("SearchableBar.find")); //$NON-NLS-1$
		
		JPanel sub = new JPanel();
		sub.setBackground(grey);
		sub.setLayout(new JideBoxLayout(sub, JideBoxLayout.X_AXIS));
		
		sub.add(Box.createHorizontalStrut(8), JideBoxLayout.FIX);
		sub.add(JideSwingUtilities.createCenterPanel(_textField), JideBoxLayout.FIX);
		sub.add(JideSwingUtilities.createCenterPanel(_comboBox), JideBoxLayout.FIX);
		
		// A maximum history length of 0 means no history is kept, so the plain text field is shown
		// and the combo box hidden; otherwise the reverse.
		if (getMaxHistoryLength() == 0) {
			_textField.setVisible(true);
			_comboBox.setVisible(false);
		} else {
			_comboBox.setVisible(true);
			_textField.setVisible(false);
		}

		sub.add(_findNextButton);
		sub.add(_findPrevButton);
		sub.add(Box.createHorizontalStrut(21), JideBoxLayout.FIX);
		sub.add(_highlightsButton);
		sub.add(Box.createHorizontalStrut(17), JideBoxLayout.FIX);
		sub.add(_matchCaseCheckBox);
		sub.add(Box.createHorizontalStrut(8));
		sub.add(_wholeWordsCheckBox);
		sub.add(Box.createHorizontalStrut(8));
		
		sub.add(Box.createHorizontalStrut(24));
		sub.add(_statusLabel, JideBoxLayout.VARY);
		sub.add(Box.createHorizontalStrut(6), JideBoxLayout.FIX);
		sub.add(_closeButton);
		sub.add(Box.createHorizontalStrut(3));

		add(sub, BorderLayout.CENTER);
	}
}
