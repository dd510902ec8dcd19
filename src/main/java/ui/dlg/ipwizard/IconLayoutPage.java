/*
 * Opening page of the GUI layout wizard. It explains the wizard, asks whether to customize the
 * catalog icons, and offers a link that jumps to the finish page. Each radio change and each
 * button setup rebuilds the pages after the current one. The next page is the mapping page or a
 * new parameter configuration page, the finish page is added when there are no non-default
 * components, and the options page is put first when Yes is chosen.
 */
package ui.dlg.ipwizard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.dlg.definition.base.GroupUtils;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.packager.PackagerStep;

class IconLayoutPage extends WelcomePage {
	private static final String DESCRIPTION = "Begin to design the GUI Layout of the IP Configuration Dialog.";
	private final TimingWizardDialog dialog;

	public IconLayoutPage(LayoutWizard wiz, TimingWizardDialog d) {
		super(PackagerStep.LAYOUT.getConfigurationTitle(), DESCRIPTION, PAResourceEtoH.GUIDesignWizard_BEGIN_TO_DESIGN_GUI_LAYOUT);
		wizard = wiz;
		dialog = d;
	}

	@Override
	protected void initContentPane() {
		super.initContentPane();

		addLabelText("This wizard will aid you in creating the IP Configuration Dialog. " +
				"You will be able to organize the parameters you choose to be visible onto pages and groups.", 
				PAResourceEtoH.GUIDesignWizard_THIS_WIZARD_WILL_AID_YOU_IN_CREATING);
		addSpace();

		
		// Add the choice of customizing icon
		IconChoiceListener listener = new IconChoiceListener(this);
		JPanel iconPanel = new JPanel(new BorderLayout());
		iconPanel.setBorder(BorderFactory.createCompoundBorder(
                new TitledBorder2(" IP Catalog Icons "),
                SwingUtils.createEmptyBorder(5, 5, 5, 5)));
		HLabel label = new HLabel("Do you want to customize the icons shown in IP Catalog?", 
						PAResourceEtoH.GUIDesignWizard_DO_YOU_WANT_TO_CUSTOMIZE_ICONS_SHOWN);
		label.setShowTooltip(true);
		iconPanel.add(label,BorderLayout.CENTER);
		yesButton = new ResourceRadioButton("Yes", PAResourceEtoH.GUIDesignWizard_YES);
		// Both buttons share one listener. Switching the choice fires it for the deselected button
		// and again for the selected one, so updateNextPage can run twice per click.
		yesButton.addItemListener(listener);
		noButton = new ResourceRadioButton("No", true, PAResourceEtoH.GUIDesignWizard_NO);
		noButton.addItemListener(listener);
		ButtonGroup group = new ButtonGroup();
		group.add(yesButton);
		group.add(noButton);
		
		JPanel radioPanel = new JPanel(new GridLayout(1,2));
		radioPanel.add(yesButton,0);
		radioPanel.add(noButton,1);
		
		iconPanel.add(radioPanel,BorderLayout.EAST);
		
		HPanel panel = new HPanel(new FlowLayout(FlowLayout.LEADING));
        final HLabel jumpLabel = new HLabel("Click Next to continue OR", PAResourceEtoH.GUIDesignWizard_CLICK_NEXT_TO_CONTINUE);
        wizard.contentPanel = new HyperlinkButton("jump", PAResourceEtoH.GUIDesignWizard_JUMP);
        final HLabel jumpLabel2 = new HLabel("to finish page", PAResourceEtoH.GUIDesignWizard_TO_FINISH_PAGE);
        panel.add(jumpLabel);
        panel.add(wizard.contentPanel);
        panel.add(jumpLabel2);
        wizard.contentPanel.addActionListener(new JumpActionListener(this));
        
		addComponent(panel);
	}
	
	/**
	 * Example: when names and non-default components both exist and Yes is selected, the order
	 * becomes options page then mapping page. When there are no non-default components, the finish
	 * page is added and becomes next, and the options page gets no next page.
	 */
	final void updateNextPage() {
		boolean hasPages = GroupUtils.getNonDefaultComponents(wizard.getCoreGenSettings()).size() > 0;
		
		wizard.removePagesAfter(wizard.getCurrentPage());
		if (wizard.getCoreGenSettings() != null && 
				GroupUtils.countDistinctNames(wizard.getCoreGenSettings())>0) {
			wizard.addPage(wizard.mappingPage);
			wizard.setNextPage(wizard.mappingPage);
		} else {
			wizard.portPage = new ParameterConfigPage(wizard, dialog);
			wizard.addPage(wizard.portPage);
			wizard.setNextPage(wizard.portPage);
		}
		
		// The finish page is added as well, and it replaces the next page chosen just above.
		if(!hasPages) {
			wizard.addPage(wizard.finishPage);
			wizard.setNextPage(wizard.finishPage);			
		}
		
		// The options page goes straight after the current page and becomes next. It inherits the
		// next page chosen above, or none when no non-default components exist.
		if(yesButton.isSelected()) {
			if(hasPages) {
				wizard.optionsPage.setNextPage(wizard.getNextPage());
			} else {
				wizard.optionsPage.setNextPage(null);
			}
			wizard.addPageAfter(wizard.optionsPage,wizard.getCurrentPage());
			wizard.setNextPage(wizard.optionsPage);
		}
	}
	
	public void setupWizardButtons() {
		super.setupWizardButtons();
		updateNextPage();
	}

	private ResourceRadioButton unusedButton;
	private ResourceRadioButton unusedButton2;
	private ResourceRadioButton yesButton;
	private ResourceRadioButton noButton;
	private JPanel iconPanel;
	final LayoutWizard wizard;
}
