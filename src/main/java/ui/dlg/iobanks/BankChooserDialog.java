/*
 * Selection panel for one IoBankRow that opens an IoBankChooserDialog to pick IO banks for that
 * row's signal. The chooser is created only in isSelectionChanged, and resetText later uses it to
 * place the signal on the chosen banks through the owning IoInstancesPanel.
 */
package ui.dlg.iobanks;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import ui.data.device.IoBank;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;

class BankChooserDialog extends SelectionPanel
{

    /**
     * Null until isSelectionChanged first runs, and each run replaces it, so resetText must only
     * follow a selection check.
     */
    private IoBankChooserDialog deviceChooser;
    private IoBankRow instance;
    final IoInstancesPanel panel;

    /**
     * Default Constructor
     *
     * @param frame is the parent component.
     * @param instance is the row whose banks are chosen.
     * @param context are resources.
     */
    public BankChooserDialog(IoInstancesPanel ioInstancesTreeTablePanel,
            Component frame, IoBankRow instance, HResource context)
    {
        super(frame, context, false);
        panel = ioInstancesTreeTablePanel;
        this.instance = instance;
        this.getTextField().setBackground(Color.WHITE);
    }

    @Override
    protected boolean isSelectionChanged()
    {
        // The chooser gets a new list, so picks made in the dialog do not change the row's own
        // bank list before placement.
        ArrayList ss = new ArrayList(instance.getBanks());

        deviceChooser = new IoBankChooserDialog(panel.placementPanel, 
                panel.view.getDesignView(), instance.getSignal(), ss, panel.instanceData);
        deviceChooser.showDialog();

        // The lists are compared as sets in both directions, so order and repeats do not matter.
        // For example, row banks B1,B2 against chosen B2,B1 gives false (no change), while chosen
        // B1 alone gives true.
        if (deviceChooser.getSelectedBanks().containsAll(instance.getBanks())
                && instance.getBanks().containsAll(deviceChooser.getSelectedBanks()))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    protected String getItemText()
    {
        if (deviceChooser != null)
        {
            ArrayList bs = deviceChooser.getSelectedBanks();
            StringBuilder ms = new StringBuilder();
            for (int i = 0; i < bs.size(); i++)
            {
                ms.append(((IoBank) bs.get(i)).getName());
                if(i != bs.size() - 1){
                    ms.append(", ");
                }
            }
        }

        return null;
    }

    @Override
    public void resetText(){
        super.resetText();

        // Any active cell edit in the tree table is ended before placement runs.
        if(panel.m_treeTable.getCellEditor() != null){
            panel.m_treeTable.getCellEditor().stopCellEditing();
        }
        panel.placeInstance(instance.getSignal(), deviceChooser.getSelectedBanks());

    }

}
