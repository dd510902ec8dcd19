/*
 * Options panel that previews the current IP's symbol beside the port table inside a DialogOwner2.
 * The constructor builds an IpSymbolPanel and adds reset and close buttons. It wraps them in a
 * Synthetica title bar or in a ResourceTitledPanel, depending on the look and feel. reset and
 * refreshPreview reload the symbol model. After cleanup releases the symbol panel, both do
 * nothing.
 */
package ui.views.compatibility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import ui.dlg.ipwizard.IpSymbolPanel;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

class IpSymbolPreviewPanel extends OptionsDialog {

	final PortAndInterfaceContentPanel parent;
	private IpSymbolPanel previewPanel;

	IpSymbolPreviewPanel(PortAndInterfaceContentPanel parent, DialogOwner2 owner) {
		super(owner, parent.context.getPackagerTab(), "IP Symbol Preview");
		this.parent = parent;

		previewPanel = new IpSymbolPanel(parent.context.getCurrentIp(), parent.context.getPackagerTab());
		previewPanel.refreshModel();
		setTitleBarVisible(false);
		JPanel hack = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		hack.setOpaque(false);
		hack.add(createResetButton());
		hack.add(createDefaultCloseButton());

		ResourceTitledPanel panel=null;
		if( HLookAndFeel.isSyntheticaLNF() ) {
			SyntheticaTitleBar sTitle = new SyntheticaTitleBar(getTitle(), (HResource) null);
			hack.setBorder(SwingUtils.createEmptyBorder(4, 0, 4, 0));
			sTitle.addRightAction(hack);
			JPanel pnl = new JPanel(new BorderLayout());
			pnl.add(sTitle, BorderLayout.NORTH);
			pnl.add(previewPanel);
			Dimension origDim = pnl.getPreferredSize();
			// Widens the preferred size by one pixel and keeps the height, so 300x200 becomes
			// 301x200.
			Dimension newDim = new Dimension(origDim.width + 1, origDim.height);
			pnl.setPreferredSize(newDim);
			add(pnl, BorderLayout.CENTER);
		} else {
			panel = new ResourceTitledPanel(getTitle(), previewPanel, false, false);
			panel.setRightDecoration(hack);
			Dimension origDim = panel.getPreferredSize();
			Dimension newDim = new Dimension(origDim.width + 1, origDim.height);
			panel.setPreferredSize(newDim);
			add(panel, BorderLayout.CENTER);
		}
	}
	
	@Override
	protected void reset() {
		// The reset button only reloads the preview from the model.
		refreshPreview();
	}
	
	protected void refreshPreview() {
		if (previewPanel != null) {
			previewPanel.refreshModel();
			updateUI();
		}
	}
	
	public void cleanup() {
		if (previewPanel != null) {
			// Nulling the field makes later refreshPreview and cleanup calls no-ops.
			previewPanel.cleanup();
			previewPanel = null;
		}
	}

}
