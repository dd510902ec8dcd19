/*
 * Keeps a combo box of block-design layout names in step with the canvas's saved views. The names
 * fall into four groups: the default layout, the built-in layouts from ViewDefaults, the user's
 * saved layouts, and the save, remove and reset labels. init rebuilds the list in place: it
 * inserts only where the row at a position differs from the wanted item, then trims whatever is
 * left past the end. It records the last row of the built-in and user groups in separatorIndices,
 * which LayoutSeparatorRenderer reads, while LayoutCellRenderer adds icons chosen by
 * getIconForObject.
 */
package ui.views.blockdesign;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.combobox.HComboBox;

public class LayoutComboBox extends HComboBox implements ActionListener {
    /**
     * Row indices after which a separator is drawn, read by LayoutSeparatorRenderer; init swaps in
     * a new list only when the computed positions differ.
     */
    ArrayList/*<Integer>*/ separatorIndices = new ArrayList/* <Integer> */();
    String tip = "Select or save a BD layout";
    final BlockCanvas view;
    
    public LayoutComboBox(
            final BlockCanvas view)
    {
        super((HResource) null);
        this.view = view;
        
        init();
        setRenderer();
    }
            
    public void init() {
        // Without a base tab the combo is emptied and no separators are kept, and none of the
        // rebuilding below runs.
        if ( view.getBaseTab() == null ) {
            removeAllItems();
            separatorIndices.clear();
            return;
        }
        
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        
        // This adds the default layout at the begining of the list
        int index = 0;
        String item = BlockCanvas.defaultViewName;
        // DefaultComboBoxModel returns null for an index past its end, so a shorter or empty list
        // simply gets the item inserted here.
        Object prev = model.getElementAt( index );
        // Rows are never replaced, only inserted ahead of a differing row. For example, old rows
        // [default, A, B, save, remove, reset] with new built-ins [A, C] get C inserted ahead of
        // B. The labels are then inserted ahead of B as well, so B and the old labels end up past
        // the final index and are trimmed.
        if ( prev == null || ! prev.equals( item )) {    
            model.insertElementAt( item, index );
            updatePrototypeDisplayValue( item );
        }
        
        ++index;
        
      // Built-in layouts
        Iterator iter = java.util.Arrays.asList(ViewDefaults.getViewNames()).iterator();
        while ( iter.hasNext() ) {
            item = (String) iter.next();
            prev = model.getElementAt( index );
            if ( prev == null || ! prev.equals( item )) {
                model.insertElementAt( item, index );
                if (index == 0 && item != null)
                    setSelectedItem(item);
                updatePrototypeDisplayValue( item );
            }
            ++index;
        }
        
        // A local list collects the new separator positions so the field is only replaced once,
        // after the comparison at the end.
        ArrayList separatorIndices = new ArrayList();
        // Marks the last built-in row: the default at 0 plus three built-ins at 1 to 3 leaves
        // index at 4, so the separator goes after row 3.
        separatorIndices.add( new Integer( index - 1 ) );
        
      // User defined layouts
        iter = view.savedViews.iterator();
        while ( iter.hasNext() ) {
            item = (String) iter.next();
            // Saved names equal to the default or a built-in layout are skipped, so no name
            // appears in two groups.
            if (item.equals(BlockCanvas.defaultViewName))
                continue;
            
            if ( ViewDefaults.containsViewName( item ))
                continue;

            prev = model.getElementAt( index );
            if ( prev == null || ! prev.equals( item )) {
                model.insertElementAt( item, index );
                if (index == 0 && item != null) {
                    setSelectedItem(item);
                }
                updatePrototypeDisplayValue( item );
            }
            ++index;            
        }
                
        // Marks the last user row. With no user layouts this is the same number as the built-in
        // separator, so the list holds that index twice.
        separatorIndices.add( new Integer( index - 1 ) );
        
        
      // SAVE LABEL
        prev = model.getElementAt( index );
        if ( prev == null || ! prev.equals( BlockCanvas.saveAsViewLabel )) {
            model.insertElementAt( BlockCanvas.saveAsViewLabel, index );
            if (index == 0 && BlockCanvas.saveAsViewLabel != null)
                setSelectedItem(BlockCanvas.saveAsViewLabel);
            updatePrototypeDisplayValue( BlockCanvas.saveAsViewLabel );
        }
        
        ++index;
        
      // REMOVE LABEL
        prev = model.getElementAt( index );
        if ( prev == null || ! prev.equals( BlockCanvas.removeViewLabel )) {
            model.insertElementAt( BlockCanvas.removeViewLabel, index );
            if (index == 0 && BlockCanvas.removeViewLabel != null)
                setSelectedItem(BlockCanvas.removeViewLabel);
            updatePrototypeDisplayValue( BlockCanvas.removeViewLabel );
        }
        
        ++index;
        
      // RESET LABEL
        prev = model.getElementAt( index );
        if ( prev == null || ! prev.equals( BlockCanvas.resetViewLabel )) {
            model.insertElementAt( BlockCanvas.resetViewLabel, index );
            if (index == 0 && BlockCanvas.resetViewLabel != null)
                setSelectedItem(BlockCanvas.resetViewLabel);
            updatePrototypeDisplayValue( BlockCanvas.resetViewLabel );
        }
        
        ++index;
        
        // Each step either matched the row at index or inserted there, so index can be at most the
        // current size.
        assert index <= model.getSize() : "index should never be more than item count";
        
        // Remove any old extra lines of the previous view list (if item count has decreased)
        Object selected = getSelectedItem();
        // Trimming from the end can drop the selected row, so the selection read just before is
        // compared with the one afterwards and set again if it changed.
        while ( index != model.getSize() )
            model.removeElementAt( model.getSize() - 1 );
        
        Object afterRemove = getSelectedItem();
        if ( (selected == null ? afterRemove != null : ! selected.equals( afterRemove )))
            setSelectedItem( selected );
        
        // Keep the separator positions in sync with the current items
        if ( ! separatorIndices.equals( this.separatorIndices ) ) {
            // A copy is stored rather than the local list itself.
            this.separatorIndices = new ArrayList( separatorIndices );
        }
        
        // An empty combo still gets a minimal prototype width
        if ( model.getSize() == 0 ) {
            Object sigValue = getPrototypeDisplayValue();
            if ( sigValue == null || sigValue.toString().length() < 4 ) {
                setPrototypeDisplayValue( "AAAA" );
            }
        }
        
        // The name stored in Preferences takes precedence when Strings.isValid accepts it;
        // otherwise the default layout is chosen. Either way, this final selection overrides any
        // made earlier in init.
        String currentDefaultName = Preferences.getInstance().getCurrentName();
        if (Strings.isValid(currentDefaultName))
            setSelectedItem(currentDefaultName);
        else
            setSelectedItem(BlockCanvas.defaultViewName);
    }
    
    /**
     * LayoutCellRenderer must be installed first, because getRenderer then hands it to the
     * separator renderer as the delegate it wraps. Reversing the two calls would wrap whatever
     * renderer was set before.
     */
    public void setRenderer() {
        setRenderer(new LayoutCellRenderer( this ));
        setRenderer(
                new LayoutSeparatorRenderer( this, getRenderer() ));
    }
    
    /**
     * Gets the caption for a combo item
     *
     * @see ui.utils.swing.combobox.HComboBox#getCaption(java.lang.Object)
     */
    public String getCaption( Object layoutObject ) {
        if (layoutObject instanceof Command) {
            return ((Command)layoutObject).getShortName(true);
        }
        else
            return super.getCaption(layoutObject);
    }
    
    /**
     * Returns HIcon for the different types of layouts
     */
    protected HIcon getIconForObject(Object item) {
        // The caller must pass a String. Branches are tested in order, so only names found in
        // savedViews that are neither the default nor a built-in get the user-defined icon, and
        // the three labels get the dummy icon.
        String itemName = (String)item;
        
        if (itemName.equals(BlockCanvas.saveAsViewLabel))
            return HIcon.DUMMY;
        else if (itemName.equals(BlockCanvas.resetViewLabel))
            return HIcon.DUMMY;
        else if (itemName.equals(BlockCanvas.removeViewLabel))
            return HIcon.DUMMY;
        else if (itemName.equals(BlockCanvas.defaultViewName))
            return HIcon.LAYOUT;
        else if (ViewDefaults.containsViewName( itemName ))
            return HIcon.LAYOUT;
        else if (isUserDefined( itemName ))
            return HIcon.USER_DEFINED_LAYOUT;
        else
            return HIcon.LAYOUT;
    }
    
   
                
    private boolean isUserDefined( String item ) {
        return view.savedViews.contains( item );
    }

    public Dimension getPreferredSize() {
        // Width is at least 170 pixels, while height always comes from the look-and-feel's default
        // combo size, whatever the content.
        int width = Math.max( super.getPreferredSize().width, 170 );
        int height = SyntheticaBorders.getDefaultComboSize().height;
        return new Dimension( width, height );
    }
}
