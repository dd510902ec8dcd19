package ui.frmwork;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.utils.swing.textfield.TextFieldConstants;

/**
 * Multiline command input with line numbers. Enter submits through the owner instead of always
 * inserting a newline.
 */
public class TclCommandArea extends LineNumberTextArea
{
	final private TclCommandPanel owner;
	
	
	TclCommandArea(final TclCommandPanel owner, final HResource fixString)
	{
		super(false, false, fixString);
		this.owner = owner;
        setFont(owner.getDefaultFont());

        /*
	     * Bind the Enter key to the EnterAction, which submits the input.
	     */
        EnterAction enterAction = new EnterAction(this, owner);
        // Replaces the action already bound to Enter, so the key binding stays and only its
        // behaviour changes.
        Object keyB = getInputMap(WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        getActionMap().put(keyB, enterAction);		
	}

	@Override
	public Insets getInsets()
	{
		Insets l_cInsets = super.getInsets();
		l_cInsets.left = SwingUtils.scaleSize(5.0F);
		l_cInsets.right = TextFieldConstants.RIGHT_INSET; 
		l_cInsets.bottom = SwingUtils.scaleSize(4.0F);
		return l_cInsets;
	}

    /*
     * Key events go to the owning panel first (history, hints, tab);
     * only unhandled ones reach the text area.
     */
    
    @Override
protected void processComponentKeyEvent(final KeyEvent evt)
    {
        if (!owner.handleKeyEvent(evt))
        	super.processComponentKeyEvent(evt);
    }
}
