/*
 * Builds a titled grid of radios for named options and check boxes for site grid types that are
 * both new and available, then reports the choice as a type mask or an option. The setters and
 * addOption supply state that createPanel reads; each createPanel call rebuilds the radios and
 * boxes, and the query methods read those controls afterwards. Check box entry i always pairs with
 * mask bit i.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;

import ui.data.Floorplan;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Asks which newly enclosed site grid types a pblock should take: one check box per new type that
 * is available (all checked at first), and, when options were added (such as "CLOCKREGION"), one
 * radio per option beside a "Site Types" radio that takes the checked types.
 */
public class ResourceSelection
{
    private final static String CLOCKREGION_OPTION="CLOCKREGION";

    private long newTypes=0;
    /**
     * -1 has all 64 bits set, so until setAvailableTypes is called every new type is offered.
     */
    private long availableTypes=-1;
    // types of the rectangles that cannot become a clock region; they are kept with that option
    private long nonClockRegionTypes=0;
    /**
     * Must be set before createPanel whenever any type is offered, because labels are read from
     * it.
     */
    private Floorplan floorplan=null;

    /**
     * optionNames, optionResources and optionRadios are parallel: index i of each describes the
     * same option.
     */
    private final ArrayList optionNames=new ArrayList();
    private final ArrayList optionResources=new ArrayList();
    private final ArrayList optionRadios=new ArrayList();
    private ResourceRadioButton typesRadio=null;

    // one entry per bit, null for types that are not offered, so position i matches bit 1<<i
    private ArrayList checkBoxes=new ArrayList();

    public void setNewTypes(long types)
    {
        newTypes=types;
    }

    public void setAvailableTypes(long types)
    {
        availableTypes=types;
    }

    public void setNonClockRegionTypes(long types)
    {
        nonClockRegionTypes=types;
    }

    public void setFloorplan(Floorplan floorplan)
    {
        this.floorplan=floorplan;
    }

    public void addOption(String name, HResource resource)
    {
        optionNames.add(name);
        optionResources.add(resource);
    }

    /**
     * The setters and addOption must be called first, because they are read while the controls are
     * built.
     */
    public HPanel createPanel(String borderTitle, boolean withScroll)
    {
        TitledBorder2 titledBorder=new TitledBorder2(borderTitle);
        GridPanel gridPanel=new GridPanel();
        int nNd=0;

        // Cleared so a second createPanel does not keep radios from the first.
        optionRadios.clear();
        typesRadio=null;
        // Without options no radios are made and typesRadio stays null, which isTypesChosen treats
        // as site types being chosen.
        if (!optionNames.isEmpty())
        {
            ButtonGroup group=new ButtonGroup();
            for (int i=0; i<optionNames.size(); i++)
            {
                ResourceRadioButton radio=gridPanel.createRadioButton(0,nNd,(String)optionNames.get(i),
                        (HResource)optionResources.get(i),group,true,i==0,true);
                optionRadios.add(radio);
                nNd++;
            }
            // The "Site Types" radio always comes after all the option radios and shares their
            // group, so exactly one of them can be on.
            typesRadio=gridPanel.createRadioButton(0,nNd,"Site Types",null,group,true,false,true);
            nNd++;
        }

        checkBoxes=new ArrayList();
        // For example, newTypes 0b110 and availableTypes 0b011 give 0b010, so only bit 1 gets a
        // box.
        long offered=newTypes&availableTypes;
        long iter=1;
        for (int bit=0; bit<64; bit++, iter<<=1)
        {
            if ((offered&iter)!=0)
            {
                String label=floorplan.getSiteGridTypeNameForBitOffset(bit);
                // Boxes sit in column 1, next to the radios' column 0.
                ResourceCheckBox checkBox=gridPanel.createCheckBox(1,nNd,label,true,null,true,true);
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
        panel.setPreferredSize(SwingUtils.scaleSize(200,180));
        panel.setBorder(titledBorder);
        return panel;
    }

    private boolean isOptionSelected(String name)
    {
        int index=optionNames.indexOf(name);
        // The bounds check covers options added after the last createPanel, which have no radio
        // yet.
        return index>=0 && index<optionRadios.size() && ((ResourceRadioButton)optionRadios.get(index)).isSelected();
    }

    private boolean isTypesChosen()
    {
        return typesRadio==null || typesRadio.isSelected();
    }

    public boolean isClockRegionSelected()
    {
        return isOptionSelected(CLOCKREGION_OPTION);
    }

    // true when site types are chosen and every offered type is checked
    public boolean isAllTypesSelected()
    {
        if (!isTypesChosen())
            return false;
        // any stays false when no box is offered, so an empty offer never counts as "all".
        boolean any=false;
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); )
        {
            Object obj=it.next();
            if (obj==null)
                continue;
            if (!((ResourceCheckBox)obj).isSelected())
                return false;
            any=true;
        }
        return any;
    }

    /**
     * Bits of the checked types while site types are chosen; with the clock region chosen, the new
     * types of the rectangles that cannot become a clock region.
     */
    public long getSelectedTypes()
    {
        // The clock region choice ignores the boxes. For example, nonClockRegionTypes 0b1001 and
        // newTypes 0b0011 give 0b0001.
        if (isClockRegionSelected())
            return nonClockRegionTypes&newTypes;
        // Another option is chosen, so no site types are taken.
        if (!isTypesChosen())
            return 0;
        long bitMask=0, iter=1;
        // iter advances for null entries too, keeping entry i on bit 1 << i.
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); iter<<=1)
        {
            Object obj=it.next();
            if (obj!=null && ((ResourceCheckBox)obj).isActivelySelected())
                bitMask|=iter;
        }
        return bitMask;
    }
}
