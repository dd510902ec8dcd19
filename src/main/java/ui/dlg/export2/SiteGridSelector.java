/*
 * Builds a panel with one check box per site grid type and reports the choices as long bit masks,
 * where bit i stands for the grid type at bit offset i of the floorplan. Callers such as
 * ExportOptionsDialog set the grid, the include, checked and fixed masks, and any filter or radio
 * labels before calling createPanel. They then optionally call bindOkButton, and read the masks
 * and radio states after the dialog closes. The optional radios share one group, and their
 * listener disables the non-fixed check boxes while the first radio or the site-type radio is
 * selected.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.Floorplan;
import ui.data.device.archi;
import ui.data.pblockops.MultiRange;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * A grid selector.
 */
public class SiteGridSelector
{
    /**
     * Read once from archi when the class loads.
     */
    public final static int SLICE_GRID_TYPE=archi.get_SiteGridType_GRID_SLICE();

    /**
     * Holds one entry per grid type in bit order, with null for types outside includeMask. For
     * offsets below 64, list index i lines up with mask bit 1<<i in every loop below.
     */
    ArrayList checkBoxes;
    /**
     * Null unless setSiteTypeLabel was called before createPanel; isFixedOnlySelected tests it.
     */
    ResourceRadioButton sitesRadio;
    
    /**
     * Set by setPblockFilter; it makes createPanel append each grid's filtered site count to its
     * label.
     */
    private boolean hasFormat=false;
    private boolean hasSiteTypeRadio=false;
    private String  siteTypeLabel;
    private HResource siteTypeResource;
    
    /**
     * Null unless setFirstRadioLabel was called before createPanel; isFirstRadioSelected tests it.
     */
    ResourceRadioButton firstRadio;

    private boolean hasFirstRadio=false;
    private String  firstRadioLabel;
    // grids that get a check box
    private long includeMask=-1; 
    // grids that start checked
    private long checkedMask=-1;
    // grids whose check boxes start enabled and are not toggled by the radios
    private long fixedMask=-1;

    // currently for adjusting labels based on the pblock filter
    private Floorplan grid=null;
    private MultiRange pblockFilter;

    public long getIncludeMask()
    {
        return includeMask;
    }
    public void setIncludeMask(long mask)
    {
        includeMask=mask;
    }
    public void setCheckedMask(long mask)
    {
        checkedMask=mask;
    }
    public void setFixedMask(long mask)
    {
        fixedMask=mask;
    }
    /**
     * Also replaces the grid set by setGrid, since the labels count sites in this floorplan.
     */
    public void setPblockFilter(Floorplan grid, MultiRange pblockRange)
    {
        this.grid=grid;
        pblockFilter=pblockRange;
        hasFormat=true;
    }
    
    public void setSiteTypeLabel(String label, HResource resource)
    {
        hasSiteTypeRadio=true;
        siteTypeLabel=label;
        siteTypeResource=resource;
    }
    
    public void setFirstRadioLabel(String label)
    {
        hasFirstRadio=true;
        firstRadioLabel=label;
    }
    public void setGrid(Floorplan grid)
    {
        this.grid=grid;
    }
    
    /**
     * All setters must run first, because this method reads the masks, labels and grid and resets
     * checkBoxes, firstRadio and sitesRadio. With withScroll it returns the bordered outer panel
     * holding the scroll pane and the Select All/None buttons. Without it, it returns only the
     * bordered grid panel, with no selection buttons.
     */
    public HPanel createPanel(String borderTitle, boolean withScroll)
    {
        TitledBorder2 titledBorder=new TitledBorder2(borderTitle);
            
        HPanel panel=new HPanel(new BorderLayout()); // outer
        GridPanel gridPanel=new GridPanel();   // inner, it scrollable
        if (withScroll) 
        {
          // scroll pane
          JScrollPane scrollPane=new HScrollPane(gridPanel);
          scrollPane.getViewport().setOpaque(false);
    
          panel.add(scrollPane, BorderLayout.CENTER);
          panel.add(createSelectionButtons(),BorderLayout.SOUTH);
          panel.setPreferredSize(SwingUtils.scaleSize(200,180));
          panel.setBorder(titledBorder);
        } else
        {
          gridPanel.setBorder(titledBorder);
        }
        checkBoxes= new ArrayList();
        // iter is the single-bit mask for the grid offset grd, shifted left once per loop.
        long bitMask=0, iter=1;
        
        int nNd=0;

        ButtonGroup siteGroup= new ButtonGroup();
        SiteGridRadioListener listener= new SiteGridRadioListener(this);
        
        firstRadio=null;
        if (hasFirstRadio)
        {
          firstRadio=gridPanel.createRadioButton(0,nNd,firstRadioLabel,null,
                   siteGroup,true,false,true);
          gridPanel.addGap(1,nNd);
          nNd++;
      
          firstRadio.addActionListener(listener);
        }
      
        sitesRadio=null;
        // The site-type radio brings a companion "Site Types" radio into the same group, and
        // selecting that companion is what re-enables the grid check boxes.
        if (hasSiteTypeRadio)
        {
          sitesRadio=gridPanel.createRadioButton(0, nNd,siteTypeLabel,
                  null, siteGroup, true,true,true);
          gridPanel.addGap(1,nNd);
          nNd++;
          
          sitesRadio.addActionListener(listener);
           
          ResourceRadioButton slicesRadio=gridPanel.createRadioButton(0, nNd,
         "Site Types", null, siteGroup, true,false,true);
          gridPanel.addGap(1,nNd);
          nNd++;
          
          slicesRadio.addActionListener(listener);
        }
        // Add checkboxes 
        int gridNum=grid.getSiteGridTypeCount();

        // After 64 shifts iter becomes zero, so any offset from 64 on falls outside includeMask
        // and gets a null entry.
        for (int grd=0; grd<gridNum; grd++, iter<<=1)
        {
            // Example: includeMask 0b101 with three grid types yields boxes for offsets 0 and 2
            // and a null at index 1.
            if((iter&includeMask)!=0)
            {
                bitMask|=iter;
                 
                int gridType=grid.getSiteGridTypeForBitOffset(grd);
                String label;
                // With a filter, the label is the grid name followed by its site count within the
                // filter; a count of 12 shows as the name plus " (12)".
                if (hasFormat)
                    label=grid.getSiteGridTypeNameForBitOffset(grd)+" ("+pblockFilter.countSitesPerLimits(grid,gridType)+")";
                else
                    label=grid.getSiteGridTypeNameForBitOffset(grd);

                // A grid whose bit is in fixedMask starts enabled, and all others start disabled
                // until a radio enables them.
                boolean isFixed=(fixedMask&iter)==iter;
                
                // aligner
                gridPanel.addComponent(0,nNd,new JLabel("    "),false);

                ResourceCheckBox checkBox=gridPanel.createCheckBox(
                   1,nNd,label,(checkedMask&iter)==iter,null,
                   isFixed /*enabled*/,true);
               
                checkBoxes.add(checkBox);
                nNd++;
            } else
            {
               checkBoxes.add(null);
            }   
        }
        if (withScroll) 
            return panel;
        else
            return gridPanel;
    }

    private JPanel createSelectionButtons()
    {
        JPanel panel=new JPanel(new FlowLayout(FlowLayout.CENTER));

        ResourceButton2 selectAll= new ResourceButton2("Select All",
          PAResourceEtoH.GridSelectionPanel_SELECT_ALL);
        ResourceButton2 selectNone= new ResourceButton2("Select None",
          PAResourceEtoH.GridSelectionPanel_SELECT_NONE);

        panel.add(selectAll);
        panel.add(selectNone);

        selectAll.addActionListener(new SelectAllListener(this));
        selectNone.addActionListener(new SelectNoneListener(this));

        return panel;
    }

    /**
     * Must follow createPanel, since it wires only the boxes that exist then. The button is
     * re-evaluated on each box click but is not set here.
     */
    public void bindOkButton(JButton okButton)
    {
        OkButtonEnabler okEnabler= new OkButtonEnabler(this,okButton);
        
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); )
        {
           Object obj= it.next();
           if (obj!=null)
               ((ResourceCheckBox)obj).addActionListener(okEnabler);
        }
    }
    
    public void setGridEnabled(boolean isEnabled)
    {
        long iter=1;
        // iter tracks the bit of each list index, null entries included, so the fixedMask test
        // matches the right grid.
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); iter<<=1)
        {
           Object obj= it.next();
           // if it has fixed restriction, keep it
           if (obj!=null && (fixedMask&iter)==0)
               ((ResourceCheckBox)obj).setEnabled(isEnabled);
        }
    }
    
    // required by OkButton use
    public int countSelected()
    {
        // Counts boxes whose isActivelySelected is true; null entries never count.
        int count=0;
        
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); )
        {
           Object obj= it.next();
           if (obj==null || !((ResourceCheckBox)obj).isActivelySelected())
               continue;
           
           count++;
        }
        
        return count; 
    }

    public boolean isFixedOnlySelected()
    {
        
        
        // True only when the site-type radio exists and is selected.
        return sitesRadio!=null && sitesRadio.isSelected(); 
    }
    public boolean isFirstRadioSelected()
    {
        return firstRadio!=null && firstRadio.isSelected(); 
    }

    // bits of the checked grids
    public long getCheckedMask()
    {
        // Example: actively selected boxes at indices 0 and 2 give 0b101.
        long bitMask=0, iter=1;
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); iter<<=1)
        {
           Object obj= it.next();
           if (obj!=null && ((ResourceCheckBox)obj).isActivelySelected()) 
              bitMask|=iter;
        }
        
        return bitMask;
    }
    // bits of the enabled but unchecked grids
    public long getDisabledMask()
    {
        // Collects grids whose box is enabled and unchecked; for example, an enabled unchecked box
        // at index 1 sets bit 0b10. Checked or disabled boxes add nothing.
        long bitMask=0, iter=1;
        for (Iterator it=checkBoxes.iterator(); it.hasNext(); iter<<=1)
        {
            Object obj= it.next();
            if (obj!=null && ((ResourceCheckBox)obj).isEnabled() &&
                !((ResourceCheckBox)obj).isSelected())
               bitMask|=iter;
        }
        return bitMask;
    }
}
