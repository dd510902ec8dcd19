/*
 * Wizard dialog for the icon layout step of an IP. It keeps the IP definition and the project it
 * edits and returns them through the context getters. addPage, addPageAfter and removePagesAfter
 * find pages by full title, so a page's full title acts as its identity in the list. Closing
 * finishes the current page, hides and disposes the dialog, then marks the default user parameter
 * as added, optionally generates files and fires a project event carrying the IP.
 */
package ui.dlg.ipwizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.Component;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.dlg.componenttasks.ComponentCommands;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.button.HyperlinkButton;
import ui.views.packager.PackagerStep;

@SuppressWarnings("nls")
public class LayoutWizard extends TimingWizardDialog implements
  PackagerContext
{

  /**
   * Appends at the end of the list, replacing any page that has the same full title.
   */
  final void addPage(AbstractDialogPage page)
  {
    addPageAfter(page, null);
  }


  final void addPageAfter(AbstractDialogPage newPage,
                          AbstractDialogPage afterStep)
  {
    // A page with the same full title is removed before the insert. Re-adding a title moves that
    // page instead of listing it twice.
    int pIndex = getPageList().getPageIndexByFullTitle(newPage.getFullTitle());

    if (pIndex != -1)
    {
      getPageList().removeElementAt(pIndex);
    }

    if (afterStep == null)
    {
      getPageList().append(newPage);
    }
    else
    {
      getPageList().insertAfter(newPage, afterStep.getFullTitle());
    }
  }

  final void removePagesAfter(AbstractDialogPage step)
  {
    // If step is not in the list, nothing is removed.
    int pIndex =
      getPageList().getPageIndexByFullTitle(step.getFullTitle());
    if (pIndex == -1)
    {
      return;
    }

    // Removal runs from the end backwards, so each removal leaves the lower indices still to be
    // visited unchanged. For example, with 5 pages and step at index 1, indices 4, 3 and 2 are
    // removed.
    for (int i = getPageList().getPageCount() - 1; i > pIndex; i--)
    {
      getPageList().removeElementAt(i);
    }
  }

  @Override
  public void close()
  {
    // The current page is closed as if Finish were pressed, before the dialog is hidden and
    // disposed.
    closeCurrentPage(getButtonPanel().getButtonByName("FINISH"));
    setVisible(false);
    dispose();

    // The flag is set only when it is not already set.
    if (!getCoreGenSettings().isDefaultUserParameterAdded())
    {
      ComponentCommands.setDefaultUserParameterAdded(
        getCoreGenSettings(), true);
    }
    // finishPage is assigned in initPages, so it exists by the time close runs.
    if (finishPage.shouldGenerateFiles())
    {
      ProjectCommands.createXguiFiles(getCoreGenSettings(),"",0,0,"");
    }
    MessageHelper.updateQuietly(getCoreGenSettings(), true);
    // Project listeners are notified last, with this dialog as the source and the IP definition as
    // the payload.
    m_project.fireEvent(new FrameworkEvent(285,
      this, getCoreGenSettings()));
  }

  private final IPComponentDefinition ip;
  private final Project m_project;
  HyperlinkButton contentPanel;
  IconCustomizationPage optionsPage;
  CompletionPage finishPage;
  ParameterConfigPage portPage;
  SummaryPage2 mappingPage;
  OrderingPage summaryPage;
  String pageName;


  public LayoutWizard(Component parent, Project proj, IPComponentDefinition ipDef)
  {
    super(parent, PackagerStep.LAYOUT.getWizardTitle());
    setResizable(true);
    ip = ipDef;
    m_project = proj;
    this.buildPageList();
  }

  @Override
  protected void initPages(PageList pageList)
  {
    pageName = "Page 1";
    // Only the layout page enters the list here. The other pages are only built and kept in
    // fields, and close reads finishPage.
    IconLayoutPage layoutPage = new IconLayoutPage(this, this);
    optionsPage = new IconCustomizationPage(this);
    mappingPage = new SummaryPage2(this, this);
    finishPage = new CompletionPage(this);
    pageList.append(layoutPage);
  }

  @Override
  public boolean isInterruptEnabled()
  {
    // Interrupting is allowed only while an IP definition is present.
    return getCoreGenSettings() != null;
  }

    @Override
  public String getIpLocationText()
  {
    return "You have no IP loaded. You must either open an existing IP or create a new IP.";
  }

  @Override
  public IPComponentDefinition getCoreGenSettings()
  {
    return ip;
  }

  @Override
  public PackagerStep getViewModel()
  {
    return PackagerStep.LAYOUT;
  }
}
