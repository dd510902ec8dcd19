/*
 * Shows the symbol of the customizer's IP instance in an IpInstView, laid out with GridBagLayout
 * beside a check box for disabled ports and two scroll bars registered with the view. The check
 * box state is the inverse of the hidden-pins flag in the customizer's GUI data. Toggling it
 * writes that flag and a stored preference, reloads the view and clears the customizer's
 * symbol-update flag. onModelAdded reloads only when that flag is set, and setSize sizes the panel
 * from the page size the view reports.
 */
package ui.data.coregen.editor;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JScrollBar;

import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.IPComponentInstance;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.views.actions.IpInstView;

public class PortChartPanel extends HPanel implements ActionListener, ItemListener, ModelListener {

    /**
     * GUI data of the customizer; holds the disabled-pins-hidden flag that the check box mirrors
     * inversely.
     */
    private HACGCGuiData guiData = null;
    private ResourceCheckBox disabledPortsBox = null;
    private HACGCJModel model;
    private IpInstView chartView;

    public HACGCJModel getModel() {
        return model;
    }
    /**
     * The box is only set, to !value, when value differs from isDisabledPinsHidden; nothing
     * happens while guiData or the box is missing.
     */
    public void setShowDisabled(boolean value) {
        if (guiData != null) {
            if (guiData.isDisabledPinsHidden() != value && disabledPortsBox != null) {
                disabledPortsBox.setSelected(!value);
            }
        }
    }

    /**
     * Takes the GUI data and IP instance from the customizer; the view is opened with the value of
     * the customizer's symbol parameter.
     */
    public PortChartPanel(HACGCJModel mo) {
        guiData = mo.getCustomizer().getGuiData();
        this.model = mo;

        IPComponentInstance ipInst = model.getCustomizer().getXciBom();
        chartView = new IpInstView(ipInst, model.getCustomizer().getParamValue(model.getCustomizer().getSymbolParam()));
        //Disable "context menu" that opens up when clicking on the TclSchematic element
        chartView.getView().executeCommandLine("bind click-1 -action \"\"");
        // Hides cell and instance names in the drawn symbol.
        chartView.getView().executeCommandLine("property showcellname false");
        chartView.getView().executeCommandLine("property showinstname false");

        // One GridBagConstraints object is reused for every addToLayout call; each call overwrites
        // the seven fields it sets, and the other fields keep their defaults.
        GridBagLayout gridbagLayout = new GridBagLayout();
        GridBagConstraints gridbagConstraints = new GridBagConstraints();

        setLayout(gridbagLayout);

        //**Chart panel**//
        addToLayout(chartView.getView().getNlview(), gridbagLayout, gridbagConstraints, 1, 5, 2, 1, 1, 0, 1);
        
        //**Information icon**//
        ResourceToggleButton infoButton = new ResourceToggleButton(HIcon.INFORMATION.getIcon(), null, (HResource) null);
        infoButton.setActionCommand("SHOWLEGEND");
        infoButton.setMaximumSize(new Dimension(2, 2));

        //**Checkbox for disabled ports**//
        disabledPortsBox = new ResourceCheckBox("Show disabled ports", !guiData.isDisabledPinsHidden(), PAResourceEtoH.HACGCIPSymbol_SHOW_DISABLED_PORTS);
        // Row 0, column 0; fill 2 is HORIZONTAL, and zero weights keep the box from taking extra
        // space.
        addToLayout(disabledPortsBox, gridbagLayout, gridbagConstraints, 2, 1, 1, 0, 0, 0, 0);
        // The listener is added after the initial selection is set, so building the box does not
        // trigger itemStateChanged.
        disabledPortsBox.addItemListener(this);

        //**Vertical Adjustable**//
        ChartVerticalScrollBar vertAdj = new ChartVerticalScrollBar(this, JScrollBar.VERTICAL, 128, 10, 0, 255);
        //**Horizontal Adjustable**//
        ChartHorizontalScrollBar horAdj = new ChartHorizontalScrollBar(this, JScrollBar.HORIZONTAL, 128, 10, 0, 255);
        // Both bars start at 128 with extent 10 in 0 to 255. Fill 3 is VERTICAL: this bar sits in
        // column 5 beside the chart's five columns and spans rows 1 to 3, and its weighty of 3 is
        // the only nonzero vertical weight in the panel.
        addToLayout(vertAdj, gridbagLayout, gridbagConstraints, 3, 1, 3, 0, 3, 5, 1);
        chartView.getView().getNlview().addAdjustable(vertAdj);
        // Row 3 under the chart, five columns wide, with fill 2 (HORIZONTAL) and weightx 1.
        addToLayout(horAdj, gridbagLayout, gridbagConstraints, 2, 5, 1, 1, 0, 0, 3);
        chartView.getView().getNlview().addAdjustable(horAdj);

        // The same two bars already registered as adjustables are handed to the view as its scroll
        // bars.
        chartView.getView().setScrollBars(vertAdj, horAdj, null);
    }
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        ItemSelectable itemSelectable = e.getItemSelectable();
        boolean val;
        // val is the new hidden-pins flag, the inverse of the box: SELECTED, meaning show, gives
        // false.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            val = false;
        } else {
            val = true;
        }
        // Only the disabled-ports box is handled; the flag is written to the GUI data and to the
        // IPINST_HIDE_DISABLED_PINS preference before the reload.
        if (itemSelectable == disabledPortsBox) {
            guiData.setHidingDisabledPins(val);
            Preferences.getInstance().setPreference("IPINST_HIDE_DISABLED_PINS", val);
            chartView.reload();
            // Clearing the update flag right after the reload means onModelAdded will not reload
            // again for the same change.
            model.getCustomizer().setIpSymbolUpdate(false);
        }
    }


    // Applies the given grid bag constraints to a component and adds it.
    private void addToLayout(Component comp, GridBagLayout gridbagLayout, GridBagConstraints gridbagConstraints, int fill, int gridwidth, int gridheight, double weightx, double weighty, int x, int y) {
        gridbagConstraints.fill = fill;
        gridbagConstraints.gridwidth = gridwidth;
        gridbagConstraints.gridheight = gridheight;
        gridbagConstraints.weightx = weightx;
        gridbagConstraints.weighty = weighty;
        gridbagConstraints.gridx = x;
        gridbagConstraints.gridy = y;
        // GridBagLayout.setConstraints stores a copy of the constraints, which is why the one
        // object can be overwritten for the next component.
        gridbagLayout.setConstraints(comp, gridbagConstraints);
        add(comp);
    }

    @Override
    public void onModelRemoved(HACGCJModel mo) {
    }

    @Override
    public void onModelAdded(HACGCJModel mo) {
        // Reloads only when the customizer marks the symbol as needing an update, then clears that
        // mark so a later model event does not repeat the reload.
        if(getModel().getCustomizer().isIpSymbolNeedsUpdate()) {
            chartView.reload();
            model.getCustomizer().setIpSymbolUpdate(false);
        }
    }
    /**
     * Parses the view's pagesize -db reply as an argument list whose first two items are width and
     * height. A list parse error gives null; a non-numeric item still throws
     * NumberFormatException.
     */
    Dimension getPageSize() {
        NlviewArgList pageDimensions = null;
        try {
            pageDimensions = new NlviewArgList(chartView.getView().executeCommandLine("pagesize -db"));
            return new Dimension(Integer.parseInt(pageDimensions.item(0)), Integer.parseInt(pageDimensions.item(1)));
        } catch (NlviewArgListException e) {
        }
        return null;
    }
    /**
     * sceneCount becomes the preferred height while the width comes from the page size; the size
     * is left alone if that is null. The fullfit command runs only once the Nlview has a nonzero
     * width.
     */
    void setSize(int sceneCount) {
        if (getPageSize() != null) {
            setPreferredSize(new Dimension(getPageSize().width, sceneCount));
        }
        if(chartView.getView().getNlview().getSize().width > 0) {
            chartView.getView().executeCommandLine("fullfit -lock");
        }
    }
}
