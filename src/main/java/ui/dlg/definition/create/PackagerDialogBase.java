package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.definition.base.NavDirection;
import ui.dlg.definition.base.PageTreeDispatcher;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.definition.base.TransitionEnablementEvent;
import ui.dlg.definition.base.TransitionSource;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.views.packager.IpPackagerView;

/**
 * This is the base class for the packager dialogs.
 */
public abstract class PackagerDialogBase extends AbstractInfoDialog implements PropertyChangeListener
{
  // instance data
  //
  private PanelBase contentPanel;
  final IpPackagerView projectView;
  private boolean infoPanelVisible;

  /** Dictates whether OK and Cancel buttons will be enabled */
  private final HashMap validityMap;

  public PackagerDialogBase(final IpPackagerView projectView)
  {
    super(projectView.getPackagerTab().getTopLevelFrame(), "Packager Dialog");
    // getDialogTitle runs before projectView is assigned, so overrides must not depend on instance
    // state.
    setTitle(getDialogTitle());

    this.projectView = projectView;
    this.infoPanelVisible = false;
    validityMap = new HashMap();
    // The subclass calls init() once its own fields are bound: createActionContent reads the
    // current IP from projectView, and the subclass's createActionPanel reads its owner.
  }

  /**
   * Gets the title to be set on the dialog
   * @return the dialog title
   */
  abstract protected String getDialogTitle();

  @Override
  protected void createPanels()
  {
    final JPanel contentPanel_ = new JPanel(new BorderLayout());

    JPanel infoPanel = null;
    // The info panel is built when the flag is set or when a subclass supplies content.
    if (infoPanelVisible || null != getInfoPanelContent())
    {
      infoPanel = createInfoPanel();
      contentPanel_.add(infoPanel, BorderLayout.NORTH);
    }

    final Component actionContent = createActionContent();
    contentPanel_.add(actionContent, BorderLayout.CENTER);

    final Component replyPanel = createReplyPanel();

    contentPanel_.add(replyPanel, BorderLayout.SOUTH);

    setContentPane(contentPanel_);

    if (HLookAndFeel.isSyntheticaLNF() && infoPanel != null && !HSystem.isWindows10())
    {
      SwingUtils.setOpaquePanels(infoPanel, true);
    }
  }

  @Override
  protected Component createActionContent()
  {
    contentPanel = createActionPanel();
    contentPanel.addPropertyChangeListener(this); // also add this as a change listener to the property change support
    // The action panel listens for enablement votes; PageTreeDispatcher hands the current IP to
    // the page tree.
    PageTreeDispatcher.setDataForTree((Container) contentPanel, projectView.getCurrentIp());
    return contentPanel;
  }

  void setInfoPanelVisible(final boolean infoPanelVisible)
  {
    this.infoPanelVisible = infoPanelVisible;
  }

  @Override
  protected String getInfoText()
  {
    return null;
  }

  @Override
  protected HResource getInfoResource()
  {
    return null;
  }

  /**
   *
   * Creates the info panel content component.
   *
   * @return the JComponent to be inserted into the infopanel, or null.
   */
  protected JComponent getInfoPanelContent()
  {
    return null;
  }

  protected abstract PanelBase createActionPanel();

  @Override
  public void showDialog()
  {
    // Each showing rebuilds the panels, drops enablement votes from an earlier showing, and pushes
    // the current IP to the pages.
    init();
    clearValidity();
    PageTreeDispatcher.pushDataToTree((Container) contentPanel, projectView.getCurrentIp());
    super.showDialog();
  }

  @Override
  public void onOK()
  {
    if (!contentPanel.isPageValid())
    {
      return; // cancel the OK action if we did not validate ok
    }

    // Do explicit FINISH dispatch
    PageTreeDispatcher.dispatchActionToTree((Container) contentPanel, PackagerContext.FINISH);
    // now do the default
    super.onOK();
  }

  @Override
  public void onCancel()
  {
    super.onCancel();
    clearValidity();
  }

  void clearValidity()
  {
    validityMap.clear();
  }

  @Override
  public void propertyChange(final PropertyChangeEvent evt)
  {
    if (evt == null)
    {
      return;
    }

    if (!(evt instanceof TransitionEnablementEvent))
    {
      return;
    }

    final TransitionEnablementEvent ev = (TransitionEnablementEvent) evt;

    final NavDirection transitionDirection = ev.getDirection();
    // The value is parsed from its text, so anything other than "true" (any case) counts as false.
    final boolean newValue = Boolean.valueOf(evt.getNewValue().toString());

    // A null result means the button state stays as it is.
    final Boolean resultEnabled = computeValidity(ev.getTransitionSource(), transitionDirection, newValue);

    if (resultEnabled != null)
    {
      if (NavDirection.isForward(transitionDirection))
      {
        m_okButton.setEnabled(resultEnabled);
      }
      else if (NavDirection.isCancel(transitionDirection))
      {
        m_cancelButton.setEnabled(resultEnabled);
      }
    }
  }

  /**
   * @param source the source of the enablement event
   * @param transitionDirection the direction of transition being passed up
   * @param newValue the new enablement state of the requested transition
   *
   * @return the overall enablement boolean, or null if no change would be registered to the final enablement vote
   */
  private Boolean computeValidity(final TransitionSource source, final NavDirection transitionDirection, final boolean newValue)
  {
    if (source == null || transitionDirection == null)
    {
      return newValue;
    }

    HashMap tmpValidity;
    if ((tmpValidity = (HashMap) validityMap.get(transitionDirection)) == null)
    {
      validityMap.put(transitionDirection, (tmpValidity = new HashMap()));
    }

    // assume that the final bool value is true, only if not set to false directly
    Boolean finalResult = true;

    final Boolean currValue = (Boolean) tmpValidity.get(source);

    // The Boolean is unboxed here, so this compares values, not references.
    if (currValue != null && currValue == newValue)
    {
      return null;
    }

    tmpValidity.put(source, newValue);

    if (!newValue)
    {
      return false; // if a value is false, then no need to loop through the tree
    }

    for (final Object o : tmpValidity.entrySet())
    {
      final Map.Entry<TransitionSource, Boolean> pairs = (Map.Entry<TransitionSource, Boolean>) o;

      final Boolean currEnablement = pairs.getValue();
      if (currEnablement != null && !currEnablement.booleanValue())
      {
        finalResult = false;
        break;
      }
    }

    return finalResult;
  }

  @Override
  protected Component createInfoContent()
  {
    return getInfoPanelContent();
  }
}
