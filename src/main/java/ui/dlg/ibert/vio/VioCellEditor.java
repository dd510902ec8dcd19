package ui.dlg.ibert.vio;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.grid.EditingNotStoppedException;
import com.jidesoft.validation.ValidationResult;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

import ui.data.labtools.virtualio.LabToolsField;
import ui.dlg.ibert.GridEditorHost;
import ui.dlg.ibert.PopupComboCellEditor;

/**
 * Cell editor for VIO output values; validation errors are shown next to
 * the editor component.
 */
public class VioCellEditor
        extends PopupComboCellEditor
{
    public VioCellEditor( final GridEditorHost owner
                        , final LabToolsField itemField
                        , final int bitOffset )
    {
        // No combo is passed to the base; the popup comes from createComboBox.
        super(null, itemField, bitOffset );
        this.owner = owner;
    }

    /**
     * A rejected value keeps editing open; the validation message is shown in the owner's error
     * tip instead of being thrown.
     */
    @Override
    public boolean stopCellEditing()
    {
        boolean stopped = false;
        try
        {
            stopped = super.stopCellEditing();
        }
        catch( final EditingNotStoppedException e )
        {
            // Only an invalid result with a non-empty message shows a tip; otherwise the failure
            // stays silent.
            final ValidationResult result = e.getValidationResult();
            if ( result != null && !result.isValid() )
            {
                final String message = result.getMessage();
                if ( message != null && !message.isEmpty() )
                {
                    ((JLabel) this.owner.getTip().getContent())
                            .setText( message );

                    // show the error icon to the right of the component.
                    SwingUtilities.invokeLater( () -> {
                        // Deferred to a later event-loop pass so the tip is placed once the editor
                        // component exists; a null component shows nothing.
                        final JComponent c = (JComponent) this.owner.getEditorComponent();
                        if ( c != null )
                            this.owner.getTip().showFor( c );
                    } );
                }
            }
        }
        // Stays false if the exception was caught, as stopped is only set on success.
        return stopped;
    }


    /**
     * Returns null; createComboBox supplies the combo used by this editor.
     */
    @Override  public ExComboBox createExComboBox(){ return null; }

    @Override
    public ExComboBox createComboBox( final LabToolsField field,
                                      final int bitOffset )
    {
        final VioComboPopup comboBox
                = new VioCellEditorPopup( this, field, bitOffset );
        // Not editable: values come only from the popup panel.
        comboBox.setEditable( false );
        return comboBox;
    }


    @Override
    public void popupMenuWillBecomeVisible( final PopupMenuEvent e )
    {
        // The owner prepares the popup each time before it becomes visible.
        this.owner.prepareEditorPopup();
    }

    /** Grid host that shows validation errors for this editor. */
    private GridEditorHost owner;
}
