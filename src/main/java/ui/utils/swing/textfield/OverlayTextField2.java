package ui.utils.swing.textfield;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.OverlayableUtils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.label.HLabel;

/**
 * An overlay text field is a specialized text field that is used to display a
 * hidden overlay icon on top of the text field whenever the information in the
 * text box is invalid. Validity is determined by the validator set with
 * {@code setValidator()}.
 *
 */
public class OverlayTextField2 extends DefaultOverlayable implements ResourceHolder {
    /** Internal text field for the actual text editing. */
    ResourceTextField columnField;
    /** Small icon label displayed on top of the text field when it is not valid. */
    HLabel overlayLabel;
    /** true if the current field contents are valid */
    private Boolean valid;
    private HResource m_resource;
    private StringValidator validator;
    OverlayListener overlayListener;

    public OverlayTextField2(final HResource resource) {
        super();
        m_resource = resource;
        init();
    }

    public void setOverlayListener(final OverlayListener overlayListener) {
        this.overlayListener = overlayListener;
    }

    public void setValidator(final StringValidator validator) {
        this.validator = validator;
    }

    public OverlayListener getOverlayListener() {
        return overlayListener;
    }

    /**
     * Sets up the default state of the OverlayTextField panel.
     */
    private void init() {

        // Null means validity is not yet known, so the next update always sets overlay visibility.
        valid = null;

        columnField = new OverlayInnerField(this, m_resource);

        setActualComponent(columnField);

        // The overlay label must exist before the document listener is added, because
        // updateValidity reads it.
        overlayLabel = new IconLabel2(this, OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"), (HResource)null);
        overlayLabel.addMouseListener(new ToolTipListener(this));
        addOverlayComponent(overlayLabel, SwingConstants.EAST);

        setOverlayLocationInsets(new Insets(0,0,0,-4));

        setOverlayListener(new FieldToolTipOverlayListener(this));

        // The validity check runs on every document change, but does nothing until a validator has
        // been set.
        getDocument().addDocumentListener(new DocumentChangeListener(this));

    }

    public void setOverlayComponent(final JComponent overlay) {
        // Only overlayLabel is removed; the overlayLabel field still points to it, so the
        // clear-icon logic keeps reading its visibility.
        removeOverlayComponent(overlayLabel);
        addOverlayComponent(overlay);
    }

    /**
     *  Checks to see if the text field's text is currently valid.
     *  Note that this requires the validator function to be set.
     *
     * @param document Document to check the validity of.
     */
    protected void updateValidity(final Document document) {

        // With no validator the stored state is left unchanged, so isValid2 stays false until a
        // validator is set.
        if (validator == null) {
            return;
        }

        boolean isValid = false;

        if (document != null) {
            try {
                final String newString = document.getText(0, document.getLength());
                isValid = validator.isStringValid(newString, this);
            } catch (BadLocationException e) {
                isValid = false;
            }
        }

        // The overlay is toggled only on a change, or on the first check after a reset to null.
        if (valid == null || isValid != valid) {
            setOverlayVisible(!isValid);
            valid = isValid;
        }
        // At this point valid is never null, because the block above has just set it.
        if (HLookAndFeel.isSyntheticaLNF()) {
        	if (!valid) {
                setBorder(columnField.getBorder());
        	}
        }
        // Put that symbol thing in the text field if we have no validity symbol
        // to display
        if (overlayLabel != null) {
            // The clear icon and the attention overlay share the right edge, so only one of them
            // is shown.
            columnField.setShowClearIcon(!overlayLabel.isVisible());
        } else {
            columnField.setShowClearIcon(true);
        }
    }

    public void recheckValidity() {
        updateValidity(getDocument());
    }

    /**
     * Returns true if the field is valid.
     *
     * @return true if the field is valid.
     */
    public boolean isValid2() {
        // Unknown validity reads as invalid.
        return valid != null ? valid : false;
    }

    @Override
    public void setToolTipText(String string) {
        if (string == null) {
            // Null becomes an empty string before it is passed to the three components.
            string = "";
        }
        super.setToolTipText(string);
        columnField.setToolTipText(string);
        overlayLabel.setToolTipText(string);
    }

    @Override
    public void setEnabled(final boolean enable) {
        super.setEnabled(enable);
        columnField.setEnabled(enable);
    }

    public void setText(final String string) {
        columnField.setText(string);
        // Forces the overlay state to be reapplied even when the validity result is the same as
        // before.
        valid = null;
        updateValidity(getDocument());
    }

    public void setSharedComponent(final Component shared) {
        columnField.setSharedComponent(shared);
    }

    public String getText() {
        return columnField.getText();
    }

    public ResourceTextField getInnerField() {
        return columnField;
    }

    public HLabel getOverlayLabel() {
        return overlayLabel;
    }

    private Document getDocument() {
        return columnField.getDocument();
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void setResource(final HResource resource) {
        m_resource = resource;

        // The resource name is used only when no usable name has been set yet.
        if (m_resource != null && !Strings.isValid(getName())) {
            setName(m_resource.getEnumName());
        }
    }

    @Override
    public void addFocusListener(final FocusListener l) {
        // Listeners go on the inner field, because that component is the one that receives focus.
        columnField.addFocusListener(l);
    }

    public void setTextFieldBorder(final Border border) {
        columnField.setBorder(border);
    }

    public Border getTextFieldBorder() {
        return columnField.getBorder();
    }

    public void setEditable(final boolean b) {
        columnField.setEditable(b);
    }

    public void setHint(final String hint) {
        columnField.setHintText(hint);
    }

    @Override
    public void setName(final String name) {
        super.setName(name);

        // An explicitly set inner-field name is kept.
        if (!Strings.isValid(columnField.getName())) {
            columnField.setName(name);
        }
    }
}
