package ui.dlg.finder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.KeyListener;

import ui.data.common.Attr;
import ui.dlg.criteria.PropertyCriteria;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Combo box of finder criteria; its width is shared across all finders through Finder.comboWidth.
 */
class FinderComboBox extends HComboBox {
	private ResourceTextField editor;
	final Finder owner;

	public FinderComboBox(Finder f, String pName, HResource resource) {
		super(pName, resource);
		this.owner = f;
		setEditable(false);

		// Wraps the default renderer so separators are drawn around the custom-name group.
		setRenderer(new FinderComboRenderer(this, getRenderer(), f));

		Component editorComponent = getEditor().getEditorComponent();
		// Stays null for other editor types, and then attachKeyListener throws a
		// NullPointerException.
		if (editorComponent instanceof ResourceTextField) {
			editor = (ResourceTextField) editorComponent;
		}

	}

	/**
	 * The result is the shared maximum plus 30 pixels, so every combo matches the widest ever
	 * seen. For example, a 140-pixel name gives 170.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension rv;
		rv = super.getPreferredSize();
		if (Finder.comboWidth < rv.width)
			Finder.comboWidth = rv.width;

		Object item = getSelectedItem();
		if (item instanceof PropertyCriteria) {
			if (Finder.comboWidth < rv.width)
				Finder.comboWidth = rv.width;

			PropertyCriteria crit = (PropertyCriteria) item;
			FontMetrics fm = getFontMetrics(getFont());

			int minWidth;
			// Measures the display name, which can be wider than the current preferred width.
			minWidth = fm.stringWidth(crit.getDisplayName());
			if (Finder.comboWidth < minWidth) {
				Finder.comboWidth = minWidth;
				return new Dimension(Finder.comboWidth + 30, rv.height);
			}
		}
		return new Dimension(Finder.comboWidth + 30, rv.height);
	}

	/**
	 * Invoked by the combo box's UI to paint the current selection.
	 * 
	 * @param value The item to be painted as the current value.
	 */
	@Override
	protected String getSelectedCaption(Object value) {
		if (value instanceof PropertyCriteria) {
			return ((PropertyCriteria) value).getDisplayName();
		} else {
			return super.getSelectedCaption(value);
		}
	}

	/**
	 * This mechanism allows key events sent to the combo's editor to be heard.
	 * The combo box normally doesn't allow you to attach listeners to its
	 * editor.
	 */
	public void attachKeyListener(KeyListener l) {
		editor.addKeyListener(l);
	}

	@Override
	public void setSelectedItem(Object value) {
		if (value instanceof PropertyCriteria) {
			/*
			 * Select the criterion, adding it to the model first if missing.
			 */
			boolean objectFound = false;

			// Linear scan by equals(), so an equal criterion already in the model is reused rather
			// than duplicated.
			for (int i = 0; i < getModel().getSize(); i++) {
				if (getModel().getElementAt(i).equals(value)) {
					objectFound = true;
					break;
				}
			}

			if (!objectFound) {
				this.addItem(value);
				super.setSelectedItem(value);
				return;
			}
			super.setSelectedItem(value);

		} else if (value instanceof String) {

			/*
			 * A valid string is added and selected as a string-typed
			 * PropertyCriteria object.
			 */
			String str = (String) value;
			// A new criterion is added on every call, even if one with the same name already
			// exists.
			if (Strings.isValid(str)) {
				final PropertyCriteria crit = new PropertyCriteria(owner, str, Attr.STRING);

				this.addItem(crit);
				super.setSelectedItem(crit);
			} else {
				// Invalid strings fall back to item 0, which fails on an empty model.
				super.setSelectedItem(getModel().getElementAt(0));
			}
		} else {

			/*
			 * Not a recognized object: select the first item.
			 */
			super.setSelectedItem(getModel().getElementAt(0));
		}
	}
}
