/*
 * Text field with a square browse button for choosing an item; subclasses supply the item text and
 * report whether a browse changed the selection. Pressing the button notifies the listener before
 * the selection. If the selection changed, the panel then rewrites the text and notifies the
 * listener again. Enabled and editable states are coordinated so that re-enabling restores the
 * last requested editability, and appendItem grows the text into a "[list ... ]" value.
 */
package ui.dlg.common;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;

public abstract class SelectionPanel extends HPanel implements ActionListener {
	public SelectionPanel(Frame parent, HResource resource, boolean editable) {
		frame = parent;
		initComponents(resource, editable);
	}

	public SelectionPanel(Dialog parent, HResource resource, boolean editable) {
		dialog = parent;
		initComponents(resource, editable);
	}

	/**
	 * The component must sit in a Frame or a Dialog. Any other window type makes the cast throw
	 * ClassCastException, and having no window leaves both fields null.
	 */
	protected SelectionPanel(Component comp, HResource resource, boolean editable) {
		Window parent = JideSwingUtilities.getWindowForComponent(comp);
		if (parent instanceof Frame)
			frame = (Frame) parent;
		else
			dialog = (Dialog) parent;
		initComponents(resource, editable);
	}

	protected ResourceTextField createTextField(HResource resource) {
		return new ResourceTextField(resource);
	}

	protected void initComponents(HResource resource, boolean editable) {
		setLayout(new BorderLayout(6, 6));

		// Text field
		m_textField = createTextField(resource);

		// getItemText runs from the superclass constructor, before subclass field initializers, so
		// it must cope with an uninitialized subclass.
		m_textField.setText(getItemText());

		m_textField.setMaximumSize(new Dimension(SwingUtils.scaleSize(200.0F),
				m_textField.getMaximumSize().height));

		m_textField.setEmptyBorderWhenLocked(false);

		add(m_textField, BorderLayout.CENTER);

		// Browse button
		m_browseButton = new ResourceButton3(resource);

		// The button is sized to a square as tall as the field's preferred height.
		int hgt = m_textField.getPreferredSize().height;

		m_browseButton.setPreferredSize(new Dimension(hgt, hgt));
		m_browseButton.setActionCommand("open");
		m_browseButton.addActionListener(this);

		add(m_browseButton, BorderLayout.EAST);

		setEditable(editable);
	}

	/**
	 * Same trimmed text as getText, returned as an Object.
	 */
	public Object getValue() {
		return m_textField.getText().trim();
	}

	public void setValue(Object value) {
		setText(value == null ? null : value.toString());
	}

	public String getText() {
		return m_textField.getText().trim();
	}

	public void setText(String text) {
		m_textField.setText(text);
	}

	public ResourceTextField getTextField() {
		return m_textField;
	}

	public ResourceButton2 getBrowseButton() {
		return m_browseButton;
	}

	public void setIcon(Icon icon) {
		if (getTextField() != null)
			getTextField().setIcon(icon);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// A non-editable field keeps its enabled state; re-enabling reapplies the remembered
		// editability.
		if (m_textField.isEditable())
			m_textField.setEnabled(enabled);

		m_browseButton.setEnabled(enabled);

		if (enabled)
			setEditable(m_editable);
	}

	/**
	 * @param partial if true, only the browse button is affected
	 */
	public void setEnabledState(boolean enabled, boolean partial) {
		if (!partial)
			setEnabled(enabled);
		else
			m_browseButton.setEnabled(enabled);
	}

	public void setEditable(boolean editable) {
		// While the panel is disabled, the request is only remembered, and the next
		// setEnabled(true) applies it.
		if (isEnabled())
			m_textField.setEditable(editable);

		m_editable = editable;
	}

	/**
	 * @param partial if true, only the browse button is affected
	 */
	public void setEditableState(boolean editable, boolean partial) {
		if (!partial)
			setEditable(editable);
		else
			setEnabledState(editable, partial);
	}

	public void setListener(SelectionListener listener) {
		m_listener = listener;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == m_browseButton) {
			final Cursor cursor = m_browseButton.getCursor();
			m_browseButton.setCursor(SwingUtils.WAIT_CURSOR);

			// Deferring the work lets the wait cursor show before a possibly slow browse. The
			// original cursor is restored at the end, whether or not the selection changed.
			SwingUtilities.invokeLater(() -> {
				if (m_listener != null)
					m_listener.onBeforeSelect(SelectionPanel.this);

				if (isSelectionChanged()) {
					resetText();

					if (m_listener != null)
						m_listener.onAfterSelect(SelectionPanel.this);
				}

				m_browseButton.setCursor(cursor);
			});
		}
	}

	public void resetText() {
		setText(getItemText());
	}

	/**
	 * Appends the current item to the text, building a "[list ... ]" value.
	 */
	public void appendItem() {
		if (getText().isEmpty()) {
			resetText();
		} else if (getText().startsWith("[list")) {
			String temp = getText();

			setText(temp.substring(0, temp.lastIndexOf("]")) + getItemText()
					+ " ]");
		} else {
			setText("[list " + getText() + " " + getItemText() + " ]");
		}
	}

	protected abstract boolean isSelectionChanged();

	protected abstract String getItemText();

	public void reset() {
		setText(null);
	}

	// Members
	protected boolean m_editable;
	public Dialog dialog;
	public Frame frame;
	public ResourceTextField m_textField;
	protected ResourceButton2 m_browseButton;

	protected SelectionListener m_listener;
}
