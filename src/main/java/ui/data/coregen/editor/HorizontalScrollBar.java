/*
 * Horizontal JScrollBar that keeps the CustomizerPanel that created it and always reports the same
 * fixed name, whatever setName was given.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollBar;

class HorizontalScrollBar extends JScrollBar
{
    final CustomizerPanel owner;

    HorizontalScrollBar(CustomizerPanel owner, int orientation, int value, int extent, int min, int max)
    {
        super(orientation, value, extent, min, max);
        
        this.owner = owner;
    }
    
    @Override
    public String getName()
    {
        return "_hscrollBar";
    }

    
}
