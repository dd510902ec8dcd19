package ui.dlg.export2;

import java.awt.Component;

import ui.data.Floorplan;
import ui.data.pblockops.MultiRange;

/**
 * A wrapper for options grid selector dialog.
 * 
 */
public class ExportOptionsDialog
{
    private boolean okPressed;
    private boolean fixedOnlySelected;
    private boolean byGridSelected;
    private long checkedMask;
    private long disabledMask;

    /**
     * Builds and shows the grid selector dialog.
     * @param owner
     * @param dialogTitle
     * @param infoText
     * @param grid
     * @param includeMask
     * @param checkedMask
     * @param useFilter
     * @param allowFixedOnly
     * @param disableOkButton
     * @param filter
     */
    public ExportOptionsDialog(Component owner, String dialogTitle, String infoText,
                               Floorplan grid, long includeMask,long checkedMask,
                               boolean useFilter, boolean allowFixedOnly,
                               boolean disableOkButton, MultiRange filter)
    {
        // The grid must be set before createPanel, because building the check boxes reads its grid
        // count.
        SiteGridSelector gridSelector=new SiteGridSelector();
        gridSelector.setGrid(grid);

        // Enabling items controlled by pblock filter
        if (filter!=null && useFilter)
            gridSelector.setPblockFilter(grid,filter);

        gridSelector.setIncludeMask(includeMask);
        gridSelector.setCheckedMask(checkedMask);
        
        StringBuilder stringBuilder=new StringBuilder();
        // When the filter has a clock region name, it labels the site type radio and no grid box
        // is kept fixed.
        boolean clockRegion= filter!=null && filter.appendClockRegionName(stringBuilder);
        if (clockRegion)
        {
            String clockRegionName=new String(stringBuilder);

            // add site radio
            gridSelector.setSiteTypeLabel(clockRegionName,null/*resource*/);
            // disable all fixed controls
            gridSelector.setFixedMask(0);
        }
        
        // A filter can be both a clock region and an SLR region, and then both radios are shown.
        boolean slrAny= filter!=null && filter.isSlrRegion();
        if (slrAny)    
        {
            // add slrs radio
            gridSelector.setFirstRadioLabel(filter.slrRangeAsString(grid));
            // disable all fixed controls
            gridSelector.setFixedMask(0);
        }

        InfoPanelDialog dialog=new InfoPanelDialog(owner,dialogTitle,infoText,
         gridSelector.createPanel("Grids",true));

        // With disableOkButton set, OK is not tied to how many grids are checked.
        if (!disableOkButton)
          gridSelector.bindOkButton(dialog.getOkButton());
     
        dialog.showDialog();
        
        // All results are read right after showDialog returns, so the getters report the state at
        // that moment.
        okPressed=dialog.isOK();

        fixedOnlySelected=gridSelector.isFixedOnlySelected();
        byGridSelected=gridSelector.isFirstRadioSelected(); 
            
        this.checkedMask=gridSelector.getCheckedMask();
        this.disabledMask=gridSelector.getDisabledMask();
    }
    /**
     * gets whether accepted
     */
    public boolean isOk()
    {
        return okPressed;
    }
    public boolean isFixedOnly()
    {
        return fixedOnlySelected;
    }

    public boolean isByGridSelected()
    {
        return byGridSelected;
    }
    public long getCheckedMask()
    {
        return checkedMask;
    }
    public long getDisabledMask()
    {
        return disabledMask;
    }
}
