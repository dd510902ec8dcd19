package ui.views.designanalysis;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.CongestionRegion;
import ui.data.device.Tile;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;

/**
 * Hyperlink editor/renderer for module name cells
 */

public class ModuleCellEditorRenderer extends HyperlinkTableCellEditorRenderer implements ActionListener
{
    /** Owner of this dialog page */
    final AbstractDesignAnalysisPanel owner;

    /** Instance */
    HierInstance instance = null;
    /** Module name to display */
    private HLabel moduleLabel;
    /** Module name parameter to display */
    private HLabel detailLabel; 

    /**
     * Created anew on every createTableCellEditorRendererComponent call; actionPerformed acts on
     * the row and instance from the most recent create and configure.
     */
    private HeaderButton moduleButton;
    /**
     * Row used by showLeafCellSelection to find the selectable when the button is clicked.
     */
    private int m_row;

    //-----------------------------------------------------------------------||
    //- Constructor ----------------------------------------------------------||
    //-----------------------------------------------------------------------||
    /** Constructs the renderer for the given panel */
    protected ModuleCellEditorRenderer(AbstractDesignAnalysisPanel owner)
    {
        this.owner = owner;
    }

    //-----------------------------------------------------------------------------
    //- actionPerformed -----------------------------------------------------------
    //-----------------------------------------------------------------------------
    /**
     * ActionListener interface method.
     * 
     * <p>
     * Handles action events.
     * 
     * @param event the event fired
     */
    public void actionPerformed(ActionEvent event)
    {
        // Cells without a linked instance have no leaf cells to select.
        if (instance == null)
            return;
        // Deferred so the click finishes processing before the modal task dialog opens.
        SwingUtilities.invokeLater( () -> {
            showLeafCellSelection();
        });
    }

    private void showLeafCellSelection()
    {
        // Returns early when another long task is already running.
        if (HSystem.checkLongTaskRunning(owner))
            return;
        // Find cell which is part of selectables
        Selectable cell = owner.getSelectableAt(m_row);
        // Get list of leaf cells
        ArrayList leafCells = new ArrayList();
        // Get all leaf cells and select each one
        HashSet tiles = new HashSet();
        ArrayList cells = new ArrayList();
       
        // A congestion region stands for its connected tiles and a tile stands for itself; any
        // other kind leaves the list empty and the method returns below.
        if (cell.getKind() == ObjectType.CONGESTION_REGION)
            cells.addAll(((CongestionRegion) cell).getConnections());
        else if (cell.getKind() == ObjectType.TILE)
            cells.add((Tile) cell);
        
        // Loop through selected tiles, skip null tile cells (does not have regions)
        for (Iterator tileIter = cells.iterator(); tileIter.hasNext();)
        {
            Tile tile = (Tile) tileIter.next();
            if (!tile.isNullTile())
                tiles.addAll(owner.view.getFloorplan().getPlaceApi().getInstancesInTiles(new ArrayList(Arrays.asList(tile))));
        }

        // Only select if tiles contains entries
        if (tiles.isEmpty())
            return;
        
        // The task runs in a modal dialog, so the user waits until the selection is done.
        SelectLeafCellsTask task = new SelectLeafCellsTask(this, cell, leafCells, tiles);
        TaskDialog dlg = new TaskDialog(owner.owner.getTopLevelFrame(), task, true);
        dlg.showDialog();
    }

    /**
     * Must create the component to edit/render the cell in the table
     * @param table the <code>JTable</code> whose component is being changed
     * @param row the position of the cell in the table
     * @param column the position of the cell in the table
     * 
     * @return the <code>Component</code> to use to edit the value
     */
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column)
    {
        // Add components 
        moduleButton = new HeaderButton("Module Name", ResourceStrings2.RDATablePanel_MODULE_NAME);
        // Registered so the button's tooltip is shown inside the table.
        ToolTipManager.sharedInstance().registerComponent(moduleButton);
        moduleButton.addActionListener(this);

        detailLabel = new HLabel((HResource) null);
        detailLabel.setForeground(Color.GRAY);
        detailLabel.setBorder(SwingUtils.createEmptyBorder(0, 3, 0, 0));

        moduleLabel = new HLabel((HResource) null);

        // Store row
        m_row = row;

        GridPanel panel = new GridPanel(SwingUtils.createEmptyBorder(), new Insets(0,0,0,0));
        panel.addComponent(0, 0, moduleButton, false);
        // Button and label share one grid cell; only one of them is visible at a time.
        panel.addComponent(0, 0, moduleLabel, false);
        panel.addComponent(1, 0, detailLabel, true);
        panel.setOpaque(true);
        
        return panel;
    }

    /**
     * Must configure the component to be edited/rendered  
     * 
     * @param table the <code>JTable</code> whose component is being changed
     * @param component <code>Component</code> to use for editing or rendering
     * @param isSelected true if the cell is selected
     * @param value the value of the cell (Object)
     * @param row the position of the cell in the table
     * @param column the position of the cell in the table
     */
    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean isRollover, Object value, boolean isSelected, boolean stateChanged, int row, int column)   
    {        
        // Call super function to set background and foreground colors
        super.configureTableCellEditorRendererComponent(table, component, isRollover, value, isSelected, stateChanged, row, column);

        // Values that are not ModuleItems keep whatever text the components already hold; only the
        // colors are updated.
        if (value instanceof ModuleItem)
        {
            ModuleItem moduleItem = (ModuleItem) value;

            // Set target instance
            instance = moduleItem.getTarget();
            // Get module name, if available
            if (moduleItem.getModuleName() != null &&  !moduleItem.getModuleName().isEmpty())
            {
                // Text from the first "(" onward is shown separately in the gray detail label,
                // e.g. "adder (x4)" shows "adder " and "(x4)". A name with no "(" is shown whole
                // with empty detail text.
                int ndx = moduleItem.getModuleName().indexOf("(");
                if (ndx < 0)
                    ndx = moduleItem.getModuleName().length();
                if (instance != null)
                {
                    // Display button if we have a link to an instance
                    moduleButton.setText(moduleItem.getModuleName().substring(0, ndx));
                    // The action command carries the instance's path name within the netlist.
                    moduleButton.setActionCommand(instance.getLabel(owner.floorplan.getNetlist()));
                    moduleButton.setVisible(true);
                    moduleLabel.setVisible(false);
                }
                else
                {
                    // No HierInstance so we don't need a button, just the module name
                    moduleLabel.setText(moduleItem.getModuleName().substring(0, ndx));
                    moduleButton.setVisible(false);
                    moduleLabel.setVisible(true);
                }
                // With ndx of 0 the whole name is detail text, yet it stays out of the detail
                // label, which keeps its earlier text.
                if (ndx > 0)
                    detailLabel.setText(moduleItem.getModuleName().substring(ndx, moduleItem.getModuleName().length()));
            }
            else
            {
                // No module name or no instance
                moduleLabel.setText("");
                detailLabel.setText("");
                moduleButton.setVisible(false);
                moduleLabel.setVisible(true);
            }
        }

        // Set the colors of the item to show the selection state
        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    /**
     * Renderer method to generate panel
     * 
     * @param table the <code>JTable</code> whose component is being changed
     * @param value the value of the cell (Object)
     * @param isSelected true if the cell is selected
     * @param hasFocus true if the cell has focus
     * @param column the position of the cell in the table
     * @param row the position of the cell in the table
     * 
     * @return the <code>Component</code> to use to edit the value
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // A new panel is built for each render, so state from one row cannot carry over to the
        // next.
        Component component = createTableCellEditorRendererComponent(table, row, column);

        // Now configure the component according to the table value
        configureTableCellEditorRendererComponent(table, component, true, value, isSelected, hasFocus, row, column);
        return component;
    }
    /**
     * Returns whether the table cell is a rollover cell. If rollover is true, the cell is
     * treated as hyperlink cell.
     * @param table the <code>JTable</code> whose component is being changed
     * @param e the <code>MouseEvent</code>
     * @param column the position of the cell in the table
     * @param row the position of the cell in the table
     * 
     * @return true if the cell is rollover
     */
    public boolean isRollover(JTable table, MouseEvent e, int row, int column)
    {
        // Only cells holding a ModuleItem act as hyperlinks.
        return table.getValueAt(row, column) instanceof ModuleItem;
    }
}
