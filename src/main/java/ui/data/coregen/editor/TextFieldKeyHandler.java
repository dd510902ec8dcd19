package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.jmodel.ParamDef;
import ui.utils.swing.SwingUtils;

// Handles key events that come from the text
// field.
//
class TextFieldKeyHandler implements KeyListener
{
    final ParamTextField2 owner;
    
    TextFieldKeyHandler( ParamTextField2 aOwner )
    {
        owner = aOwner;
    }
    
    @Override
    public void keyPressed( KeyEvent evt )
    {
        if ( SwingUtils.isEnterKeyEvent( evt ) )
        {
            // Enter commits at once, without waiting for focus loss.
            owner.commitText();
        }
    }

    @Override
    public void keyReleased( KeyEvent evt )
    {
        ParamDef pd;

        // Escape skips the check and leaves the colour as it was.
        if( SwingUtils.isEscapeKeyEvent( evt ) )
        {
            return;
        }

        // Check to see if string is invalid, and
        // if so, indicate this by putting it in red.
        pd = owner.getParam().getXMLParam();
        // Colours against the typed text through the changer, without committing it to the model.
        if( owner.paramModel.getXPGTop().validateParam( pd, owner.getText() ) )
        {
            owner.getInnerField().setForeground( Color.black );
        }
        else
        {
            owner.getInnerField().setForeground( Color.red );
        }

        //Make sure that any changes must be reflected in the
        //overlay field.
        owner.updateValidity( owner.getInnerField().getDocument() );

        // Refreshed last, after the tooltip and colour reflect the new text.
        owner.recheckValidity();

    }

    @Override
    public void keyTyped( KeyEvent e )
    {
    // No-op
    }
}
