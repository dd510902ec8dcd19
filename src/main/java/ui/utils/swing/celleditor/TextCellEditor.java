/*
 * Right-aligned text cell editor and renderer whose text comes from subclasses per cell and goes
 * back to them. Editing start remembers the cell's current text, and every key release then
 * commits the typed text through TextKeyListener. Stopping the edit commits once more and then
 * notifies listeners. Text that isValid rejects is replaced by the remembered text when applied,
 * and on stop the field shows that text again.
 */
package ui.utils.swing.celleditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

public abstract class TextCellEditor extends BaseCellEditor {

	public JTextField textField;
	private JTextField rendererField;
	private Preferences m_prefs = Preferences.getInstance();

	public TextCellEditor() {
		textField = new ResourceTextField((HResource)null);

		textField.setBorder(SwingUtils.createEmptyBorder());
		textField.setHorizontalAlignment(SwingConstants.RIGHT);
		textField.addKeyListener(new TextKeyListener(this));

		rendererField = new ResourceTextField((HResource)null);
		rendererField.setBorder(SwingUtils.createEmptyBorder());
		rendererField.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	protected abstract String getTextAt(int row, int col);

	protected abstract void applyText(String text, int rowIndex, int columnIndex);
	
	/**
	 * Text of the cell when the current edit started, used as the fallback whenever isValid
	 * rejects the typed text.
	 */
	private String originalText;
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int columnIndex) {

		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		originalText = this.getTextAt(rowIndex, columnIndex);

		String text = this.getTextAt(rowIndex, columnIndex);
		textField.setText(text);
		
		Color fg = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
		Color bg = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);

		Color selFg = table.getSelectionForeground();
		Color selBg = table.getSelectionBackground();

		// Unselected cells use the same window colours as the renderer.
		if (isSelected) {
			// 编辑时的字体颜色和背景色与编辑显示时交错 
			textField.setBackground(selBg);
			textField.setForeground(selFg);
			// Highlighted text inside a selected cell uses the window colours, the reverse of the
			// cell's own colours.
			textField.setSelectedTextColor(fg);
			textField.setSelectionColor(bg);

		} else {
			textField.setBackground(bg);
			textField.setForeground(fg);
		}
		
		return textField;

	}

	protected boolean isValid(String text) {
		// The default accepts any text; subclasses override it so that rejected text is replaced
		// by the original.
		return true;
	}

	public Object getCellEditorValue() {
		return textField.getText();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		String text = this.getTextAt(row, column);
		rendererField.setText(text);
		
		Color fg = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
		Color bg = m_prefs.getColor(RenderElement.WINDOW_BACKGROUND);

		rendererField.setBackground(bg);
		rendererField.setForeground(fg);		
		
		return rendererField;

	}
	
	public boolean stopCellEditing() {
		
		// force is true here, so rejected text is also put back into the field before listeners
		// learn that editing stopped.
		commitText(textField.getText(), true);

		return super.stopCellEditing();
	}	

	// Applies valid text, otherwise re-applies the original text (and shows it again when force is set)
	final void commitText(String text, boolean force) {

		if(isValid(text))
		{
			applyText(text, rowIndex, columnIndex);
		}
		else
		{
			applyText(originalText,rowIndex,columnIndex);
			// For example, if isValid rejects abc, the original text is applied; only a stop also
			// rewrites the field, so key releases leave the typed text visible.
			if(force)
				textField.setText(originalText);
		}
	}
}
