/*
 * A vertical JScrollBar for ParamScrollPanel that holds a reference back to its panel and always
 * reports the same fixed component name.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollBar;

// Scroll bar
class VerticalScrollBar2 extends JScrollBar
{
    final ParamScrollPanel owner;
    
    VerticalScrollBar2(
            ParamScrollPanel owner, 
            int orientation, int value, int extent, int min, int max )
    {
        super( orientation, value, extent, min, max );
        this.owner = owner;
    }
    
    @Override
    public String getName()
    {
        return "A_vscrollBar";
    }
}
