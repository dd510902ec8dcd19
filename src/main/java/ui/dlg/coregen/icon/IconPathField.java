/*
 * A validating text input that wraps a resource text field in an overlay panel, with an attention
 * icon beside it whose visibility follows the latest validation result. Edits, focus-listener
 * registration, setText and setPlaceholder all lead to validateDocument. That method runs the
 * current IconValidator on the full text and stores the result. When the result changes, it
 * toggles the overlay and reports the change through propagateChange. Validators report errors
 * through setToolTipText, which copies the text to the panel, the text box and the icon. An
 * optional IconSource links the field to component data: onDataLoaded fills the text from it, and
 * onAction writes the text back.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Insets;
import java.awt.event.FocusListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.PackagerContext;
import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

public class IconPathField extends ParameterBasePanel {

    JTextField textField;
    JLabel overlayIcon;
    private IconValidator validator;
    private IconSource accessor;
    /**
     * Last validation result; null means nothing is stored yet, which makes validateDocument apply
     * and propagate the next result even if it equals the old one.
     */
    private Boolean valid;
    /**
     * When shown, the placeholder is real document text, so validators judge it like typed input
     * until the focus listener clears it.
     */
    String placeholderText = "Bad Initial Text";
    private static final String EMPTY_FIELD_MESSAGE = "This field cannot be empty, please enter a valid value.";

    public IconPathField(HResource resource) {
        initialize(resource);
    }

    /* ********************************************************************************************
     Public API
     ********************************************************************************************* */
    public void setAccessor(IconSource accessor) {
        this.accessor = accessor;
    }

    public void setValidator(IconValidator validator) {
        this.validator = validator;
    }

    public void removeOverlayIcon() {
        removeOverlayComponent(overlayIcon);
    }

    /* ********************************************************************************************
     Initialization
     ********************************************************************************************* */
    private void initialize(HResource resource) {
        valid = null;

        textField = new RepaintingTextField(this, resource);
        setActualComponent(textField);

        overlayIcon = new HLabel(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"), resource);
        overlayIcon.addMouseListener(new ToolTipMouseListener(this));
        addOverlayComponent(overlayIcon, JLabel.EAST);
        setOverlayLocationInsets(new Insets(0, 0, 0, -4));

        // Set before the listeners so the validation triggered by addFocusListener below already
        // has a validator; the text field and overlay created above must exist by then, because
        // validators call setToolTipText, which writes to both.
        setValidator(new EmptyFieldValidator(this));
        getDocument().addDocumentListener(new DocumentChangeListener(this));
        // Goes through the overridden addFocusListener, which attaches to the text box and runs
        // the first validation, so valid holds a result once construction ends.
        addFocusListener(new ClearPlaceholderFocusListener(this));
    }

    /* ********************************************************************************************
     Overrides
     ********************************************************************************************* */
    @Override
    public void onDataLoaded(IPComponentDefinition definition) {
        if (accessor != null) {
            setText(accessor.getMappingName(definition));
        }
    }

    @Override
    public void onAction(PackagerContext context) {
        if (accessor != null) {
            accessor.applyMapping(context, getPageData(), getText());
        }
    }

    /* ********************************************************************************************
     Validation
     ********************************************************************************************* */
    void validateDocument(Document document) {
        if (validator == null) {
            return;
        }

        boolean newValid = false;

        // A null document counts as invalid.
        if (document != null) {
            try {
                String text = document.getText(0, document.getLength());
                newValid = validator.validate(text, this);
            } catch (BadLocationException ex) {
                Logger.getLogger(IconPathField.class.getName()).log(Level.SEVERE, null, ex);
                newValid = false;
            }
        }

        // Only a first result or a flip is applied; for example, typing a letter into already
        // valid text leaves the overlay alone and propagates nothing.
        if ((valid == null) || (newValid != valid)) {
            setOverlayVisible(!newValid);

            valid = newValid;

            // Changes are reported only while page data is attached.
            if (getPageData() != null) {
                propagateChange(this, newValid);
            }
        }
    }

    /* ********************************************************************************************
     Status
     ********************************************************************************************* */
    public boolean isEmpty() {
        return getText().isEmpty();
    }

    /**
     * Unboxes the stored result, which the validation run during construction and by setText fills
     * whenever a validator is present.
     */
    public boolean isValid4() {
        return this.valid;
    }

    @Override
    public void setToolTipText(String message) {
        // Null becomes an empty string, and the same text reaches the panel, the text box and the
        // overlay icon, so the icon's tip matches the field's.
        if (message == null) {
            message = "";
        }

        super.setToolTipText(message);
        textField.setToolTipText(message);
        overlayIcon.setToolTipText(message);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
    }

    /* ********************************************************************************************
     JTextField delegate
     ********************************************************************************************* */
    public void setPlaceholder(String placeholder) {
        this.placeholderText = placeholder;

        // The placeholder is written only into an empty box; existing text is kept, and the new
        // placeholder is just remembered for the focus listener.
        if (textField.getText().isEmpty()) {
            textField.setText(placeholderText);
        }

        //make sure valid is null so that we have a change when the true validation happens
        valid = null;
        
        validateDocument(getDocument());
    }

    public void setText(String text) {
        // setText fires remove and insert events that each validate; for example, replacing x with
        // ip validates empty text, then ip, and only after that reset is the final result forced
        // through.
        textField.setText(text);

        //make sure valid is null so that we have a change when the true validation happens
        valid = null;
        
        validateDocument(getDocument());
    }

    public String getText() {
        return textField.getText();
    }

    private Document getDocument() {
        return textField.getDocument();
    }

    /* ********************************************************************************************
     FocusListener
     ********************************************************************************************* */
    @Override
    public void addFocusListener(FocusListener listener) {
        // Listeners attach to the inner text box so they see its own focus changes, and each
        // registration also reruns validation.
        textField.addFocusListener(listener);

        validateDocument(getDocument());
    }

    /* ********************************************************************************************
     Revalidate
     ********************************************************************************************* */
    public void revalidateText() {
        validateDocument(getDocument());
    }
}
