/*
 * Small modal dialog for the Pblock Placer that asks for one target utilization with a spinner
 * and, on OK, writes it into every row of the placer's pblocks list. createActionContent builds
 * the label and the spinner, and getPreferredSize fixes the width. onOK copies the spinner value
 * to each PblockRow and repaints the placer.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;

/**
 *      Modal dialog that sets the target utilization on all pblocks of the Pblock Placer
 */


class SetUtilizationDialog extends AbstractInfoDialog
{
    public SetUtilizationDialog(PblockPlacerDialog parent)
    {
        super(parent, "Set Utilization on All Pblocks");
        owner = parent;
        init();
    }
 
    
    @Override
    protected String getInfoText()
    {
        String info = "Specify target utilization.";
        return (info);
    }
    
    @Override
    protected HResource getInfoResource()
    {
        return (ResourceStrings.BlockPlacerDialog_SPECIFY_TARGET_UTILIZATION);  // @resource=BlockPlacerDialog_SPECIFY_TARGET_UTILIZATION
    }
    
    @Override
    protected Component createActionContent()
    {
        JPanel panel = new HPanel(new FlowLayout(FlowLayout.LEADING));
        
        HLabel hlab1 = new HLabel("Target utilization:", ResourceStrings.BlockPlacerDialog_TARGET_UTILIZATION);  // @resource=BlockPlacerDialog_TARGET_UTILIZATION
        panel.add(hlab1);
 
        // The default is 87 and the range is 0 to 1000 in steps of 1, the same as each PblockRow's
        // own model.
        model = new SpinnerNumberModel(87, 0, 1000, 1);
        spinner = new HSpinner(model, ResourceStrings.BlockPlacerDialog_TARGET_UTILIZATION);  // @resource=BlockPlacerDialog_TARGET_UTILIZATION
       
        SwingUtils.setPreferredWidth(spinner, SwingUtils.scaleSize(100.0F));
        panel.add(spinner);
        
        return(panel);
    }
    
       
    @Override
    public Dimension getPreferredSize()    
    {
        // Only the height of the computed size is kept; the width becomes 250, scaled for the
        // display.
        Dimension size = super.getPreferredSize();
        
        //fixed scaled width, height as computed
        size = new Dimension(SwingUtils.scaleSize(250.0F), size.height);
        return size;
    }
    
    @Override
    public void onOK()    
    {
        super.onOK();
        // model is assigned in createActionContent, so it exists once the dialog content has been
        // built.
        int value = ((Integer)model.getValue()).intValue();
     
        for (PblockRow row : (ArrayList<PblockRow>) owner.pblocks)           //set the utilization on every row
        {
           // Each setUtilization call also repaints the placer, so the final repaint below follows
           // one repaint per row.
           row.setUtilization(value);
        }
         
        owner.repaint();
    }
        
    /**
     *                   Fields associated with this modal dialog box
     */
    final PblockPlacerDialog owner;
    private SpinnerNumberModel model;
    private HSpinner spinner;

    
}
