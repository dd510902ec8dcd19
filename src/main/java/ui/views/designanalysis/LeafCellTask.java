package ui.views.designanalysis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.device.Tile;
import ui.views.messages.BackgroundTask;

/**
 * Background task that gathers the leaf cells under each selectable's tiles off the UI thread,
 * then selects, highlights or unhighlights them on the event thread in endTask.
 */
class LeafCellTask extends BackgroundTask 
{
    /** Owner of this dialog page */
    final AbstractDesignAnalysisPanel owner;

    /**
     * Selectables to process; when null, runTask collects nothing and endTask returns early.
     */
    private ArrayList selectables = null;
    /**
     * Maps each selectable to the list of leaf cells found under it; filled only by runTask and
     * read only by endTask.
     */
    private HashMap selectionsByCell = null;
    private boolean select = false;
    private boolean highlight = false;
    /**
     * When null, highlight colors come from the highlighter's current color instead of one fixed
     * color.
     */
    private Color highlightColor;

    //-----------------------------------------------------------------------||
    //- Constructors ------------------------------------------------------||
    //-----------------------------------------------------------------------||
    /**
     * Constructs a new instance of <code>LeafCellTask</code>.
     * 
     * @param selectables a <code>ArrayList</code> of selectables to find 
     * leaf cells on
     * @param select true if we are selecting the cells
     * @param isHighlight true if we are highlighting cells
     * @param color color to highlight with
     */
    public LeafCellTask(AbstractDesignAnalysisPanel owner, ArrayList selectables, boolean select, boolean isHighlight, Color color)
    {
        this.owner = owner;
        this.selectables = selectables;
        this.selectionsByCell = new HashMap();
        this.select = select;
        this.highlight = isHighlight;
        this.highlightColor = color;
    }

    /**
     * Returns the task title.
     * 
     * @return the task title
     */
    public String getTaskTitle()
    {
        // The select flag wins over highlight; with both false the task unhighlights.
        if (select)
            return "Select leaf cells";
        else if (highlight)
            return "Highlight leaf cells";
        else
            return "Unhighlight leaf cells";
    }

    /**
     * Returns the task message that should be initially displayed.
     * 
     * @return the message
     */
    public String getTaskInitialMessage()
    {
        if (select)
            return "Selecting leaf cells...";
        else if (highlight)
            return "Highlighting leaf cells...";
        else
            return "Unhighlighting leaf cells...";
    }

    /**
     * @see BackgroundTask#runTask()
     */
    public void runTask()
    {
        // Collect the leaf cell instances of the tiles under each selectable
        if (selectables != null)
        {
            for (Iterator iter = selectables.iterator(); iter.hasNext();)
            {
                // Every selectable gets a map entry, even when it has no tiles, so endTask can
                // look up each key without a null list.
                Selectable distro = (Selectable) iter.next();
                ArrayList items = new ArrayList();
                ArrayList leafCells = owner.getDeviceChildren(distro);
                ArrayList tiles = new ArrayList();

                // If it is an empty tile then no leaf cells
                for (Iterator i = leafCells.iterator(); i.hasNext();)
                {
                    Selectable leaf = (Selectable) i.next();

                    if (leaf instanceof Tile)
                    {
                        Tile tile = (Tile) leaf;
                        // Null tiles have no placed instances and are skipped.
                        if (!tile.isNullTile())
                            tiles.addAll(owner.view.getFloorplan().getPlaceApi().getInstancesInTiles(new ArrayList(Arrays.asList((Tile)leaf))));
                    }
                }
                // Build list of leaf cells from each tile
                for (Iterator i = tiles.iterator(); i.hasNext();)
                {
                    HierInstance tile = (HierInstance) i.next();
                    // collectLeaves appends to items, so leaf cells from all tiles of one
                    // selectable end up in a single list.
                    owner.analysis.collectLeaves(tile, items);
                }

                // Store the items in the map
                selectionsByCell.put(distro, items);
            }
        }
    }

    /**
     * @see BackgroundTask#endTask(int)
     */
    public void endTask(int status)
    {
        // Nothing was collected, so there is nothing to select or highlight.
        if (selectionsByCell.isEmpty())
            return;

        // Selection and highlight changes touch Swing state and so are posted to the event thread.
        SwingUtilities.invokeLater( () ->
        {
            ColorHighlight colorHighlight = owner.view.getHighlight();
            Set selectables = selectionsByCell.keySet();
            // What color to use, flag says multiple colors 
            boolean multiColor = ((highlightColor == null) && (selectables.size() > 1));
            if (select)
            {
                // Do the selection of each result
                Iterator iter = selectionsByCell.values().iterator();
                // All lists are merged so the selection is made in one call rather than once per
                // selectable.
                ArrayList items = new ArrayList();
                while (iter.hasNext())
                {
                    ArrayList leafCells = (ArrayList) iter.next();
                    items.addAll(leafCells);
                }
                // Select all collected leaf cells
                owner.owner.getSelection().select(items.iterator(), owner);
            }
            else if (highlight)
            {
                // Clear the previous highlights
                colorHighlight.removeAll();

                for (Iterator tiles = selectables.iterator(); tiles.hasNext();)
                {
                    Selectable selectable = (Selectable) tiles.next();
                    ArrayList instances = (ArrayList) selectionsByCell.get(selectable);
                    // The color is read before advanceColor, so each selectable uses the current
                    // color and the next one gets the advanced color.
                    Color color = highlightColor;
                    if (highlightColor == null)
                        color = colorHighlight.getCurrentColor();
                    if (multiColor)
                        colorHighlight.advanceColor();
                    // Highlight tile and instances
                    colorHighlight.addToColor(selectable, color);
                    for (Iterator iter = instances.iterator(); iter.hasNext();)
                    {
                        HierInstance instance = (HierInstance) iter.next();
                        // Any old color on the instance is cleared first so the new color replaces
                        // it.
                        colorHighlight.removeSelectable(instance);
                        colorHighlight.addToColor(instance, color);
                    }

                }
                // Update the views
                colorHighlight.updateViews();
            }
            else if (!select && !highlight)
            {
                // Unhighlight
                for (Iterator tiles = selectables.iterator(); tiles.hasNext();)
                {
                    Selectable selectable = (Selectable) tiles.next();
                    ArrayList instances = (ArrayList) selectionsByCell.get(selectable);
                    // Unhighlight the tile
                    colorHighlight.removeSelected(java.util.Collections.singletonList(selectable));
                    // Now add instances to array one at a time
                    ArrayList hinst = new ArrayList();
                    // Loop through each instance, only if highlighted
                    for (Iterator iter = instances.iterator(); iter.hasNext();)
                    {
                        HierInstance hi = (HierInstance) iter.next();
                        // Only instances that currently have a color are passed on, so instances
                        // that were never highlighted are left alone.
                        if (owner.view.getHighlight().getColorOf(hi) != null)
                            hinst.add(hi);
                    }
                    // Go ahead and unhigh the instances
                    colorHighlight.removeSelected(hinst);
                }
            }
        });
    }

    /**
     * @see BackgroundTask#canCancelTask()
     */
    public boolean canCancelTask()
    {
        // The task cannot be cancelled, so endTask always runs on a complete map.
        return (false);
    }

    /**
     * @see BackgroundTask#showProgressBarImmediately()
     */
    public boolean showProgressBarImmediately()
    {
        return (true);
    }

}
