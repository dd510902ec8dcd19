/*
 * Input popup whose text field fires its action and calls onEnter when Enter is released, and
 * which can restrict typed or pasted text through a FilteredDocument. Both constructors call
 * setupTextField only after the superclass has created the text field.
 */
package ui.utils.swing;

import com.jidesoft.alert.InputPopup;

import javax.swing.JTextField;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Strings;

/**
 * Like InputPopup but with an additional validation support.
 */
public class ValidatedInputPopup extends InputPopup implements ResourceHolder {
    private HResource m_resource;

    public ValidatedInputPopup(String title, String message, Object defaultValue, HResource resource) {
        super(title, message, defaultValue);
        // A null character set and -1 length leave the field's default document in place.
        setupTextField(resource, null, -1);
    }

    public ValidatedInputPopup(String title, String message, Object defaultValue, String allowedChars,
                               int maxLength, HResource resource) {
        super(title, message, defaultValue);
        setupTextField(resource, allowedChars, maxLength);
    }

    private void setupTextField(HResource resource, String allowedChars, int maxLength) {
        final JTextField textField = getTextField();
        textField.addKeyListener(new EnterKeyHandler(this, textField));
        // The filtering document is installed only when there is a valid character set or a
        // positive length limit; with neither, the existing document is kept.
        if (Strings.isValid(allowedChars) || maxLength > 0)
            textField.setDocument(new FilteredDocument(allowedChars, maxLength));
        setResource(resource);
    }

    /**
     * Empty hook that runs after the action event when Enter is released; subclasses override it
     * to react.
     */
    public void onEnter() {

    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void setResource(HResource resource) {
        this.m_resource = resource;
    }
}
