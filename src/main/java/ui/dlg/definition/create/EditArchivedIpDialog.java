/*
 * Lets the user change the name and location of an archived packaged IP. The dialog is built in
 * edit mode around a lazily created PackageArchivePanel. On OK it checks the archive
 * configuration, fires framework event 285 on the packager's project, and then closes.
 */
package ui.dlg.definition.create;

import java.awt.Component;

import javax.swing.JComponent;

import ui.dlg.definition.base.PanelBase;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.packager.IpPackagerView;

public class EditArchivedIpDialog extends ArchivedIpDialogBase
{

	PackageArchivePanel locationPanel;
	/**
	 * Set to true by showDialog() and never reset within this class.
	 */
	boolean dialogShown = false;

	public EditArchivedIpDialog(IpPackagerView packager)
	{
		super(packager);
		setEditMode(true);
		
		init();
		
		int preferredWidth = SwingUtils.scaleSize(500.0F);
		setPreferredWidth(preferredWidth);
	}
	
	
	
	@Override
	protected String getDialogTitle()
	{
		return "Edit Archived Packager IP";
	}

	@Override
	protected PanelBase createLocationPanel()
	{
		// The panel is created once and reused. getArchiveLocation, onOK and refreshLocation
		// dereference locationPanel without a null check, so they rely on this method having run
		// first.
		if (locationPanel == null)
		{
			locationPanel = new PackageArchivePanel(this, this, "Choose location for your packaged IP.");
		}
		return locationPanel;
	}
	
	@Override 
	protected String getInfoText()
	{
		return "Modify the name/location of the IP if desired, if left as default, it will override. You should Re-package the IP for these changes to persist.";
	}
	
	@Override
	protected HResource getInfoResource()
	{
		return PAResourceKey2.PackageIPComponentDialog_MODIFY_NAME_LOCATION_OF_IP_IF;
	}
	
	@Override
	protected JComponent createInfoComponent()
	{
		return getInfoComponent();
	}

	/**
	 * Returns the IP component location path
	 * 
	 * @return String
	 */
	public String getArchiveLocation()
	{
		return locationPanel.getArchivePath();
	}

	/**
	 * Returns truncated coreLocation path
	 * 
	 * @return String
	 */
	public String getTruncatedLocation(int maxLength, boolean prefix)
	{
		String coreLocation = getArchiveLocation();

		// An invalid location is returned unchanged
		if (!Strings.isValid(coreLocation))
		{
			return coreLocation;
		}
		return Strings.truncateFromFront(coreLocation, null, maxLength, prefix);
	}

	@Override
	public void onOK()
	{
		boolean valid = locationPanel.isArchiveConfigurationValid();

		// With an invalid archive configuration the dialog stays open and no event is fired.
		if (!valid)
		{
			return;
		}
		
		// The event is fired before closeDialog(), with this dialog as its source, so the location
		// panel is still in place when it goes out.
		packagerView.getPackagerTab().getProject().fireEvent(new FrameworkEvent(285, this));
		
		closeDialog();
	}
	
	public void refreshLocation()
	{
		locationPanel.resetArchiveName();
	}
	@Override
	public void showDialog()
	{
		// The flag is set before control passes to the base showDialog().
		dialogShown = true;
		super.showDialog();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Component createInfoContent()
	{
		// Both the info content and createInfoComponent() resolve to getInfoComponent().
		return createInfoComponent();
	}
	
}
