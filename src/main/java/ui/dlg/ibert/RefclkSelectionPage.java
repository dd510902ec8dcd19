/*
 * Wizard page for choosing a reference clock source and frequency. One instance serves the primary
 * lane; a second, built with the title constructor, serves USB1 only. usb1Mode picks the initial
 * frequency list and, in NextPageAction, which wizard fields get the selections.
 * updatePageForProtocol rewrites the description and frequency list from the wizard's protocol
 * index, and the installed NextPageAction reads sourceCombo, frequencyCombo and usb1Mode directly.
 */
package ui.dlg.ibert;

import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

/**
 * Refclk selection wizard page.
 */
class RefclkSelectionPage extends ResourceWizardPage {
	
    protected static final String REFCLK_PAGE_TITLE = "Refclk Selection";
    private static final String SOURCE_DESCRIPTION = "Select the Refclk source";
    private static final String DESCRIPTION = "Select the Refclk source and frequency";
    private static final String PCIE_SUFFIX = " for PCIe.";
    private static final String SATA_SUFFIX = " for SATA.";
    private static final String USB0_SUFFIX = " for USB0.";
    private static final String USB1_SUFFIX = " for USB1.";
    private static final String DP_SUFFIX = " for DP.";
    
    /* UI controls **/
    private HLabel frequencyLabel;

    HComboBox sourceCombo;
    HComboBox frequencyCombo;
    /**
     * True only for the USB1 instance.
     */
    boolean usb1Mode = false;
    
    /**
     * Wizard associated with this page.
     */
    final IbertWizard configWizard;
    
    /**
     * Constructor.
     */
    public RefclkSelectionPage( IbertWizard page) {
        super(REFCLK_PAGE_TITLE, SOURCE_DESCRIPTION, ResourceStrings.ConfigIbertWizard_SELECT_REFCLK_SOURCE);
    	configWizard = page;
        initComponents();
    }
    
    public RefclkSelectionPage( IbertWizard page, String title) {
        super(title, "Select the Refclk source and frequency for USB1.", ResourceStrings.ConfigIbertWizard_SELECT_REFCLK_SOURCE_AND_FREQUENCY);
    	configWizard = page;
        // Must precede initComponents, which chooses the frequency list from this flag. Field
        // initializers have already run at this point, so the false initializer does not undo it.
        this.usb1Mode = true;
        initComponents();
    }
    
    private void initComponents() {
    	// Build source ComboBox
    	String tip = "Select Refclk source: ";
    	sourceCombo = new HComboBox(IbertWizard.REFCLK_OPTIONS, ResourceStrings.ConfigIbertWizard_SELECT_REFCLK_SOURCE);
    	// The tip is kept as a client property and read back as the label text in
    	// createWizardContent.
    	sourceCombo.putClientProperty("tip", tip);
    	
    	// Build frequency ComboBox
        frequencyLabel = new HLabel("Select Refclk frequency: ", ResourceStrings.ConfigIbertWizard_SELECT_REFCLK_FREQUENCY);

        // USB1 starts with the FREQ_26_52_100_MHZ list and the primary page with FREQ_125_150_MHZ;
        // updatePageForProtocol may later replace the primary list.
        if (usb1Mode) {
        	frequencyCombo = new HComboBox(IbertWizard.FREQ_26_52_100_MHZ, ResourceStrings.ConfigIbertWizard_SELECT_REFCLK_FREQUENCY);
        } else {
        	frequencyCombo = new HComboBox(IbertWizard.FREQ_125_150_MHZ, ResourceStrings.ConfigIbertWizard_SELECT_REFCLK_FREQUENCY);
        }
        
        sourceCombo.setPreferredWidth(120);
        frequencyCombo.setPreferredWidth(150);
    }
    
    @Override
    public JComponent createWizardContent()
    {
        GridPanel panel = new GridPanel(true, new Insets(3, 3, 3, 3));
        // row is post-incremented on every add, so each component and gap takes the next grid row
        // in turn.
        int row = 0;
        panel.createLabel(0, row++, sourceCombo.getClientProperty("tip").toString(), sourceCombo.getResource());
        panel.addVerticalGap(0, row++);
        panel.addComponent(0, row++, configWizard.createComboPanel(sourceCombo), false);
        panel.addVerticalGap(0, row++);
        panel.addVerticalGap(0, row++);
        panel.addComponent(0, row++, frequencyLabel, false);
        panel.addVerticalGap(0, row++);
        panel.addComponent(0, row++, configWizard.createComboPanel(frequencyCombo), false);
        return panel;
    }
    
    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // Installs a fresh NextPageAction each time this page sets up its buttons, so Next stores
        // this page's selections before moving on.
        configWizard.setNextAction(new NextPageAction( this, "Next >"));
    }

    /**
     * Set the Refclk frequency label and combo visible state.
     * @param b The visible state.
     */
    public void setFrequencyVisible(boolean b) {
        frequencyLabel.setVisible(b);
        frequencyCombo.setVisible(b);
    }
    
    /**
     * Update the page content based on the protocol.
     */
    public void updatePageForProtocol() {
    	
    	// Reset first because the PCIe case hides the frequency controls; without this they would
    	// stay hidden after switching to another protocol.
    	setFrequencyVisible(true);
    	
    	switch (configWizard.protocolIndex) {
    	// PCIe asks only for the source, so the description leaves out frequency and the frequency
    	// controls are hidden.
    	case 0:
    		setDescription(SOURCE_DESCRIPTION + PCIE_SUFFIX);
    		setFrequencyVisible(false);
    		break;
    	case 1:
    		setDescriptionSuffix(SATA_SUFFIX);
    		populateFrequencyOptions(IbertWizard.FREQ_125_150_MHZ);
    		break;
    	case 2:
    		// If USB0 is checked, this primary page serves USB0; otherwise it serves USB1.
    		if (configWizard.protocolPage.usb0Check.isSelected()) {
    			setDescriptionSuffix(USB0_SUFFIX);
    			populateFrequencyOptions(IbertWizard.FREQ_26_52_100_MHZ);
    		} else {
    			setDescriptionSuffix(USB1_SUFFIX);
    			populateFrequencyCombo(IbertWizard.FREQ_26_52_100_MHZ,true);
    		}
    		break;
    	case 3:
    		setDescriptionSuffix(DP_SUFFIX);
    		populateFrequencyOptions(IbertWizard.FREQ_27_108_135_MHZ);
    		break;
    	default:
    		break;
    	}
    	
    }
    
    /**
     * Set the page description to the base description plus a suffix.
     * @param s The additional text for the page description.
     */
    public void setDescriptionSuffix(String s) {
    	// For example, SATA_SUFFIX yields "Select the Refclk source and frequency for SATA."
    	setDescription(DESCRIPTION + s);
    }
    
    /**
     * Set the Refclk frequency options.
     * @param s The list of frequency options.
     */
    public void populateFrequencyOptions(String[] s) {
    	populateFrequencyCombo(s, false);
    }
    
    /**
     * Set the Refclk frequency options.
     * @param s The list of frequency options.
     */
    public void populateFrequencyCombo(String[] s, boolean usb1Mode) {
    	// Clears the old items, installs the new list and defaults to its first entry.
    	frequencyCombo.removeAllItems();
    	frequencyCombo.setModel(new DefaultComboBoxModel(s));
        frequencyCombo.setSelectedIndex(0);
        // Preselect the previously chosen frequency
        if (Strings.isValid(configWizard.auxSelection)) {
            int idx = frequencyCombo.getIndex(configWizard.auxSelection);
            if (idx > 0) {
                frequencyCombo.setSelectedIndex(idx);
            }
        }
        
    }

}
