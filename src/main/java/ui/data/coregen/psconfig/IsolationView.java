/*
 * Builds the Isolation Configuration view from three parts: a segment tree panel made by the
 * model's tree factory, a toolbar built around that panel, and the protection check boxes. The
 * layout takes one of two forms, depending on whether the tree has subsystems. The constructor
 * creates the tree panel first, because the toolbar is built from it. It then registers the view
 * as a model listener and as a refresh listener of the tree panel, and only after that does the
 * first layout. Each later rebuild discards all children and lays the view out again from the same
 * tree panel and toolbar. The add button's popup listener reads configPanel and owner directly
 * from this view.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class IsolationView extends BaseView implements ModelListener,ChangeNotifier,HTclEventListener,FrameworkEventListener {

	SegmentTreePanel configPanel = null;
	/**
	 * The panel that created this view; it is passed to the tree panel when the add-subsystem menu
	 * is built.
	 */
	final IsolationPanel owner;

	public IsolationView(IsolationPanel panel,HACGCJModel model) {
		super(ViewType.CORE_VIEW, null);
		owner = panel;
		// The cast requires the factory to return a SegmentTreePanel for this title; otherwise
		// construction fails with a ClassCastException.
		configPanel = (SegmentTreePanel) ConfigTreeFactory.getInstance(model).createTreePanel("Isolation Configuration");
	
			
		// Must come after the tree panel is created, since the toolbar is built around configPanel
		// and rebuildLayout places m_toolBar.
		createToolbar();
		model.addListener((ModelListener) this);
		configPanel.addRefreshListener(this);
		rebuildLayout();
		onModelAdded(panel.model);
	}
	
	private void rebuildLayout() {
		// Clearing first lets this run again on every change without stacking old components.
		removeAll();
		// Outside the Synthetica look and feel the toolbar sits on the west edge; under Synthetica
		// it goes inside the GridBag column built further down instead.
		if (!HLookAndFeel.isSyntheticaLNF())
			add(m_toolBar,BorderLayout.WEST);
		JPanel sub = new JPanel(new BorderLayout());
		
		JideSplitPane rightSplitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
		rightSplitPane.add(configPanel);

		rightSplitPane.setShowGripper(true);
		rightSplitPane.setProportionalLayout(true);
		sub.add(rightSplitPane,BorderLayout.CENTER);
		sub.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		// With no subsystems, the split pane is shown under an overlay that prompts the user with
		// an add button, and the review note and protection editors sit above it; otherwise the
		// simple layout is used.
		if (!configPanel.hasSubsystems()) {
     		OverlayPanel op = new OverlayPanel(sub,false );
     		JPanel overlay = OverlayPanel.createOverlayContent();
     		String label = "Press button to create subsystems";
			overlay.add(OverlayPanel.createLabel("Press the ",PAResourceKey2.PSSXMPUPagePanel_PRESS_BUTTON_TO_CREATE_SUBSYSTEMS));
     		JideButton addIcon = createAddButton();
			overlay.add(addIcon);
			overlay.add(OverlayPanel.createLabel(" button to create subsystems",PAResourceKey2.PSSXMPUPagePanel_PRESS_BUTTON_TO_CREATE_SUBSYSTEMS));
			op.setOverlay(overlay);
			HPanel p = new HPanel(new MigLayout());
			HLabel note = new HLabel("<html> Please review <b>Known Limitations</b> under the <b>Isolation Configuration</b> Section of <b>PG201</b>.</html>",PAResourceKey2.PSSXMPUPagePanel_REVIEW_KNOWN_LIMITATIONS);
			p.add(note,"wrap");
			p.add(createDebugProfileEditor(),"wrap");
			if (HLookAndFeel.isSyntheticaLNF()) {
				HPanel panel = new HPanel(new GridBagLayout());
				GridBagConstraints gbc = new GridBagConstraints();
				// Column of three rows: an empty bordered strip and the toolbar take only
				// horizontal space, and the third row gets all extra space (weights 1.0, fill
				// BOTH) for the content.
				gbc.fill = GridBagConstraints.HORIZONTAL;
				gbc.gridx = 0;
				gbc.gridy = 0;
				gbc.insets =  new Insets(0, 0, 0, 0);
			
				HPanel tcont = new HPanel();
				tcont.setBorder(SyntheticaBorders.createBorder(false));
				panel.add(tcont, gbc);
				gbc.gridy++;
				panel.add(m_toolBar, gbc);
				gbc.gridy++;
				gbc.weightx = 1.0;
				gbc.weighty = 1.0;
				gbc.fill = GridBagConstraints.BOTH;
				panel.add(op, gbc);
				p.add(panel,"dock center");
			} else {
				p.add(op,"dock center");
			}
		
			add(p,BorderLayout.CENTER);
		} else {
			add(createSimpleLayout());
		}
		// Refreshes the look-and-feel delegates after the child components were replaced.
		updateUI();
	}

	/**
	 * Layout used once subsystems exist: the padded note and protection editors on top, then the
	 * tree panel docked in the center, wrapped in the same toolbar column under Synthetica.
	 */
	private HPanel createSimpleLayout() {
		HPanel root = new HPanel();
		root.setLayout(new MigLayout("insets 0"));
		HPanel scrollx = new HPanel();
		scrollx.setLayout(new MigLayout("insets 10"));
	
		HLabel note = new HLabel("<html> Please review <b>Known Limitations</b> under the <b>Isolation Configuration</b> Section of <b>PG201</b>.</html>",PAResourceKey2.PSSXMPUPagePanel_REVIEW_KNOWN_LIMITATIONS_UNDER);
		scrollx.add(note,"wrap");
		scrollx.add(createDebugProfileEditor(),"wrap");
        

		root.add(scrollx,"span,grow");
		if (HLookAndFeel.isSyntheticaLNF()) {
			HPanel panel = new HPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.insets =  new Insets(0, 0, 0, 0);
		
			HPanel tcont = new HPanel();
			tcont.setBorder(SyntheticaBorders.createBorder(false));
			panel.add(tcont, gbc);
			gbc.gridy++;
			panel.add(m_toolBar, gbc);
			gbc.gridy++;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.BOTH;
			panel.add(configPanel, gbc);
			root.add(panel,"dock center");
		} else {
			root.add(configPanel,"dock center");
		}
		return root;
	}

	/**
	 * Builds a one-row, three-column grid with 8 px horizontal and 3 px vertical gaps, holding
	 * from left to right the protection enable box, the debug profile box and the
	 * lock-unused-segments box.
	 */
	private JComponent createDebugProfileEditor() {
		ParamDescriptor pd =  configPanel.getParameter( PsuParams.protectionDebug);
		JComponent cb = pd.getEditor();
		cb.setBorder(BorderFactory.createEtchedBorder());
		String tooltipStr = "Enabling Debug profile will allow access to 'DAP' master to all slaves in the system. Do you want to continue?";
		// The debug profile editor must be a ParamCheckBox2; its warning text is set through
		// setWarnings, with an empty second argument.
		ParamCheckBox2 cbe  = (ParamCheckBox2) pd.getEditor();
		cbe.setWarnings("Enabling Debug profile will allow access to \"DAP\"  master to all slaves in the system.\nDo you want to continue?","");
		pd.getEditor().setToolTipText(tooltipStr);
	
		pd.getEditor().setAlignmentX(Component.LEFT_ALIGNMENT);
		HPanel debugProfileEditorPanel = new HPanel(new GridLayout(1, 3, 8, 3));
		debugProfileEditorPanel.add(createCheckEditor( PsuParams.protectionEnable,"On disabling, Isolation will be disabled"));
		debugProfileEditorPanel.add(cb);
		debugProfileEditorPanel.add(createCheckEditor(PsuParams.protectionLockUnusedSegments,"On Enabling, locks all unused memory/peripheral segments."));
		return debugProfileEditorPanel;
	}

	/**
	 * Looks up the parameter by key in the tree panel and returns its editor after giving it the
	 * tooltip, left alignment and an etched border.
	 */
	private JComponent createCheckEditor(String key,String tooltip) {
		ParamDescriptor pd =  configPanel.getParameter(key);
		pd.getEditor().setToolTipText(tooltip);
		pd.getEditor().setAlignmentX(Component.LEFT_ALIGNMENT);
		pd.getEditor().setBorder(BorderFactory.createEtchedBorder());
		return pd.getEditor();
	}

	/**
	 * Creates the icon-only add button and hands it to the tree panel before updateAddButton, so
	 * the panel updates the button it now holds; pressing the button opens the add menu through
	 * SubsystemPopupListener.
	 */
	private JideButton createAddButton() {
		Icon icon = HIcon.createCornerArrowOverlayIcon(HIcon.ADD.getIcon());
		ResourceButton addIcon = new ResourceButton(icon,"Add Subsystem",PAResourceKey2.PSSXMPUPagePanel_ADD_SUBSYSTEM);
		configPanel.setAddButton(addIcon);
		addIcon.addMouseListener(new SubsystemPopupListener(this));
		addIcon.setShowText(false);
		configPanel.updateAddButton();
		return addIcon;
	}

	private void createToolbar()
	{
		m_toolBar = PageViewFactory.createView("Isolation Configuration",  configPanel,this);
	}

	@Override
	public void onModelAdded(HACGCJModel model) {}

	@Override
	public void onModelRemoved(HACGCJModel model) {}

	@Override
	public void handleEvent(FrameworkEvent e) {
	
		// Only framework events of type 7 are acted on, by refreshing the toolbar; all other
		// events are ignored.
		if (e.getType() == 7)  {
			updateToolbar();
		}
		
	}

	@Override
	public void handleTclEvent(HTclEvent e) {

		
	}
	
	/**
	 * Forwards the listener to the tree panel's addEntry.
	 */
	public void applyConfig(BooleanChangeListener modelListener) {
		configPanel.addEntry(modelListener);
	}


	@Override
	public void notifyChanged() {
		// Each change notification rebuilds the whole layout, so the view switches between the
		// overlay form and the simple form whenever hasSubsystems gives a different answer.
		rebuildLayout();
		
	}
	
}
