/*
 * Lets the user choose the master bank for a new DCI cascade: one radio button per bank, with the
 * proposed master listed first and preselected. On OK the chosen button's label is mapped back to
 * a bank. When that bank differs from the proposal, the master and the slave list are swapped, so
 * getMaster and getSlaves give the final result.
 */
package ui.views;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.radio.ResourceRadioButton;

class AddDciCascadeDialog extends AbstractInfoDialog
{
    private IoBank     master;
    private List       slaves;
    private ButtonGroup buttonGroup;
    final DciCascadePanel owner;

    public AddDciCascadeDialog(DciCascadePanel owner, IoBank master, List slaves)
    {
        super(owner.view.getTopLevelFrame(), "DeviceConstraintsView.DciCascadeUI.AddCascadeDialog");
        this.owner = owner;
        this.master = master;
        this.slaves = slaves;
        // The bank fields must be set before init, which builds the radio buttons from them; pack
        // then fixes the minimum size to the laid-out size.
        init();
        pack();
        setMinimumSize(getPreferredSize());
    }

    @Override
    public void setLocationRelativeTo(Component c)
    {
        // The given component is ignored; the dialog is always placed relative to the cascade
        // panel's search panel.
        super.setLocationRelativeTo(owner.searchPanel);
    }

    public IoBank getMaster()
    {
        return master;
    }

    public List getSlaves()
    {
        return slaves;
    }

    @Override
    protected String getInfoText()
    {
        // Sets the title as a side effect of supplying the info text.
        setTitle("Add Dci Cascade");
        return "Select an I/O bank to be the master of the new DCI cascade.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.DeviceConstraintsView_SELECT_IO_BANK_TOBE_MASTER;
    }

    @Override
    protected Component createActionContent()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        buttonGroup = new ButtonGroup();
        buttonGroup.add(new ResourceRadioButton(master.toString(), true, null));
        for(Iterator it = slaves.iterator(); it.hasNext();)
        {
            IoBank bank = (IoBank)it.next();
            buttonGroup.add(new ResourceRadioButton(bank.toString(), false, null));
        }
        Enumeration elements = buttonGroup.getElements();
        while(elements.hasMoreElements())
        {
            panel.add((Component)elements.nextElement());
        }
        panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        return panel;
    }

    @Override
    public void onOK()
    {
        IoBank bank = getSelectedMaster();
        if(!bank.equals(master))
        {
            // Example: master B1, slaves [B2, B3], user picks B3; the slaves become [B1, B2, B3],
            // then removing B3 leaves [B1, B2] with B3 as master. This changes the list the caller
            // passed in.
            slaves.add(0, master);
            master = bank;
            slaves.remove(master);
        }
        super.onOK();
    }

    private IoBank getSelectedMaster()
    {
        Enumeration elements = buttonGroup.getElements();
        while(elements.hasMoreElements())
        {
            AbstractButton button = (AbstractButton)elements.nextElement();
            if(button.isSelected())
            {
                String selected = button.getText();
                // Keeps only the digits of the label, so a label whose digits are 14 gives 14,
                // which is looked up as a bank number in the device package.
                String bank = selected.replaceAll("[^0-9]+", "");
                DevicePackage dp = owner.view.getFloorplan4().getDevicePackage();
                return dp.getAnyBank(Integer.parseInt(bank));
            }
        }
        assert false : "should never get here";
        return null;
    }
}
