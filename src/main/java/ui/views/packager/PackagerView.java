/*
 * Dockable view for the packaging steps, with a header on top and a PackagerStepsPanel in the
 * center whose selection changes are forwarded to the IpPackagerView. Step selection and queries
 * delegate to the steps panel, falling back to an empty name or a null step when it is absent.
 * setEnabled and cleanup cascade to it.
 */
package ui.views.packager;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.resource.PAResourceKey2;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.TitledHeaderPanel;
import ui.views.BaseView;
import ui.views.ViewType;

public class PackagerView extends BaseView
{
	private PackagerStepsPanel stepsPanel;
	IpPackagerView ipPackagerView;

	public PackagerView(IpPackagerView ipPackagerView)
	{
		super(ViewType.IP_PACKAGER_VIEW, ipPackagerView.getPackagerTab());

		this.ipPackagerView = ipPackagerView;

		setOpaque(false);
		setLayout(new BorderLayout());
		setBorder(SyntheticaBorders.createBorder(true, false, false, true));

		// createStepsPanel also assigns stepsPanel, which setEnabled and cleanup use without a
		// null check.
		add(createStepsPanel(), BorderLayout.CENTER);
		add(createHeader(), BorderLayout.NORTH);
	}

	private JPanel createHeader()
	{
		String title = "Packaging Steps";
		String toolTip = "IP Packager Step Navigator";
		PAResourceKey2 helpTopic = PAResourceKey2.PackagerNavigatorView_IP_PACKAGER_STEP_NAVIGATOR;

		// Under Synthetica the header is a plain title bar. Otherwise a titled header gets a close
		// button that runs HidePackagerStepsAction, which calls showStepsPanel on the
		// IpPackagerView.
		if(HLookAndFeel.isSyntheticaLNF())
		{
			return new SyntheticaTitleBar(title, helpTopic);
		}
		else
		{
			TitledHeaderPanel headerPanel = new TitledHeaderPanel(title, helpTopic);
			HidePackagerStepsAction hideAction = new HidePackagerStepsAction(this);
			String hideStepsLabel = "Hide Packager Steps";
			headerPanel.addCloseButton(hideAction, PAResourceKey2.PackagerNavigatorView_HIDE_PACKAGER_STEPS);
			return headerPanel;
		}
	}

	@Override
	public void setEnabled(boolean enable)
	{
		// The steps panel is disabled explicitly, then this panel.
		stepsPanel.setEnabled(enable);

		super.setEnabled(enable);
	}

	private JPanel createStepsPanel()
	{
		stepsPanel = new PackagerStepsPanel(ipPackagerView);
		// The IpPackagerView itself listens for step selection changes.
		stepsPanel.addListSelectionListener(ipPackagerView);
		return stepsPanel;
	}

	public void selectStep(String name)
	{
		if(stepsPanel != null)
		{
			stepsPanel.selectStep(name);
		}
	}

	public String getSelectedStepName()
	{
		// A missing panel gives an empty string here, while a panel with no selection gives null.
		return stepsPanel != null
			   ? stepsPanel.getSelectedStepName()
			   : "";
	}

	public PackagerStep getCurrentStep()
	{
		return stepsPanel != null
			   ? stepsPanel.getSelectedStep()
			   : null;
	}

	@Override
	public void cleanup()
	{
		stepsPanel.cleanup();
		super.cleanup();
	}
}
