package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.resource.PAResourceKey2;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class PsConfigLayoutPanel extends BaseView implements HTclEventListener, FrameworkEventListener {
	ParameterTreePanel editor = null;
	final PsConfigPanel owner;
	
	public PsConfigLayoutPanel(final PsConfigPanel owner, HACGCJModel model, String paramName) {
		super(ViewType.CORE_VIEW,null);

		this.owner = owner;

        editor = ConfigTreeFactory.getInstance(model).createTreePanel(paramName);

        m_toolBar = PageViewFactory.createView("PS-PL Configuration",editor,this);
		
        JPanel layoutPanel = new JPanel(new BorderLayout());
		        		
		final JideSplitPane layoutPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
		layoutPane.add(buildContent());
		layoutPane.setShowGripper(true);
		layoutPane.setProportionalLayout(true);
        layoutPanel.add(layoutPane);
        add(layoutPanel);
	}
        
	private HPanel buildContent() {
		HPanel ioContentPanel = new HPanel();

        HLabel instruction = new HLabel("<html>Enable PCIe under I/O Configuration->High Speed->PCIe before you can configure it.</html>", PAResourceKey2.PSSPCIEPage_ENABLE_PCIE_UNDER_IO_CONFIGURATION_HIGH);
		instruction.setBorder(SwingUtils.createEmptyBorder(10, 10, 3, 10));
        ioContentPanel.setLayout(new MigLayout("insets 0"));

        ioContentPanel.add(instruction, "wrap");

		// Under the Synthetica look and feel the editor sits in a three-row grid: a frame border
		// strip, the toolbar, then the editor. Otherwise only the editor is docked, and the
		// toolbar is not placed in this panel.
		if (HLookAndFeel.isSyntheticaLNF()) {
			// Add the frame border
			HPanel tableEdge = new HPanel(new GridBagLayout());
			
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridx = 0;
			constraints.gridy = 0;

			HPanel p = new HPanel();
			p.setBorder(SyntheticaBorders.createFrameBorder(false));
			tableEdge.add(p,constraints);
			constraints.gridy++;
			
			tableEdge.add(m_toolBar,constraints);
			// One constraints object is reused for every row, so changes carry over. The editor
			// row gets zero top inset and weights of 1.0, letting it take all spare space.
			constraints.insets.top = 0;
			constraints.gridy++;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.BOTH;

			tableEdge.add(editor,constraints);
			ioContentPanel.add(tableEdge, "dock center");
		} else {
			ioContentPanel.add(editor,"dock center");
		}
		return ioContentPanel;
	}
	
	@Override
	public void handleEvent(FrameworkEvent e) 
    {
      // Every other event type is ignored.
      if (e.getType() == 7)
      {
        updateToolbar();
      }
    }

	@Override
	public void handleTclEvent(HTclEvent event) {
	}
	
	public void setChangeListener(final BooleanChangeListener l) {
		editor.addEntry(l);
	}

	public void selectItem(String id) {
		editor.selectRowByName(id);
	}
}
