/*
 * Shows a hint label over a text component while the component's document is empty and the label
 * itself does not have focus. The constructor copies the component's font, colour and insets. It
 * installs a BorderLayout on the component so the label covers it. It then listens to focus events
 * from both the component and the label, and to document insert and remove events. Each of those
 * events runs updateVisibility. setAlpha keeps the RGB of the current foreground and replaces only
 * its alpha.
 */
package ui.data.coregen.psconfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

/**
 * Placeholder text shown inside a text component while it is empty.
 */
public class PlaceholderLabel extends HLabel implements //
		FocusListener, DocumentListener {

	private JTextComponent component;
	private Document	   document;
	
	public PlaceholderLabel(String text, JTextComponent component, HResource resource) {
		
		super(text, resource);
		
		this.component = component;
		document = component.getDocument();

		setText(text);
		setFont(component.getFont());
		setForeground(component.getForeground());
		setBorder(new ScaledEmptyBorder(component.getInsets()));
		setHorizontalAlignment(LEADING);
		
		component.addFocusListener(this);
		this.addFocusListener(this);
	
		document.addDocumentListener(this);

		// Replacing the component's layout with BorderLayout makes the label, added with no
		// constraint and so placed in the center, fill the component's area.
		component.setLayout(new BorderLayout());
		component.add(this);
		
		// Sets the initial state before any event has fired, so a component that already holds
		// text starts with the label hidden.
		updateVisibility();
	}
	
	private void updateVisibility() {
		
		// Any text in the document hides the placeholder whatever the focus state.
		if (document.getLength() > 0) {
			setVisible(false);
			return;
		}
		
		// Only the label's own focus is checked here, not that of the text component.
		if (this.hasFocus()) {
			setVisible(false);
		} else {
			setVisible(true);
		}
	}
	
	public void setAlpha(int alpha) {
	
		// Alpha is clamped to 0..255, so setAlpha(300) gives 255 and setAlpha(-5) gives 0, values
		// the Color constructor accepts.
		if (alpha > 255) {
			alpha = 255;
		} else if (alpha < 0) {
			alpha = 0;
		}
		
		Color fg = getForeground();
		
		int red = fg.getRed();
		int green = fg.getGreen();
		int blue = fg.getBlue();
		
		// Only the alpha changes: a foreground of (10,20,30) with setAlpha(128) becomes
		// (10,20,30,128).
		final Color withAlpha = new Color(red, green, blue, alpha);
		super.setForeground(withAlpha);
		
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		updateVisibility();
		
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		updateVisibility();
	}

	/**
	 * Attribute changes do not alter the text length, so visibility is left as it is.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
	}

	@Override
	public void focusGained(FocusEvent e) {
		updateVisibility();
	}

	/**
	 * Losing focus does not re-evaluate visibility; the label keeps its state until the next
	 * document or focus-gained event.
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}
}
