package ui.views.designanalysis;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.views.messages.BackgroundTask;

/**
 * Background task that selects the leaf cells of an instance.
 */
class SelectLeafCellsTask extends BackgroundTask 
{
    /**
     * Row object whose name appears in the progress message.
     */
    final Selectable cell;
    /**
     * Output list filled by runTask; the caller passes it in empty.
     */
    final ArrayList leafCells;
    /**
     * Placed tile instances that the leaf cells must belong to.
     */
    final HashSet cellSet;
    final ModuleCellEditorRenderer editor;
    
    /**
     * Constructor
     * @param editor
     * @param cell 
     * @param leafCells
     * @param cellSet
     */
    SelectLeafCellsTask(ModuleCellEditorRenderer editor, Selectable cell, ArrayList leafCells, HashSet cellSet)
    {
        this.editor = editor;
        this.cell = cell;
        this.leafCells = leafCells;
        this.cellSet = cellSet;
        
    }
    
    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#getTaskTitle()
     */
    public String getTaskTitle()
    {
        return "Select Leaf Cells"; 
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
     */
    public String getTaskInitialMessage()
    {
        // Reads editor.instance when the message is built; a later render can change that field.
        return "Selecting leaf cells of instance '" + editor.instance.getName() + "' which are part of " + cell.getName();
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    public void runTask()
    {
        // Find which leaf cells are part of tiles
        leafCells.addAll(editor.owner.analysis.findInstances(cellSet, editor.instance));
    }

    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#endTask(int)
     */
    public void endTask(int status)
    {
        // An empty result leaves the current selection unchanged.
        if (leafCells.isEmpty())
            return;
        
        final ArrayList items = leafCells;
        // The selection is changed on the event thread.
        SwingUtilities.invokeLater( () -> 
        {
            // Select the leaf cells
            editor.owner.owner.getSelection().select(items.iterator(), editor.owner);
        });
       
    }
    
    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#canCancelTask()
     */
    public boolean canCancelTask()
    {
        return (false);
    }
    
    /* (non-Javadoc)
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     */
    public boolean showProgressBarImmediately()
    {
        return (true);
    }
  }
