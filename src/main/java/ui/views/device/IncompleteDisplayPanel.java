/*
 * Banner panel telling the user that the device display lacks nets and routes until resources
 * finish loading, with an information icon on the left and the message text filling the center.
 */
package ui.views.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.BasePanel;
import ui.views.BannerLevel;
import ui.views.StaleBanner;

class IncompleteDisplayPanel extends BasePanel
{
	final DeviceViewBase view;

	IncompleteDisplayPanel(final DeviceViewBase aview)
	{
		// Ten pixels of horizontal gap between the icon label and the text panel.
		super(new BorderLayout(10, 0), StaleBanner.backgroundFor(BannerLevel.WARNING),
				StaleBanner.borderColorFor(BannerLevel.WARNING), true);
		view = aview;

		// Etched outline with three pixels of extra inset on the left.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), SwingUtils.createEmptyBorder(0, 3, 0, 0)));

		setOpaque(true);

		final HLabel label = new HLabel(HIcon.INFORMATION.getIcon(), ResourceStrings.DeviceView_DEVICE_DISPLAY_INCOMPLETE_NETS_ROUTES);
		// Labels are transparent so the panel's own background shows behind them; setOpaque(true)
		// above makes the panel paint that background.
		label.setOpaque(false);
		add(label, BorderLayout.WEST);

		final JPanel wrappedLabelPanel = new JPanel();
		wrappedLabelPanel.setOpaque(false);
		wrappedLabelPanel.setLayout(new BoxLayout(wrappedLabelPanel, BoxLayout.X_AXIS));

        wrappedLabelPanel.add(new HLabel("Device display incomplete. Nets/Routes will appear when resource load completes.",
                ResourceStrings.DeviceView_DEVICE_DISPLAY_INCOMPLETE_NETS_ROUTES));
		add(wrappedLabelPanel, BorderLayout.CENTER);

		// Called last, after the warning colors passed to the super constructor.
		setColors(HColorUtils.getInfoBackgroundColor(), new Color(170, 253, 178), true);
	}

	@Override
	public Dimension getPreferredSize()
	{
		// a little extra height below the text
		final Dimension dim = super.getPreferredSize();
		dim.height += 5;

		return dim;
	}
};
