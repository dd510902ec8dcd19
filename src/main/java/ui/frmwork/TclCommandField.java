/*
 * Single-line Tcl input field that sends Enter, key events and multi-line text to its
 * TclCommandPanel. Key events go to the panel's handleKeyEvent first, and Enter fires submitInput.
 * Text with an inner newline, whether pasted or inserted through replaceSelection, replaces the
 * text of the panel's multilineField and runs inputChangedCallback instead of being inserted here.
 * Focus, or a right or middle click, clears the field when it is empty or equals the placeholder
 * string, with undo listeners detached around the clear.
 */
package ui.frmwork;

import java.awt.Color;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.TextFieldConstants;

public class TclCommandField extends ResourceTextField implements ActionListener, FocusListener
{
    
    private static final String  placeholderText	= "Type a Tcl command here";
    private static final String  tip				= "Type a Tcl command here";
    final private TclCommandPanel owner; 
    
    TclCommandField( final TclCommandPanel owner, final int columns)
    {
        super(columns, RdiResource.CommandsInput_TYPE_TCL_COMMAND_HERE);
        this.owner = owner;
        // Gaining focus does not select the text already in the field.
        setSelectOnFocus(false);
        setEditable(true);
        setFont(owner.getDefaultFont());
        setHintText(placeholderText);
        showPlaceholder();
        addActionListener(this);

        // Make sure that Tcl commands that span more than one line
        // are handled correctly for paste operations.
        PasteAction pasteAction = new PasteAction(this, owner);
        ActionMap actionMap = getActionMap();
        // The standard Swing paste key and the workspace paste command both map to PasteAction, so
        // either path goes through clipboardPaste.
        actionMap.put("paste-from-clipboard", pasteAction);
        actionMap.put(WorkspaceCommand.PASTE.getKey(), pasteAction);

        addFocusListener(this);       
        // With traversal keys disabled, Tab and Shift+Tab arrive as ordinary key events, which
        // handleKeyEvent needs for hint completion and for moving focus.
        setFocusTraversalKeysEnabled(false);
        
    }



    @Override
    public String getToolTipText(final MouseEvent event) {
        // Returns null, so no tooltip shows, once the field holds any text; the tooltip appears
        // only while the field is empty.
        String t = null;
        if (getText().length() > 0) {
            return t;
        }
        t = super.getToolTipText(event);
        return t;      
    }

    @Override
    public void clipboardPaste() {
        // Only string clipboard data is handled. Trimmed text with a newline after its first
        // character, such as "set a 1\nputs $a", replaces the text of multilineField and puts the
        // caret at its end. Any other text goes through the ordinary paste. An unsupported flavor
        // or an I/O error pastes nothing.
        final Transferable contents = getToolkit().getSystemClipboard().getContents(null);
        if (contents != null) {
            final DataFlavor flavor = DataFlavor.stringFlavor;
            Object data;
            try {
                data = contents.getTransferData(flavor);
                if (data instanceof String) {
                    final String s = (String) data;
                    if (s.trim().indexOf("\n") > 0 && owner.multilineField != null) {
                        owner.multilineField.setText(s.trim());
                        // inputChangedCallback must already be set through the panel's
                        // attachInputComponent.
                        owner.inputChangedCallback.run();
                        owner.multilineField.setCaretPosition(s.trim().length());
                    }
                    else {
                        paste();
                    }
                }
            }
            catch (final UnsupportedFlavorException ex) {
            }
            catch (IOException ex) {
            }
        }
    }
    
    @Override
    public Insets getInsets() {
        // Changes the Insets object returned by super: scaled 5 on the left and 4 at the bottom, a
        // fixed right inset, and the top unchanged.
        Insets l_cInsets = super.getInsets();
        l_cInsets.left = SwingUtils.scaleSize(5.0F);
        l_cInsets.right = TextFieldConstants.RIGHT_INSET; 
        l_cInsets.bottom = SwingUtils.scaleSize(4.0F);
        return l_cInsets;
    }

    
    @Override
    public void actionPerformed(final ActionEvent e)
    {
    	// Enter in a JTextField fires this action listener, which submits the input.
    	owner.submitInput();
    }
    
    /*
     * Right and middle clicks hide the placeholder text.
     */
    
    
    @Override
    protected void processMouseEvent(final MouseEvent evt)
    {
    	if (SwingUtilities.isRightMouseButton(evt) || SwingUtilities.isMiddleMouseButton(evt))
    		hidePlaceholder();
    	// The clear runs before the default handling, so the default mouse processing sees the
    	// cleared field.
    	super.processMouseEvent(evt);
    }
    
    
    @Override
    public void replaceSelection(String content)
    {
    	// Every insertion, typed or pasted, first goes through replaceUnicodeLetters. Content that
    	// Strings.isValid accepts and that has a newline past index 0 after trimming goes to
    	// multilineField instead, replacing its whole text rather than a selection.
    	content = Strings.replaceUnicodeLetters(content);
		if (Strings.isValid(content) && content.trim().indexOf("\n") > 0 && owner.multilineField != null)
		{
			owner.multilineField.setText(content.trim());
			owner.inputChangedCallback.run();
			owner.multilineField.setCaretPosition(content.trim().length());
		}
		else
		{
    		super.replaceSelection(content);
		}
	}
    

    /*
     * Show the placeholder text
     */
    private void showPlaceholder()
    {
        if (getText().equals(""))
        {
            AbstractDocument doc = (AbstractDocument)this.getDocument();
            UndoableEditListener listeners[] = doc.getUndoableEditListeners();
            for (UndoableEditListener undoableEditListener : listeners)
            {
                doc.removeUndoableEditListener(undoableEditListener);
            }

            for (UndoableEditListener undoableEditListener : listeners)
            {
                doc.addUndoableEditListener(undoableEditListener);
            }
        }
    }

    /*
     * Hide the placeholder text. This is done when the TextField
     * gains focus or gets a right or middle click.
     */
    private void hidePlaceholder()
    {
        if (getText().equals(placeholderText) ||  getText().isEmpty())
        {
            // Undo listeners are detached during the clear so the removal is not recorded as an
            // undoable edit. They are then reattached in their original order.
            AbstractDocument doc = (AbstractDocument)this.getDocument();
            UndoableEditListener listeners[] = doc.getUndoableEditListeners();
            for (UndoableEditListener undoableEditListener : listeners)
            {
                doc.removeUndoableEditListener(undoableEditListener);
            }
            super.setText("");
            for (UndoableEditListener undoableEditListener : listeners)
            {
                doc.addUndoableEditListener(undoableEditListener);
            }
        }

        // The foreground is set to black on every call, even when the text was kept.
        setForeground(Color.BLACK);
    }
    
 
    
    
    @Override
    protected void processComponentKeyEvent(final KeyEvent evt)
    {
        
    	if (!owner.handleKeyEvent(evt))
    		super.processComponentKeyEvent(evt);
    }    
    
    
    
    /**
     * Hides the placeholder text when the field gains focus.
     */
    @Override
public void focusGained(FocusEvent e)
    {
        hidePlaceholder();
    }

    /**
     * Shows the placeholder text when the field permanently loses focus
     * and is empty.
     */
    @Override
public void focusLost(FocusEvent e)
    {
        // A temporary focus loss, such as to a popup or another window, leaves the field as it is.
        if (e.isTemporary() == false)
        {
            showPlaceholder();
        }
    }
   
    
    
    @Override
    public String getText() 
    {
        // Reads the whole document directly; it returns null only if that read throws
        // BadLocationException.
        Document doc = this.getDocument();
        String text;
        try {
            text = doc.getText(0, doc.getLength());
        } catch (final BadLocationException e) {
            text = null;
        }
        return text;
    }
}
