/*
 * Builds a titled grid of check boxes for the bits set in a 64-bit grid type mask and reads the
 * checked ones back as a mask with the same bit layout. Call setGridMask, then createPanel, then
 * optionally bindOkButton. createPanel reads the mask and rebuilds the box list that the other
 * methods walk. Before createPanel the list is empty, so getSelectedMask returns 0.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;

import ui.data.device.archi;
import ui.dlg.common.GridPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

/**
 * Asks which of the site grid types in a mask should be taken: one check box per type in the mask,
 * all checked at first.
 */
public class GridChoiceConfig
{
    // grid types offered, one bit per site grid type id
    private long gridMask=0;

    // one entry per bit, null for types that are not offered, so position i matches bit 1<<i
    ArrayList checkBoxes=new ArrayList();

    public void setGridMask(long mask)
    {
        gridMask=mask;
    }

    /**
     * setGridMask must be called first.
     */
    public HPanel createPanel(String borderTitle, boolean withScroll)
    {
        TitledBorder2 titledBorder=new TitledBorder2(borderTitle);
        GridPanel gridPanel=new GridPanel();
        // A new list on every call, so calling createPanel again never appends to the old boxes.
        checkBoxes=new ArrayList();
        // Grid row counter; it only counts offered types, so rows have no gaps. For mask 0b101,
        // type 0 goes to row 0 and type 2 to row 1, and the list reads box, null, box, then 61
        // nulls.
        int nNd=0;
        long iter=1;
        // Covers all 64 bits of the long; iter is always 1 << gridType, and reaches Long.MIN_VALUE
        // for bit 63.
        for (int gridType=0; gridType<64; gridType++, iter<<=1)
        {
            if ((gridMask&iter)!=0)
            {
                ResourceCheckBox checkBox=gridPanel.createCheckBox(
                   0,nNd,archi.SiteGridType_getName(gridType),true,null,true,true);
                checkBoxes.add(checkBox);
                nNd++;
            } else
            {
                checkBoxes.add(null);
            }
        }
        if (!withScroll)
        {
            gridPanel.setBorder(titledBorder);
            return gridPanel;
        }
        HPanel panel=new HPanel(new BorderLayout());
        HScrollPane scrollPane=new HScrollPane(gridPanel);
        scrollPane.getViewport().setOpaque(false);
        panel.add(scrollPane, BorderLayout.CENTER);
        // Only the scrolling variant gets a fixed, scaled preferred size; the plain grid sizes
        // itself.
        panel.setPreferredSize(SwingUtils.scaleSize(200,180));
        panel.setBorder(titledBorder);
        return panel;
    }

    /**
     * Must follow createPanel: OK stays enabled only while at least one type is checked.
     */
    public void bindOkButton(final JButton okButton)
    {
        ActionListener okEnabler=new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Recomputes the whole mask on every click, so OK turns off as soon as the last
                // box is unchecked.
                okButton.setEnabled(getSelectedMask()!=0);
            }
        };
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); )
        {
            Object obj=it.next();
            if (obj!=null)
                ((ResourceCheckBox)obj).addActionListener(okEnabler);
        }
    }

    // bits of the checked grid types
    public long getSelectedMask()
    {
        long bitMask=0, iter=1;
        // iter shifts for every entry, nulls included, so entry i always maps to bit 1 << i.
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); iter<<=1)
        {
            Object obj=it.next();
            if (obj!=null && ((ResourceCheckBox)obj).isActivelySelected())
                bitMask|=iter;
        }
        return bitMask;
    }
}
