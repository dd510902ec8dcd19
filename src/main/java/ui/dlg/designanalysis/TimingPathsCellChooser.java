/*
 * ObjectSelector subclass whose createDialog builds a TimingCellChooserPanel and, when that dialog
 * is modeless, wires its buttons back to this selector. In single mode only OK is wired, to
 * OkListener. In multiple mode OK goes to OkListener2, the Yes button becomes Set with
 * AppendSetListener, and the No button becomes Append with an ActionDelegate. OkListener,
 * OkListener2 and AppendSetListener each call commitSelection on this selector.
 */
package ui.dlg.designanalysis;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;

import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelection;
import ui.dlg.report2.ObjectSelector;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

public class TimingPathsCellChooser extends ObjectSelector
    {
    /**
     * @param context
     * @param selectedObjects
     * @param objectType
     * @param singleMode
     * @param title
     */
    public TimingPathsCellChooser( ViewContext2 context, 
                                   ArrayList selectedObjects, 
                                   ObjectType objectType, 
                                   boolean singleMode, 
                                   String title,
                                   Component compAnchor, 
                                   HResource infoResource, 
                                   String hoverText, 
                                   HResource hoverResource, 
                                   boolean disablePathGroups )
        {
        // All arguments are passed unchanged to ObjectSelector. createDialog later reads
        // selectedObjects, objectType, singleMode, m_title, helpText, infoResource and view
        // through the inherited fields.
        super( context, 
               selectedObjects, 
               objectType, 
               singleMode, 
               title,
               compAnchor, 
               infoResource, 
               hoverText,
               hoverResource, 
               disablePathGroups );
        }
    
    /*
     * ObjectSelector
     */  

    @Override
    protected ObjectSelection createDialog()
        {
        // ObjectType.PATH_GROUP reads the static constant by type, with no dereference, so
        // no exception occurs. The flag is true only for exactly one preselected object of type
        // PATH_GROUP.
        boolean isTimingPathsSelectorCall= selectedObjects.size() == 1 && objectType.equals( ObjectType.PATH_GROUP );
        // The flag goes in the position that TimingCellChooserPanel names disablePathGroups. The
        // dialog's owner is the top-level window that contains this selector.
        ObjectSelection dlg = new TimingCellChooserPanel( SwingUtils.getTopLevelWindow( this ), 
                                                          view, 
                                                          selectedObjects, 
                                                          objectType, 
                                                          singleMode, 
                                                          m_title,
                                                          helpText,
                                                          infoResource, 
                                                          isTimingPathsSelectorCall );
        
        // Buttons are wired only for modeless dialogs. A modal dialog is returned with no
        // listeners added here.
        if( dlg.getModalityType().equals( Dialog.ModalityType.MODELESS ) )
            {
            // Single mode
            if( singleMode )
                {
                dlg.getOkButton().addActionListener( new OkListener( this ) );
                }
            // Multiple mode
            else
                {
                dlg.getOkButton().addActionListener( new OkListener2( this ) );

                dlg.getYesButton().setText( "Set", ResourceStrings2.RDACellChooserPanel_SET );
                dlg.getYesButton().addActionListener( new AppendSetListener( this ) );

                dlg.getNoButton().setText( "Append", ResourceStrings2.RDACellChooserPanel_APPEND );
                dlg.getNoButton().addActionListener( new ActionDelegate( this ) );
                }
            }
        
        return dlg;
        }
    } // end class TimingPathsCellChooser
