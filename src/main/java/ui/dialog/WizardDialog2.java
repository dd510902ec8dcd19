/*
 * Modal OK/Cancel wizard dialog for a module, laid out with a banner on top, an
 * InterfaceBrowserPanel in the center and the reply panel at the bottom. The banner shows the
 * module's IP name and version, and setBannerText rebuilds it in place. The dialog and its panel
 * are given the same fileStates map, from which getModifiedStates picks the modified entries. OK
 * reports DONE to the optional TaskEndListener before the dialog closes.
 */
package ui.dialog;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.wizard.WizardStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.common.TaskStatus;
import ui.data.coregen.editor.InterfaceBrowserPanel;
import ui.data.coregen.GenerationSource;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.CoreGenModule;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.TaskEndListener;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.BasePanel;

public class WizardDialog2 extends BaseDialog {

	/**
	 * The whole layout is built inside the constructor, so overrides of createWizardPanel and
	 * createBannerPanel run during construction.
	 */
	public WizardDialog2(Component component, String s, CoreGenModule module, Project project, TaskEndListener listener, Map map) {
		super(component, s, true, DialogOption.OK_CANCEL_OPTION);
		m_project = project;
		subject = module;
		task = listener;
		fileStates = map;
		buildLayout();
	}

	protected InterfaceBrowserPanel createWizardPanel() {
		// Hands the panel the same fileStates map object that getModifiedStates reads.
		return new InterfaceBrowserPanel(this, subject, m_project, fileStates);
	}

	public ArrayList getModifiedStates() {
		 ArrayList modifiedSources = new ArrayList();
		// Gives an empty list if the wizard panel was never built. Otherwise every map value must
		// be a GenerationSource, and those whose isModified is true are returned in map iteration
		// order.
		if (wizardPanel != null) {
			for (Iterator iterator = fileStates.values().iterator(); iterator.hasNext();) {
				GenerationSource cgmodelgensrc = (GenerationSource) iterator.next();
				if (cgmodelgensrc.isModified())
					modifiedSources.add(cgmodelgensrc);
			}

		}
		return modifiedSources;
	}

	protected JPanel createBannerPanel(String s) {
		StyledLabel label = new StyledLabel(s);
		label.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 3));
		label.addStyleRange(new StyleRange(1));
		label.setFont(SyntheticaBorders.deriveScaledFont(label.getFont(), 15F));
		Color color = Color.white;
		BasePanel panel = new BasePanel(new BorderLayout(), color, color, false);
		label.setForeground(Color.darkGray);
		panel.add(label, "West");
		panel.setBorder(WizardStyle.getBorder("Wizard.bannerBorder"));
		// Besides returning a wrapper, this also places the banner at the dialog's North. Adding
		// basepanel to bannerPanel below moves it there, since a Swing component has one parent.
		add(panel, "North");
		JPanel logoPanel = new JPanel(new BorderLayout());
		logoPanel.setOpaque(false);
		logoPanel.setBorder(SwingUtils.createEmptyBorder(5, 7, 5, 5));
		logoPanel.add(new JLabel(HIcon.WIZARD_LOGO.get32Icon()), "East");
		panel.add(logoPanel, "East");
		JPanel bannerPanel;
		(bannerPanel = new JPanel(new BorderLayout())).add(panel, "North");
		return bannerPanel;
	}

	private void buildLayout() {
		mainPanel = new JPanel(new BorderLayout());
		String s = "";
		if (subject.getIPData() != null) {
			IpDataSummary _lcls = new IpDataSummary(subject.getIPData());
			// The text is the name followed by the version in parentheses, so a name fifo with
			// version 2.1 gives "fifo (2.1)"; without IP data the banner text stays empty.
			s = s + _lcls.getName() + " (" + _lcls.getVersion() + ")";
		}
		bannerPanel = createBannerPanel(s);
		mainPanel.add(bannerPanel, "North");
		wizardPanel = createWizardPanel();
		mainPanel.add(wizardPanel, "Center");
		mainPanel.add(createReplyPanel(), "South");
		setContentPane(mainPanel);
	}

	@Override
	public boolean checkBackgroundProgressBar() {
		return false;
	}

	@Override
	public void onOK() {
		// The listener is told DONE before the normal OK handling runs; with no listener, only the
		// normal OK runs.
		if (task != null)
			task.endTask(TaskStatus.DONE);
		super.onOK();
	}

	@Override
	public void onCancel() {
		super.onCancel();
	}

	public void setBannerText(String s) {
		// The old banner is removed before the new one is built and added. Validating both the
		// panel and the dialog, then repainting, makes the swap visible.
		mainPanel.remove(bannerPanel);
		bannerPanel = createBannerPanel(s);
		mainPanel.add(bannerPanel, "North");
		mainPanel.validate();
		validate();
		repaint();
	}

	private TaskEndListener task;
	private CoreGenModule subject;
	private final Project m_project;
	private JPanel mainPanel;
	private InterfaceBrowserPanel wizardPanel;
	private JPanel bannerPanel;
	private Map fileStates;
}
