/*
 * Wizard page where the user picks a hardware target and sees the server addresses in use. When
 * the page opens, loadTargets fills the address fields from the dialog model's server and
 * preselects that server's first target. When the page closes, applyTargets writes the chooser's
 * devices back into the model. Chooser changes arrive in stateChanged, which fires one of two NEXT
 * button events, and NextPageAction2 stores the chosen handle. createWizardContent must run before
 * loadTargets, since it creates the text fields that loadTargets writes.
 */
package ui.dlg.ibert;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LinkKey;
import ui.dlg.common.GridPanel;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.textfield.ResourceTextField;

@SuppressWarnings("serial")
class HardwareTargetPage extends ResourceWizardPage implements ChangeListener {
    public static final String TITLE = "Select Hardware Target";
    private static final String DESCRIPTION = "Select a hardware target from the list of available targets, then set the appropriate JTAG clock (TCK) frequency. If you do not see the expected devices, decrease the frequency or select a different target.";
    
    TimingWizardDialog wizard;

    private JPanel wizardPanel = new JPanel(new BorderLayout());
    private JPanel targetPanel = new JPanel(new BorderLayout());
    /**
     * Shared with NextPageAction2, which reads the selected target straight from this field.
     */
    TargetChooserPanel targetChooser = new TargetChooserPanel();
    private ResourceTextField hardwareServerField;
    private ResourceTextField vcseServerField;
    
    /**
     * The owning dialog; its model is read when the page opens and written when it closes, and its
     * page fields drive the button logic.
     */
    final OpenTargetDialog owner;

    public HardwareTargetPage(OpenTargetDialog dlg, TimingWizardDialog wizard) {
	super(TITLE, DESCRIPTION, PAResourceKey2.OpenTargetWizard_SELECT_HARDWARE_TARGET_FROM_LIST);
	this.owner = dlg;
	this.wizard = wizard;
	this.addPageListener(new HardwareTargetPageListener(this, dlg));
	targetChooser.addChangeListener(this);
    }

    /**
     * Runs on page event PAGE_CLOSED, as wired in HardwareTargetPageListener.
     */
    public void applyTargets() {
	owner.model.targets = this.targetChooser.getDevices();
    }

    public void loadTargets() {
	LinkKey server = owner.model.getServer();
	// The VCSE field shows the server name with a fixed port appended, and is hidden unless
	// HSystem reports that the VCSE server is in use.
	vcseServerField.setText(server.getServerName() + ":60001");
        vcseServerField.setVisible(HSystem.isUseVcseServer());
   	hardwareServerField.setText(server.getUrlHost() + ":" + server.getUrlPort());
   	targetChooser.setChain(owner.model.getServer());
   	String firstName = "";
   	HwTargetIterator targetIter = server.createTargetIterator();
   	// If the server reports no targets, the chooser is asked to select the empty name.
   	if (targetIter.hasNext())
   		firstName = targetIter.nextTarget().getName();
   	targetChooser.selectTargetByName(firstName);
    }

    public JComponent createWizardContent() {
	targetPanel.add(targetChooser, BorderLayout.CENTER);

	wizardPanel.add(targetPanel, BorderLayout.CENTER);
   	GridPanel serverPanel = new GridPanel(false, new Insets(4,0,0,0));    		
   	vcseServerField= serverPanel.createTextField(0,0, "VCSE server: ", "", PAResourceKey2.OpenTargetWizard_VCSE_SERVER, false, true);
   	hardwareServerField= serverPanel.createTextField(0,1, "Hardware server: ", "", PAResourceKey2.OpenTargetWizard_HARDWARE_SERVER, false, true);
   	wizardPanel.add(serverPanel, BorderLayout.SOUTH);
    
	return wizardPanel;
    }

    @Override
    public void setupWizardButtons() {
	super.setupWizardButtons();
	// setNextAction runs after owner.installNextAction, so NextPageAction2 is the last next action
	// set while this page is shown.
	owner.installNextAction();
	wizard.setNextAction(new NextPageAction2(this,"Next >"));
	stateChanged(null); // Ensure button state is validated.
    }

    // Enables the Next button only while a target with a positive device index is selected.
    @Override
    public void stateChanged(ChangeEvent event) {
	// Events are ignored unless the dialog's current page is its settingsPage.
	if (owner.getCurrentPage().equals(owner.settingsPage)) {
	    HwTarget target = targetChooser.getSelectedTarget();
	    int deviceIndex = targetChooser.getDeviceIndex(target);

   	    // A next step needs both a non-null target and a device index above 0; an index of 0 or
   	    // below, or no selection, takes the second event.
   	    if (target != null && deviceIndex > 0) {
   		fireButtonEvent(3301, "NEXT");
   	    } else {
   		fireButtonEvent(3302, "NEXT");
   	    }
	}
    }

    @SuppressWarnings("unused")
    private boolean hasFrequencyParam(OptGroup group) {
	for (Iterator groupIterator = Collections.singletonList(group).iterator(); groupIterator.hasNext();) {
	    OptGroup g1 = (OptGroup) groupIterator.next();
	    for (Iterator attrIterator = g1.getAttrSpecs().iterator(); attrIterator.hasNext();) {
		AttrSpec attr = (AttrSpec) attrIterator.next();
		if (attr.getName().startsWith("PARAM.")) return true;
	    }
	}
	return false;
    }
}
