package ui.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.HSystem;

/**
 * Manages highlighted items in color groups and fires events when those groups change 
 */
public class HighlightManager
{
    protected ColorGroupList groups;
    /**
     * Index into the preference color table; wraps to 0 after the last color.
     */
    protected int colorIndex = 0;
    
    public EventDispatcher listeners;
    /**
     * Nesting depth of beginHighlight/endHighlight; the batch event fires only when it returns to
     * zero.
     */
    private int highlightDepth;
    
    protected Preferences m_prefs;
    
    public HighlightManager()
    {
      m_prefs = Preferences.getInstance();
      groups = new ColorGroupList(10);
      listeners = new EventDispatcher();
    }
    
    public void removeByColor(Color color)
    {
      // The batch wraps the remove events so listeners get one closing event.
      beginHighlight();
      ColorGroupList newGroups = new ColorGroupList( groups.size() );
      ColorGroupList oldGroups = new ColorGroupList( groups.size() );

      // Splits groups by color; one color may span several groups, since a new group is made
      // whenever the last group has another color.
      for(Iterator iter = groups.iterator(); iter.hasNext();) 
      {
          ColorGroup group = (ColorGroup)iter.next();
          if (group.getColor().equals(color))
              oldGroups.add(group);
          else
              newGroups.add(group);
      }
      // fire remove events
      fireGroupsChanged(oldGroups);
      // update groups
      groups = newGroups;
      endHighlight();
    }
    
    /**
     * Remove highlights from all elements and colors.
     */
    public void removeAll()
    {
      // Skips the events when there is nothing to clear and the color is already reset.
      if (colorIndex != 0 || groups.size() > 0)
      {
          beginHighlight();
          // Remove events go out while the old groups still exist, before the list is replaced.
          fireGroupsChanged(groups);
          groups = new ColorGroupList();
          colorIndex = 0;
          // Event 82 reports the full reset, including the color index going back to 0.
          fireEvent(new FrameworkEvent( 82, this ));
          endHighlight();
      }
    }
    
    /**
     * Get an icon indicating the selection or highlight status 
     * of the provided item. No icon is provided.
     */
    public Icon getIcon(Selectable s, Icon baseIcon, boolean isSelected) 
    {
      return null;
    }
    
    /**
     * Returns an iterator over all the selectables in the highlight groups
     */
    public Iterator iterator()
    {
      return new NestedSelectableIterator( this );
    }
    
    /**
     * Returns whether the current selection is empty
     */
    public boolean isEmpty()
    {
      // Walks the nested iterator only until the first item, so empty groups do not count as a
      // selection.
      return !iterator().hasNext();
    }
    
    /**
     * Get the number of currently selected elements
     */
    public int getSelectionCount()
    {
    	// Sums group sizes, so an item in two groups is counted twice.
    	return groups.getCount();
    }
    
    /**
     * Get the number of highlighted cells (instances), each counted once
     */
    public int getCellCount()
    {
      int count = 0;
      for (Iterator it = getAllSelectables().iterator(); it.hasNext();)
      {
        if (((Selectable)it.next()).getKind() == ObjectType.INSTANCE)
          count++;
      }
      return count;
    }
    
    /**
     * Whether or not there is currently a non empty selection
     */
    public boolean hasSelection()
    {
      return (getSelectionCount() > 0);
    }
    
    /**
     * Add a listener to be called upon selection change
     */
    public void addEventListener( FrameworkEventListener listener )
    {
        listeners.addListener( listener );
    }
    
    /**
     * Remove a listener from the selection
     */
    public void removeEventListener( FrameworkEventListener listener )
    {
        listeners.removeListener( listener );
    }
    
    public void fireEvent( FrameworkEvent event )
    {
        listeners.fireEvent( event );
    }
    
    public boolean hasGroups()
    {
        return !groups.isEmpty();
    }
    
    public boolean hasHighlight()
    {
        return hasGroups();
    }
    
    public Iterator groupIterator()
    {
    	return groups.iterator();
    }
    
    /** Return the groups */
    public Vector getGroups()
    {
    	return groups;
    }
    
    /** Get all colors used by current highlight */
    public Collection getColors()
    {
      ArrayList allColors = new ArrayList(32);
      for (Iterator it = groups.iterator();it.hasNext();)
      {
        ColorGroup cg = (ColorGroup)it.next();
        Color col = cg.getColor();
        if (!allColors.contains(col))
          allColors.add(col);
      }
      return allColors;
    }
    
    protected void fireChanged(Collection items)
    {
      fireEvent( new FrameworkEvent( 81,
                        this, items ));
    }
    
    protected void fireGroupsChanged(ColorGroupList groupList)
    {
      for (Iterator iter = groupList.iterator();iter.hasNext();)
      {
         // One event 81 per group, with the group itself as the changed items.
         fireChanged ((ColorGroup)iter.next());
      }
    }
    
    /**
     * Return the color of a selected item
     */
    public Color getColorOf(Selectable s)
    {
      // search backwards so the most recently added group wins
      for (int i=groups.size()-1;i>=0;i--)
      {
        ColorGroup group = (ColorGroup)groups.get(i);
        if (group.contains(s))
          return group.getColor();
      }
      return null;
    }
    
    /**
     * Whether or not the provided selectable is currently highlighted
     */
    public boolean isHighlighted(Selectable s)
    {
      return (getColorOf(s) != null);
    }
    
    /**
     * Whether or not it is allowed to highlight the provided item.
     */
    public boolean canHighlight(Selectable s)
    {
      return true;
    }
    
    /**
     * End a block of highlight events. If the outermost block, the event is fired.
     * Beware that you won't see the actual updates until you end this block.
     */
    public void endHighlight()
    {
        // An unmatched end is logged rather than thrown, and the depth never goes below zero.
        if (highlightDepth == 0)
            HSystem.err("End highlight without start");
        else
            highlightDepth--;
        
        // Also fires after an unmatched end, since the depth is still zero.
        if (highlightDepth == 0)
            fireEvent( new FrameworkEvent( 85, this ));
    }
    
    /**
     * Begin a block of highlight events. We allow nesting by counting.
     * Use this block instead of adding events for every highlight. That way
     * events are combined.
     */
    public void beginHighlight()
    {
        highlightDepth++;
    }
    
    /**
     * Remove the provided selectables in a batch
     */
    public void removeFromColor(Collection selectables, Color color)
    {
    	// find group
    	ColorGroup group = null;
    	// Only the first group of this color is used; later groups with the same color keep the
    	// items.
    	for (Iterator it = groups.iterator();it.hasNext();)
    	{
    	  ColorGroup cg = (ColorGroup)it.next();
    	  if (cg.getColor().equals(color))
    	  {
    	    group = cg;
    	    break;
    	  }
    	}
    	
    	if (group == null) 
    		return;
    	
    	ArrayList removed = new ArrayList();
        for(Iterator i = selectables.iterator(); i.hasNext();)
        {
            Selectable selectable = (Selectable) i.next();
            // Groups emptied here stay in the list, unlike in removeSelected.
            if( group.remove( selectable ) )
                removed.add( selectable );
        }
        if (removed.size() > 0)
        {
            beginHighlight();
            fireEvent( new FrameworkEvent( 81, this, removed ));
            endHighlight();
        }
    }
    
    /**
     * Remove the provided selectables in a batch
     */
    public void removeSelected(Collection selectables)
    {
      ArrayList removed = new ArrayList();
      for(Iterator i = selectables.iterator(); i.hasNext();)
      {
        Selectable selectable = (Selectable) i.next();
        // Also drops groups that become empty.
        if( groups.removeFromGroups( selectable ) )
            removed.add( selectable );
      }
      if (removed.size() > 0)
      {
          beginHighlight();
          fireEvent( new FrameworkEvent( 81, this, removed ));
          endHighlight();
      }
    }
    
    /** Get current color */
    public Color getCurrentColor()
    {
      return m_prefs.getHighlightColor(colorIndex);
    }
    
    /** Get current color index */
    public int getCurrentIndex()
    {
      return colorIndex;
    }
    
    /** The color advancing policy */
    public int nextIndex(int index)
    {
      // With 8 colors, indices 0 to 6 advance and 7 wraps to 0.
      if (index <= Preferences.getColorCount()-2)
          return index + 1;

      return 0;
    }
    
    /** Get index for next color */
    public int getNextColorIndex()
    {
      return nextIndex( colorIndex );
    }
    
    /** Get next defined color */
    public Color getNextColor()
    {
      int index = getNextColorIndex();
      return m_prefs.getHighlightColor(index);
    }
    
    /** Advance color; after calling this getCurrentColor == getnextColor */
    public void advanceColor()
    {
      colorIndex = getNextColorIndex();
    }
    
    /** Advances colors until it finds specified color */
    public void selectColor(Color col)
    {
        // Gives up after one full cycle if the color is not in the preferences, leaving the index
        // at its starting value after a full wrap.
        for (int ctr = 0; 
             ctr < Preferences.getColorCount() && !getCurrentColor().equals(col); 
             ctr++)
            advanceColor();
    }
    
    /** Return all preference colors */
    public ArrayList getAllColors()
    {
        int colorCount = Preferences.getColorCount();
        ArrayList colors = new ArrayList( colorCount );
        for (int ctr = 0; ctr < colorCount; ctr++)
        	colors.add(m_prefs.getHighlightColor(ctr));
        return colors;
    }

    
    /** 
     * Get the 'default' selection color from the preferences
     */
    public Color getDefaultColor()
    {
        return m_prefs.getDefaultColor();
    }
    
    /**
     * Return a list of all highlighted selectables, without duplicates.
     */
    public ArrayList getAllSelectables()
    {
      HashSet /*Selectable*/ all = new HashSet();
      
      for (Iterator it = groups.iterator();it.hasNext();)
      {
        // The set removes items that appear in more than one group.
        all.addAll( (ColorGroup)it.next() );
      }
      ArrayList result = new ArrayList();
      result.addAll(all);
      
      return result;
    }
    
   /**
    * Get all elements that have the specified color. Does not change selection.
    * 
    * @param color
    * @return Subset of all selectables that are of the specified color
    */
    public ArrayList getSelectablesOfColor(Color color )
    {
      ArrayList result = new ArrayList();
      for (Iterator it = groups.iterator();it.hasNext();)
      {
          ColorGroup group = (ColorGroup)it.next();
          if (group.getColor().equals(color))
          {
              // Merges every group of this color; an item in two such groups appears twice.
              result.addAll( group );
          }
      }
      return result;
    }
    
    /**
     * Remove a selectable from all highlight/color groups. If the selectable
     * is not highlighted, nothing is done and no event is fired.
     */
    public void removeSelectable(Selectable selectable)
    {
        boolean changed = false;
        for (Iterator it = groups.iterator();it.hasNext();)
        {
            ColorGroup group = (ColorGroup)it.next();
            // Empty groups are kept here as well.
            changed |= group.remove( selectable );
        }
        if (changed)
        {
            beginHighlight();
            fireEvent( new FrameworkEvent( 81, 
                    this, Collections.singletonList(selectable)));
            endHighlight();
        }
    }
    
    /** 
     * Add a selectable to a highlight group. If the highlight cannot 
     * be applied to the selectable nothing is done and no event is fired.
     */
    public void addToColor(Selectable selectable, Color color )
    {
        ColorGroup group = findOrCreateGroup(color);
        addToGroup(group, selectable);
    }
    
    /**
     * @param selectable item to add as a highlight
     */
    public void addSelectable(Selectable selectable)
    {
      ColorGroup group = findOrCreateGroup(getCurrentColor());
      addToGroup(group, selectable);
    }
    
    /**
     * Add the selectables that can be highlighted to the group of the given color.
     * Does NOT change current color.
     * 
     * @param selectables items to add as a group
     */
    public void addAllToColor(Collection selectables, Color color )
    {
      ColorGroup  group = findOrCreateGroup(color);
      ArrayList   addedItems = new ArrayList();

      for(Iterator i = selectables.iterator(); i.hasNext();)
      {
          Selectable selectable = (Selectable) i.next();
          // Items refused by canHighlight are skipped silently and not reported.
          if (canHighlight(selectable))
          {
              group.add( selectable );
              addedItems.add( selectable );
          }
      }
      
      // No event for an empty or fully refused input.
      if (addedItems.size() > 0)
      {
          beginHighlight();
          // Event 80 reports additions; 81 reports removals.
          fireEvent( new FrameworkEvent( 80, this, addedItems ));
          endHighlight();
      }
    }
    
    
    /**
     * Add the selectables to the group of the current color.
     * Does NOT change current color.
     * 
     * @param selectables items to add as a group
     */
    public void add(Collection selectables)
    {
    	addAllToColor(selectables, getCurrentColor());
    }

    private void addToGroup(ColorGroup group, Selectable selectable)
    {
        // Refused items fire no events.
        if (!canHighlight(selectable))
            return;
        
        beginHighlight();
        group.add(selectable);
        fireEvent( new FrameworkEvent( 80, 
            this, Collections.singletonList(selectable)));
        endHighlight();
    }
    
    private ColorGroup findOrCreateGroup(Color color)
    {
      // Only the last group is reused; an earlier group of the same color is not, so colors can
      // repeat along the list.
      if (groups.size() > 0)
      {
        ColorGroup group = (ColorGroup)groups.get(groups.size()-1);
        if (group.getColor().equals(color))
          return group;
      }
      ColorGroup group = new ColorGroup(color);
      groups.add(group);
      return group;
    }
    
    /** 
     * Get a list of all the selected items of a specific type.
     */
    protected Collection getSelectablesOfType(ResourceItem type)
    {
        ArrayList objects = new ArrayList(128);
        // Goes through the nested iterator, so an item in several groups can appear more than
        // once.
        for(Iterator i = iterator(); i.hasNext();)
        {
            Selectable selectable = (Selectable) i.next();
            if (selectable.getKind() == type)
                objects.add(selectable);
        }
        return objects;
    }
    
    /**
     * Remove all elements that have the specified type.
     * 
     * @param context not used here
     */
    public void removeByType(Object context, ResourceItem type)
    {
        Collection s = getSelectablesOfType(type);
        for(Iterator i = s.iterator(); i.hasNext();)
        {
            Selectable selectable = (Selectable) i.next();
            // Removal uses the snapshot taken above, so groups are not changed while being
            // iterated.
            groups.removeFromGroups( selectable );
        }
        
        if (s.size() > 0)
        {
            beginHighlight();
            fireEvent( new FrameworkEvent( 81, 
                    this, s ));
            endHighlight();
        }
    }
    
    // Cleanup references in this object
    public void cleanup()
    {
        // The groups list is cleared, but the items in each group and colorIndex are left alone.
        listeners.cleanup();
        groups.clear();
    }
}
