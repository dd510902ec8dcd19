package ui.utils.swing.combobox;

import com.jidesoft.combobox.ProcessKeyBinding;

import java.awt.AWTEvent;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Text field used as the editor of an editable HComboBox.
 */
class HComboBoxEditorField extends ResourceTextField implements ProcessKeyBinding {
    /**
     * True while syncEditorItem pushes the text into the combo box; selectAll is skipped
     * meanwhile.
     */
    private boolean updatingSelection = false;

  final HComboBox comboBox;

    public HComboBoxEditorField(final HComboBox comboBox, final HResource resource) {
        super(resource);
        this.comboBox = comboBox;

        setOpaque(false);
        // Transparent so the combo box background shows through. The client property is the
        // Synthetica look-and-feel key for the same thing.
        putClientProperty("Synthetica.opaque", false);

        // The current border's insets are captured before it is replaced, because
        // EditorFieldBorder computes its insets from them.
        Insets insets = getBorder().getBorderInsets(this);

        setBorder(new EditorFieldBorder(this, comboBox, insets));
    }

    /**
     * Key bindings are only processed while the field is visible and has a width.
     */
    @Override
    public boolean processKeyBinding(final KeyStroke ks, final KeyEvent e, final int condition,
                                     final boolean pressed) {
        // A hidden or zero-width editor consumes no key bindings, so they go on to other
        // components.
        return isVisible() && getSize().width > 0 && super.processKeyBinding(ks, e, condition, pressed);
    }

    /**
     * Passes the editor text to the combo box selection before handling
     * events other than component events.
     */
    @Override
    protected void processEvent ( final AWTEvent e ) {
        // Component events are excluded. The sync runs before super handles the event, so the
        // selection reflects the text as it was before this event.
        if(!(e instanceof ComponentEvent) && isEditable () ){
            syncEditorItem();
        }
        super.processEvent ( e );
    }

    /*
     * Skips selecting while the combo box selection is being synced.
     */
    @Override
    public void selectAll ( ){
        if( !updatingSelection ){
            super.selectAll(); // selects entire text
        }
    }

    private void syncEditorItem() {
        //setup guard flag to prevent loop firing
        // pass value from editor to combo and highlight equiv. item
        Object newItem = comboBox.getEditor ().getItem ();
        Object oldItem = comboBox.getSelectedItem ();
        // Equal text leaves the selection alone, so setSelectedItem is not called on every event.
        if( newItem != null && !newItem.equals ( oldItem ) ){
            // Any selectAll reached while the selection is being set is skipped.
            updatingSelection = true;
            comboBox.setSelectedItem ( newItem );
            updatingSelection = false;
        }
    }

    /* Gets the text from the associated document when editable,
     * otherwise returns super's text value
     */
    @Override
    public String getText ( ){
        // Reads the document directly while editable. On a BadLocationException this returns null.
        if( isEditable () ){
            String text = null;
            Document doc = getDocument ();
            try {
                text = doc.getText ( 0, doc.getLength () );
            } catch ( BadLocationException e ){
                // text stays null
            }

            return text;
        } else {
            return super.getText ();
        }
    }
}
