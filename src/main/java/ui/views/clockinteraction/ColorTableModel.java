/*
 * Table model behind the "Colors" tab: each row is one of eleven clock interaction render
 * elements, shown with its name and its color from Preferences. Rows keep the order in which the
 * constructor adds them. An edit in the Color column writes the new color to Preferences,
 * refreshes the view through the owning pane, and closes the open settings dialog.
 */
package ui.views.clockinteraction;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.dlg.options.HostSettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

class ColorTableModel extends AbstractTableModel {
    
    final static int COLUMN_ITEM = 0;
    final static int COLUMN_COLOR = 1;
    final static int COLUMN_SPARE = 2;
    
    /**
     * Only two names, so getColumnCount reports two columns, item and color.
     */
    private final String columnNames[] = {"Item", "Color"};

    private ArrayList renderElements;
    
    final ClockInteractionOptionPane owner;
    
    public ColorTableModel(ClockInteractionOptionPane owner){
    	this.owner = owner;
        renderElements = new ArrayList();
        
        renderElements.add(RenderElement.CLOCK_INTERACTION_GRID);
        renderElements.add(RenderElement.CLOCK_INTERACTION_AXIS);
		renderElements.add(RenderElement.CLOCK_INTERACTION_TICK);
		renderElements.add(RenderElement.CLOCK_INTERACTION_SELECTION);
		renderElements.add(RenderElement.CLOCK_INTERACTION_NO_PATH);
		renderElements.add(RenderElement.CLOCK_INTERACTION_USER_IGNORED_PATHS);
		renderElements.add(RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH);
		renderElements.add(RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE);
		renderElements.add(RenderElement.CLOCK_INTERACTION_TIMED);
		renderElements.add(RenderElement.CLOCK_INTERACTION_TIMED_UNSAFE);
		renderElements.add(RenderElement.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY);
        
    }

    @Override
    public int getRowCount() {
        return renderElements.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int columnIndex){
        // An out-of-range index returns an empty header instead of throwing.
        if(columnIndex < 0 || columnIndex >= columnNames.length){
            return "";
        }
        return columnNames[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        // Column 0 shows the element's name and column 1 its current preference color; any other
        // column shows an empty string.
        if ( columnIndex == COLUMN_ITEM){
            return ((RenderElement)renderElements.get(rowIndex)).getName();
        }else if ( columnIndex == COLUMN_COLOR ){
            return Preferences.getInstance().getColor(
                    (RenderElement) renderElements.get( rowIndex ) );
        }else{
            return "";
        }   
    }
    
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // Writes only Color values into the Color column; any other value or column is ignored.
        if ( columnIndex == COLUMN_COLOR
             &&
             value != null
             && value instanceof Color )
        {
        	Preferences.getInstance().setColor(
               (RenderElement)renderElements.get(rowIndex), 
               (Color)value);
    
            // Redraws the view in the new color right away.
            owner.updateColors();
            
            // HSystem.showMergedSettings() decides which settings dialog is closed: the merged
            // tools dialog or the host settings dialog.
            if(HSystem.showMergedSettings()) {

                ToolsSettingsAction.disposeSettingsDialog();
            } else {
                
                HostSettingsDialog.disposeDialog();
            }
        }
    }

    @Override
    public Class getColumnClass(int columnIndex){
        switch(columnIndex){
            case COLUMN_ITEM:
                return String.class;
            case COLUMN_COLOR:
                return Color.class;
            default:
                return null;
        }
    }
    
    @Override
    public boolean isCellEditable(int row, int col){
        // Only the color cell is editable, so setValueAt receives edits only for COLUMN_COLOR.
        return col == COLUMN_COLOR;
    }
}
