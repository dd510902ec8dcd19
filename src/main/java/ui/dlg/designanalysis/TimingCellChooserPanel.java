/*
 * ObjectSelection dialog for choosing objects, with timing cells as the preselected type.
 * createTopPanel builds a Find combo of object types plus a label, and getSelectedType reads that
 * combo. createPanel supplies a PropertyListModel finder for TIMING_CELL and leaves every other
 * type to the base class. TimingPathsCellChooser creates this panel and wires its buttons.
 */
package ui.dlg.designanalysis;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.dlg.find.ObjectType;
import ui.dlg.finder.Finder;
import ui.dlg.report2.ObjectSelection;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class TimingCellChooserPanel extends ObjectSelection
    {
    public TimingCellChooserPanel( Component owner,
                                   ViewContext2 context,
                                   List selectedObjects, 
                                   ObjectType objectType, 
                                   boolean singleMode, 
                                   String title,
                                   String hoverText,
                                   HResource infoResource, 
                                   boolean disablePathGroups )
        {
        // All arguments are passed unchanged to ObjectSelection.
        super( owner, 
               context,
               selectedObjects, 
               objectType, 
               singleMode, 
               title,
               hoverText,
               infoResource, 
               disablePathGroups );
        }
    
    /*
     * ObjectSelection
     */  
    
    @Override
    protected JPanel createTopPanel()
        {
        // Leading flow layout with 3-pixel horizontal and vertical gaps between the components of
        // the top row.
        JPanel panel = new HPanel( new FlowLayout( FlowLayout.LEADING, 3, 3 ) );
        panel.setBorder( SwingUtils.createEmptyBorder( 0, 0, 5, 0 ) ); 
        
        findComboBox = new HComboBox( "Find", ResourceStrings2.RDACellChooserDialog_FIND );
        findComboBox.setMaximumRowCount( 15 ); 
        // addTypesFromList reports whether it filled the combo. Only when it did not are the
        // ObjectType values that pass isTypeAvailable added, in enum order.
        boolean addedFromMainWindow = addTypesFromList();
        // Fill combo with available type names 
        if ( !addedFromMainWindow ) 
            {
            for( ObjectType type : ObjectType.values() )
                {
                if ( isTypeAvailable( type ) )
                    findComboBox.addItem( type ); 
                }
            }
        // TIMING_CELL is selected after the combo is filled. addComboListeners runs only after
        // this, so neither the filling nor this selection reaches those listeners.
        findComboBox.setSelectedItem( ObjectType.TIMING_CELL );
        panel.add( findComboBox.getLabelForComboBox( "Find names of type:", 
                                                            SwingConstants.LEADING,
                                                            ResourceStrings2.RDACellChooserDialog_FIND_NAMES_OF_TYPE ) );
        String cellsTitle = "Cells";
        panel.add( new HLabel( ObjectType.TIMING_CELL.getName( true ), 
                               null,
                               ResourceStrings2.RDACellChooserDialog_CELLS ) );
        
        addComboListeners();
        
        return panel;
        }

    @Override
    public ObjectType getSelectedType()
        {
        // The cast expects every combo item to be an ObjectType. This holds for items added from
        // ObjectType.values().
        return (ObjectType)findComboBox.getSelectedItem();
        }

    @Override
    public Finder createPanel( ObjectType type )
        {
        // TIMING_CELL gets a PropertyListModel built with cpWindow and this panel. Other types
        // fall through to the base class finder.
        if( type == ObjectType.TIMING_CELL )
            {
            return new PropertyListModel( cpWindow, 
                                          this );
            }
        else
            {
            return super.createPanel( type );
            }
        }
    
    } // end class TimingCellChooserPanel
