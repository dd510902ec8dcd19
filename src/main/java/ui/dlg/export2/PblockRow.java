package ui.dlg.export2;

import javax.swing.SpinnerNumberModel;

import ui.data.PhyBlock;

/**
 * Represents a row in the table of pblocks -- holds the PhyBlock object, a 
 * boolean for if we should place a pblock, and the utilization
 * 
 */
class PblockRow
{
    
    public PblockRow(PblockPlacerDialog dialog, PhyBlock pb, boolean check)
    {
        owner = dialog;
        pblock = pb;
        selected = check;
        // Each row owns its spinner model: it starts at 87, ranges from 0 to 1000 and steps by 1,
        // so values above 100 are allowed.
        model = new SpinnerNumberModel(87, 0, 1000, 1);
    }

    //return the current utilization
    public int getUtilization() 
    {
        // The cast assumes the model holds an Integer. Storing any other Number type would make
        // this throw.
        int x = ((Integer)model.getNumber()).intValue();
        return x; 
    }

    public void setUtilization(int val) 
    {
        // Repaints the dialog so the table shows the new value.
        model.setValue(val);
        owner.repaint();
    }
    
    public SpinnerNumberModel getModel() {return model;}
    
    PhyBlock pblock;
    boolean selected;
    SpinnerNumberModel model;
    final PblockPlacerDialog owner;
    
}
