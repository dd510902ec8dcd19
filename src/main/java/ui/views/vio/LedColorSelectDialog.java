/*
 * Dialog that lets the user pick one LED color for a low value and one for a high value, each from
 * a combo box of VioLedColor values. The constructor builds the combo panel and the OK/Cancel
 * reply panel. Callers preselect entries with the set...Index methods, show the dialog, and read
 * the result with getLowColor and getHighColor. Those getters map the selected combo index back
 * into VioLedColor.values(), so they rely on the combos listing the colors in that same order.
 */
package ui.views.vio;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import ui.data.labtools.HwTarget;
import ui.data.labtools.virtualio.VioLedColor;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseCfgMemDialog;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

public class LedColorSelectDialog extends BaseCfgMemDialog
{
    
    private static final String ledColorsTitle = "Select LED Colors";
    
    private HComboBox lowColorCombo;
    private HComboBox highColorCombo;

    /**
     * Create a dialog to select what color an LED should display for low or high value.
     */
    public LedColorSelectDialog(ViewContext2 viewContext, HwTarget selectedTarget)
    {
        super(viewContext.getTopLevelFrame(), selectedTarget, ledColorsTitle);
        createPanels();
    }

    private void createPanels()
    {
        JPanel replyPanel = createReplyPanel();
        JPanel main = new JPanel();
        main.setLayout(new BorderLayout());
        // The two color rows fill the center of the dialog, and the OK/Cancel row sits at the
        // bottom.
        main.add(createActionPanel(),BorderLayout.CENTER);
        main.add(replyPanel,BorderLayout.SOUTH);
        setContentPane(main);
    }
    
    protected JPanel createActionPanel()
    {
        GridPanel actions = new GridPanel(false, new Insets(10,10,10,10));

        // yPos is the grid row. The low color goes on row 0, and the post-increment moves the high
        // color to row 1.
        int yPos = 0;
        lowColorCombo = new LedColorComboBox("Low Value Color", PaResourceKeys.LEDLowHighColorDialog_LOW_VALUE_COLOR);
        actions.createLabel(0, yPos, "Low Value Color:",
                PaResourceKeys.LEDLowHighColorDialog_LOW_VALUE_COLOR, lowColorCombo, null); 
        actions.addComponent(1,yPos++,lowColorCombo,true);
        
        highColorCombo = new LedColorComboBox("High Value Color", PaResourceKeys.LEDLowHighColorDialog_HIGH_VALUE_COLOR);
        actions.createLabel(0, yPos, "High Value Color:",
                PaResourceKeys.LEDLowHighColorDialog_HIGH_VALUE_COLOR, highColorCombo, null); 
        actions.addComponent(1,yPos,highColorCombo,true);
        
        return actions;
    }

    @Override
    protected void addReplyPanelButtons(JPanel replyPanel)
    {
        {
            HResourceUtils.ms_tipUseCaption = "Assign LED color settings";
            m_okButton = createButton(
                    "OK", PaResourceKeys.LEDLowHighColorDialog_OK);
            m_okButton.setActionCommand("ok");

            HResourceUtils.ms_tipUseCaption = "Cancel LED color settings";
            m_cancelButton = createButton(
                    "Cancel", PaResourceKeys.LEDLowHighColorDialog_CANCEL);
            m_cancelButton.setActionCommand("cancel");
            
            // Both buttons report to this dialog through their "ok" and "cancel" action commands.
            // OK is also the root pane default button, so pressing Enter triggers it.
            m_okButton.addActionListener(this);
            m_okButton.setDefaultCapable(true);
            m_cancelButton.addActionListener(this);
            replyPanel.add(m_okButton);
            replyPanel.add(m_cancelButton);
            getRootPane().setDefaultButton(m_okButton);
        }        
    }

    public VioLedColor getLowColor()
    {
        // Expects a selection. With none, getSelectedIndex returns -1 and the array lookup throws
        // ArrayIndexOutOfBoundsException.
        return VioLedColor.values()[lowColorCombo.getSelectedIndex()];
    }

    public void setLowColorIndex(int c)
    {
        // An out-of-range index is ignored and the current selection is kept. For example, with n
        // colors both -1 and n leave the combo unchanged.
        if (c >= 0 && c < lowColorCombo.getItemCount())
            lowColorCombo.setSelectedIndex(c);
    }
    
    public VioLedColor getHighColor()
    {
        return VioLedColor.values()[highColorCombo.getSelectedIndex()];
    }

    public void setHighColorIndex(int c)
    {
        if (c >= 0 && c < highColorCombo.getItemCount())
            highColorCombo.setSelectedIndex(c);
    }
}
