/*
 * Text cell editor that wraps the inherited text field in a panel with a clear button at its line
 * end. The button is shown only while the field holds text: its visibility is refreshed when
 * editing starts and after each key release. Pressing it empties the field, returns focus to it
 * and hides itself, while any other action command falls through to the inherited handling.
 */
package ui.utils.swing.celleditor;

import com.jidesoft.grid.StringCellEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.textfield.ResourceTextField;

public class ClearableTextCellEditor extends StringCellEditor implements ActionListener, FocusListener, KeyListener {

	private JPanel panel;
	private ResourceTextField textField;
	private ResourceButton clearButton;

	public ClearableTextCellEditor() {
		panel = new JPanel(new BorderLayout(0, 0));
		panel.addFocusListener(this);

		// textField is assigned only in createTextField, so it must already exist by the time the
		// constructor reaches this line.
		panel.add(textField, BorderLayout.CENTER);

		clearButton = new ResourceButton(HIcon.CLEAR.getSmallIcon(), null, null);
		clearButton.setButtonStyle(3);
		clearButton.setActionCommand("clear");
		panel.add(clearButton, BorderLayout.LINE_END);

		this.clearButton.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("clear")) { //$NON-NLS-1$
			textField.setText(""); //$NON-NLS-1$
			textField.requestFocus();
			clearButton.setVisible(false);
		}
		else {
			super.actionPerformed(e);
		}
	}

	@Override
	protected JTextField createTextField() {
		textField = new ResourceTextField((HResource) null);
		textField.setShowClearIcon(false);;
		textField.addKeyListener(this);
		return textField;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.setEditorStyle(3);
		// The inherited call loads the cell value into the field, so the button visibility set
		// below reflects that value.
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		textField.requestFocus();
		clearButton.setVisible(!textField.isEmpty());
		
		return panel;
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}


	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		clearButton.setVisible(!textField.isEmpty());
	}

}
