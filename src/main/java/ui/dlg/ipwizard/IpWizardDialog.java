package ui.dlg.ipwizard;

import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.util.ArrayList;

import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.project.Project;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.packager.PackagerStep;

// ====================================================================
/**
 * The wizard dialog for securing an IP: source encryption and license features.
 */
public class IpWizardDialog extends TimingWizardDialog implements PackagerContext
{
	private final IPComponentDefinition ipData;

	final Project m_project;

	public IpWizardDialog(Component owner, Project project, IPComponentDefinition ipData)
	{
		// The title comes from the security step of the packager.
		super(owner, PackagerStep.SECURITY.getWizardTitle());
		setResizable(true);
		this.ipData = ipData;

		this.m_project = project;

		// Pages are added here, so ipData and m_project must be set first because the pages read
		// them.
		buildPageList();
	}
	// -----------------------------------------------------------------------------
	/**
	* Add the IP wizard pages to the IP wizard dialog.
	*
	* @param pageList The page list to configure for next, previous, and finish (cancel)
	*/
	@Override
	protected void initPages(PageList pageList)
	{
		// Introductory
		SecurityIntroPage page0 = new SecurityIntroPage();
		// Encryption Page
		EncryptionMethodPage page1 = new EncryptionMethodPage(this);
		// License Feature Page
		LicenseFeaturePage page2 = new LicenseFeaturePage(this);

		//Summary Page
		LicenseFinishPage page3 = new LicenseFinishPage();

		// Pages run in the order they are appended: intro, encryption, license features, summary.
		pageList.append(page0);
		pageList.append(page1);
		pageList.append(page2);
		pageList.append(page3);
	}

	// ----------------------------------------------------------------------
	/** @return True if the current model is non-null. */
	@Override
	public boolean isInterruptEnabled()
	{
		// Interrupting is only allowed while an IP model is present.
		return getCoreGenSettings() != null;
	}

	@Override
	public String getIpLocationText()
	{
		// Fixed message shown when no IP is loaded.
		return "You have no IP loaded.  You must either open an existing IP or create a new IP.";
	}

	// ----------------------------------------------------------------------
	/** @return The IP model handled by this wizard. */
	@Override
	public IPComponentDefinition getCoreGenSettings()
	{
		return this.ipData;
	}

	// ----------------------------------------------------------------------
	@Override
	public PackagerStep getViewModel()
	{
		return PackagerStep.SECURITY;
	}

	// ----------------------------------------------------------------------
	/** @param ipData The model data structure from which we gather hint data. */
	public static ArrayList collectRequiredParts(IPComponentDefinition ipData)
	{
		// Unchecked list of FileGroup; empty if ipData is null.
		ArrayList result = new ArrayList();
		if (ipData != null)
		{
			// Secondary language groups are added before the primary ones, and this order carries
			// into the result.
			for (FileGroupType ft : (Iterable<FileGroupType>) Languages.getSecondaryChoices())
			{
				// Groups are looked up by view name; a type with no matching group is skipped.
				FileGroup fileGroup = ipData.getFileGroup(ft.getViewName());
				if (fileGroup != null)
				{
					result.add(fileGroup);
				}
			}
			for (FileGroupType ft : (Iterable<FileGroupType>) Languages.getPrimaryChoices())
			{
				FileGroup fileGroup = ipData.getFileGroup(ft.getViewName());
				if (fileGroup != null)
				{
					result.add(fileGroup);
				}
			}

			// Always add the Synth Netlist if exist
			FileGroup fileGroupSynNet = ipData.getFileGroup(FileGroupTypes.synthNetlist().getViewName());
			if ( fileGroupSynNet != null)
			{
				result.add(fileGroupSynNet);
			}
		}
		return result;
	}

	// ----------------------------------------------------------------------
	/** @param ipData The model data structure from which we gather hint data. */
	public static ArrayList collectAdditionalParts(IPComponentDefinition ipData)
	{
		ArrayList result = new ArrayList();
		if (ipData != null)
		{
			// Only the tertiary language groups count as additional parts.
			for (FileGroupType ft : (Iterable<FileGroupType>) Languages.getTertiaryChoices())
			{
				FileGroup fileGroup = ipData.getFileGroup(ft.getViewName());
				if (fileGroup != null)
				{
					result.add(fileGroup);
				}
			}
		}
		return result;
	}


	@Override
	public void onFinish()
	{
		// The current page is closed as if Finish was pressed, before the dialog is hidden and
		// disposed.
		closeCurrentPage(this.getButtonPanel().getButtonByName("FINISH"));
		setVisible(false);
		dispose();
		// The update runs after dispose, so the callback can use only fields kept on this object,
		// such as m_project and the model.
		MessageHelper.updateAndCallback(getCoreGenSettings(), true,  new ProjectRefreshCallback(this));
	}
}   // End IpWizardDialog
