package ui.dlg.simlib;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

/**
 * Element for displaying the compiled library location that can revert back to
 * a variable location representation if the user pastes one in.
 */
class LibPathField extends FileChooserField
{
    /**
     * Dialog whose library location field receives any pasted "$" value.
     */
    final CompileSimlibDialog dialog;

    LibPathField( CompileSimlibDialog dialog, Component parent, String title, String caption, boolean allowEmpty, HResource hres, boolean enabled )
    {
        super( parent, title, caption, allowEmpty, hres, enabled );
        this.dialog = dialog;
    }

    @Override
    protected void setText( String value ) 
    {
        // A value starting with "$" never lands in this chooser; it goes to the dialog's library
        // location field instead. A null value throws here.
        if ( value.startsWith( "$" ) ) // a variable location goes into the library location field
        {
            // Skipping an identical value avoids needless document events on the target field.
            if ( Strings.isValid( value ) && ( ! dialog.libLocationField.getTextComponent().getText().equals( value ) ) )
                dialog.libLocationField.getTextComponent().setText( value );
        }
        else 
        {
            super.setText( value );
        }
    }
}
