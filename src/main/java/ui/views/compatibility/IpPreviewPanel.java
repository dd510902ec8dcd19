/*
 * Shows a live preview of the IP customization GUI in the packager's layout step, next to a layout
 * tree, and keeps that preview in step with project changes. buildContent asks the project's
 * CoreGen service for a preview module. Depending on the result, it shows the preview, a
 * regenerate prompt, a list of errors or a generate link. The previewEnabled flag joins the paths:
 * Tcl events, command completions and framework events clear it and release the current preview,
 * and onActivated sets it again and schedules a rebuild on the event thread. The preview module is
 * deleted before each rebuild and at cleanup.
 */
package ui.views.compatibility;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCJModel;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.ComponentDefinitionFacets;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.Facet;
import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPServicesUtils;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.ParamPanel2;
import ui.dlg.common.GridPanel;
import ui.utils.InfoPanel;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.ipwizard.LayoutWizard;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.CaptionBorder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.jmodel.ModelState;
import ui.jmodel.XPG_JModel;

public class IpPreviewPanel extends PackagerStepPanel implements CommandsProcessor.CommandListener, HTclEventListener {

	/**
	 * Preview module built by coreGenService in buildContent. Each rebuild, framework event 286
	 * and cleanup drop it and reset this field to null before anything new is made, so at most one
	 * is held at a time.
	 */
	private CoreGenModule			coreGenModule	= null;
	private CoreGenService		coreGenService;
	/**
	 * XPG model and its panel, used when the module has no customizer but does have an XPG top
	 * model. releasePreview clears its pending state.
	 */
	private XPG_JModel				xpegaModel		= null;
	/**
	 * Customizer model and its panel. releasePreview checks this model first and saves the
	 * selected element name from the panel.
	 */
	private HACGCJModel				hacgcModel		= null;
	private CustomizerPanel			hacgcPanel		= null;
	private ParamPanel2					xpegaPanel		= null;
	/**
	 * When false, buildContent only revalidates. setPreviewEnabled(false) also releases the
	 * current preview, and onActivated treats false as a reason to rebuild.
	 */
	private boolean					previewEnabled	= false;
	/**
	 * True only while buildContent is generating. commandFinished and the GUI-element event check
	 * it so they do not start a nested rebuild.
	 */
	private boolean					generating		= false;	
	/**
	 * Created on the first build attempt that finds Tcl busy, and started or restarted on later
	 * ones. It runs RetryPreviewAction, and cleanup stops it and drops it.
	 */
	private HTimer					retryTimer;
	
	/**
	 * Layout tree, created once in the first showPreview call. It stays null until then, and the
	 * Tcl event handlers check for that before refreshing it.
	 */
	GuiCustomizationTreePanel		layoutPanel;
	private ToolBar					m_toolBar;
	private JPanel					contentPanel2;
	JPanel							layoutContainer;
	/**
	 * Name of the element selected in the customizer panel. releasePreview saves it, and it is
	 * reselected when the next customizer preview is built.
	 */
	private String					savedState;
	private JideSplitPane splitPane;
	/**
	 * Set together with the layout tree in showPreview. LayoutResizeAdapter runs it each time the
	 * tree is resized.
	 */
	Runnable			resizeHandler	= null;
			

	public IpPreviewPanel(IpPackagerView packagerView)
	{
		super(packagerView, PackagerStep.LAYOUT);
	}

	/**
	 * Registers for command notifications and IPGUI_UPDATE_GUI_ELEMENT Tcl events. It then places
	 * the layout container and the preview/message area (contentPanel2) side by side in a split
	 * pane. cleanup unregisters the command listener.
	 */
	@Override
	protected void init()
	{
		super.init();
		coreGenService = context.getPackagerTab().getProject().getIpMgr();
		CommandsProcessor.sharedInstance().registerCommandListener(this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.IPGUI_UPDATE_GUI_ELEMENT, null, this);
		layoutContainer = new JPanel(new BorderLayout());
		splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
		splitPane.setShowGripper(true);
		splitPane.add(layoutContainer);
		contentPanel2 = new JPanel(new BorderLayout());
		splitPane.add(contentPanel2);
		if (HLookAndFeel.isSyntheticaLNF())
		{
			contentPanel.setBorder(SwingUtils.createEmptyBorder(10, 0, 0, 0));
		}
		contentPanel.add(splitPane);
	}
	
	public ToolBar getToolBar()
	{
		return m_toolBar;
	}

	/**
	 * With true, this disables the preview and then reactivates it, which schedules a rebuild.
	 * With false, it replaces the preview area with a wait notice.
	 */
	public void setTaskRunning(boolean taskRunning)
	{
		if (taskRunning)
		{
			setPreviewEnabled(false);
			onActivated();
		}
		else
		{
			contentPanel2.removeAll();
			contentPanel2.add(new InfoPanel(new HLabel("Background task is being run. Please wait...", PaResourceKeys.LayoutContentPanel_BACKGROUND_TASK_BEING_RUN)));
		}
	}

	@Override
	protected void showReloadingMessage()
	{
		contentPanel2.removeAll();
		contentPanel2.add(new InfoPanel(new HLabel("IP Component is being reloaded. Please wait...", PaResourceKeys.LayoutContentPanel_IP_COMPONENT_BEING_RELOADED)));
	}
	
	
	/**
	 * The link, handled by GenerateLinkListener, runs the command that creates the GUI layout
	 * files. The listener does not read the link target.
	 */
	protected void showNoLayoutMessage()
	{
		String lMessage = HTMLUtils.convertToGray("There is no GUI Layout.") + HTMLUtils.createHyperLink("Generate GUI Layout", "empty");
		String lToolTip = "Generate the IP GUI Layout.";
		HtmlDescriptionPane msgPn = new HtmlDescriptionPane(this, PaResourceKeys.LayoutContentPanel_GENERATE_IP_GUI_LAYOUT);
		msgPn.setText(lMessage);
		msgPn.addHyperlinkListener(new GenerateLinkListener(this));
		
		contentPanel2.removeAll();
		contentPanel2.add(new InfoPanel(msgPn), BorderLayout.CENTER);
	}
		
	/**
	 * The wording depends on whether the component was created from an older release. The link
	 * regenerates the customization files after confirmation in OverwriteLinkListener.
	 */
	protected void showRegenerateMessage()
	{
		String lExistsMsg = " appears to have been hand edited";
		if(IPServicesUtils.createdFromOldRelease(getProjectComponent()))
			lExistsMsg = " was created from a previous release";
		String lMessage = "Cannot auto-generate customization preview. \n\nThe customization Tcl file" + lExistsMsg + " and is older than changes made to customization parameters. The preview will not be generated. The packager can regenerate a new customization Tcl file; however, any change previously made to this file will be overwritten.\n\n";
		String lToolTip = "Cannot auto-generate customization preview. The customization Tcl file is older than changes made to customization parameters. The preview will not be generated. The packager can regenerate a new customization tcl file; however, any change previously made to this file will be overwritten.";
		
		HtmlDescriptionPane msgPn = new HtmlDescriptionPane(this, PaResourceKeys.LayoutContentPanel_CANNOT_AUTO_GENERATE_CUSTOMIZATION_PREVIEW);
		msgPn.setText(HTMLUtils.convertToGray(lMessage) + HTMLUtils.createHyperLink("Regenerate and overwrite", "empty"));
		msgPn.addHyperlinkListener(new OverwriteLinkListener(this, msgPn));

		InfoPanel wrapper = new InfoPanel(msgPn);
		contentPanel2.removeAll();
		contentPanel2.add(wrapper, BorderLayout.CENTER);
	}
	
	/**
	 * Puts each message on its own grid row with an error icon, hides the layout tree, and fires
	 * framework event 293 with true for the current IP. buildContent fires the same event with
	 * false when a preview succeeds.
	 */
	protected void showErrors(StringVector errors)
	{
		GridPanel p = new GridPanel();
		int row = 0;
		StringIterator iterator = errors.createIter();
		while (iterator.hasNext())
		{
			p.createLabel(0, row++, iterator.next(), null, HIcon.ERROR.getSmallIcon(), true);
		}
		layoutContainer.setVisible(false);
		contentPanel2.removeAll();
		contentPanel2.add(p, BorderLayout.CENTER);
		PlanAhead.sharedInstance().getActiveMainWindow().getProject().fireEvent(new FrameworkEvent(293, true, context.getCurrentIp()));
	}
	
	protected void showPreview()
	{
		layoutContainer.setVisible(true);
		// The layout side is built only once and then reused, so later calls only make it visible
		// again.
		if(layoutPanel == null)
		{
			m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, context.getPackagerTab(), 0);
			layoutPanel = new GuiCustomizationTreePanel(context, this);
			resizeHandler = new LayoutSizer(this);
			layoutPanel.getTree().addComponentListener(new LayoutResizeAdapter(this));
			if (HLookAndFeel.isSyntheticaLNF())
			{
				layoutContainer.add(new ResourceTitledPanel("Layout", m_toolBar, false, (HResource)null), BorderLayout.NORTH);
				layoutPanel.getTree().setBorder(SwingUtils.createEmptyBorder());
				layoutContainer.setBorder(SwingUtils.createMatteBorder(0, 0, 0, 1, new Color(193, 193, 193)));
			}
			else
			{
				layoutContainer.setBorder(SwingUtils.createTitledBorderNoIndent("Layout"));
				layoutContainer.add(m_toolBar, BorderLayout.NORTH);
			}
			layoutContainer.add(layoutPanel, BorderLayout.CENTER);
			// Opens the divider to exactly the layout container's preferred width.
			splitPane.setDividerLocation(0, (int)layoutContainer.getPreferredSize().getWidth() );
		}
		JComponent comp = createPreviewComponent();		
		
		// When createPreviewComponent returns null, the preview area keeps whatever it showed
		// before.
		if (comp != null)
		{				
			contentPanel2.removeAll();
			JScrollPane sp = new JScrollPane(comp, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// The Synthetica look and feel gets a titled panel with a thin separator line. Other
			// looks get a captioned line border with padding.
			if (HLookAndFeel.isSyntheticaLNF())
			{
				sp.setBorder(SwingUtils.createEmptyBorder());
				contentPanel2.add(new ResourceTitledPanel("Preview", sp, false, (HResource)null));
				contentPanel2.setBorder(SwingUtils.createMatteBorder(0, 1, 0, 0, new Color(193, 193, 193)));
			}
			else
			{
				CaptionBorder cb = new CaptionBorder(SwingUtils.createLineBorder(), "Preview");
				cb.setTitlePosition(SwingConstants.TOP);
				sp.setBorder(SwingUtils.addPadding(5, 3, 2, 0, cb));
				contentPanel2.add(sp, BorderLayout.CENTER);
			}
		}
	}
	
	@Override
	public void buildContent()
	{
		// Outcomes are checked in this order. First comes the preview, when a module was built and
		// the component has generated XGUI files and a non-empty last layout file name. Next is
		// the regenerate prompt, when a module was built without those. Then the collected
		// messages, when there are any. Otherwise the generate link is shown.
		IPComponentDefinition comp = getProjectComponent();
		if (comp == null)
		{
			return;
		}

		if (!previewEnabled)
		{
			revalidate();
			return;
		}

		// When Tcl is busy, this shows a notice and arranges a retry through the timer instead of
		// generating. The timer's action re-enables the preview and lands here again if Tcl is
		// still busy.
		if (HSystem.isCommandRunning())
		{
			contentPanel2.removeAll();
			contentPanel2.add(new InfoPanel(new HLabel("Tcl is currently executing another command. Preview could not be generated.", PaResourceKeys.LayoutContentPanel_TCL_CURRENTLY_EXECUTING_ANOTHER_COMMAND)), BorderLayout.CENTER);
			
			if(retryTimer == null)
			{
				retryTimer = new HTimer(1000, new RetryPreviewAction(this), true, false, "LayoutContentPanel_command_busy");	
			}
			else
			{			
				if(retryTimer.isRunning())
				{
					retryTimer.restart();
				}
				else
				{
					retryTimer.start();
				}
			}
			revalidate();
			return;
		}
		// Tcl is free now, so a pending retry is no longer needed.
		if(retryTimer != null && retryTimer.isRunning())
		{
			retryTimer.stop();
		}
		
		// Drops the previous preview module before creating a new one. Its files are deleted
		// through the service only when no command is running, but the reference is cleared either
		// way.
		if(coreGenModule != null && coreGenService != null)
		{
			releasePreview();			
			if(!HSystem.isCommandRunning())
				coreGenService.deleteIP(coreGenModule, true);				
			coreGenModule = null;			
		}
		
		boolean hasGui = false;

		generating = true;
		StringVector messages = new StringVector();
		
		// Generation is tried only when the current IP has a GUI layout file group. Without one,
		// coreGenModule stays null and messages stays empty, so the generate link is shown.
		if ((coreGenService != null) && (context.getCurrentIp().getFileGroup(FileGroupTypes.guiLayout()) != null))
		{
			try
			{
				if(HSystem.testMemoryLeakinIPP())
					coreGenModule = null;
				else
					coreGenModule = coreGenService.createPreviewIP(context.getCurrentIp(), messages);
			}
			catch (Exception e)
			{
				// A failed creation is treated like no module. Any messages collected before the
				// exception still decide between the error list and the generate link.
				coreGenModule = null;
				HSystem.debug(e, true);
			}
		}
		// Both the generated-files flag and a non-empty last layout file name are needed.
		// getLastItemName returns an empty string when the layout group has no files.
		hasGui = coreGenModule != null ? (getProjectComponent().isXguiFileGenerated() && !getLastItemName(getProjectComponent()).isEmpty())  : false;
				
		if (hasGui)
		{
			PlanAhead.sharedInstance().getActiveMainWindow().getProject().fireEvent(new FrameworkEvent(293, false, context.getCurrentIp()));
			showPreview();
		}
		else if (coreGenModule != null)
		{
			showRegenerateMessage();
		}
		else if (messages.size() > 0)
		{
			showErrors(messages);
		}
		else
		{
			showNoLayoutMessage();
		}
		// Cleared before revalidating, so command notifications that arrive later can trigger a
		// rebuild again.
		generating = false;
		revalidate();
	}

	/**
	 * Returns the dirty flag of the component's GUI data, or false when the component has no GUI
	 * data.
	 */
	public static boolean isGuiEnabled(IPComponentDefinition component)
	{
		HACGCGuiData gd = IPServicesUtils.getGuiData(component);
		if(gd != null)
			return gd.isGuiDataDirty();
		
		return false;
	}
	
	private String getLastItemName(IPComponentDefinition comp)
	{
		// Walks every file of the GUI layout group and keeps the name of the last one. A missing
		// or empty group gives an empty string.
		FileGroup layoutFiles = comp.getFileGroup(FileGroupTypes.guiLayout());
		String xguiItemName = "";
		if(layoutFiles != null)
		{
			for(File2 curr : (Iterable<File2>) layoutFiles.getAllFiles())
			{
				xguiItemName = curr.getName();
			}
		}
		if(HSystem.testMemoryLeakinIPP())
			return "";
		return xguiItemName;
	}
	
	//Creates the layout preview using either the customizer model or the XPG model of the module
	
	private JComponent createPreviewComponent()
	{
		// With no module there is nothing to show, and showPreview then keeps the current content.
		if (coreGenModule == null)
		{			
			return null;
		}
		try
		{
			
			boolean lShowDisabledPins = Preferences.sharedInstance().getPreference("IPINST_HIDE_DISABLED_PINS", false);
			
			// A customizer takes precedence over an XPG top model. In both cases, the
			// component-name parameter is set to the module name and its flag is set to true
			// before the panel is built.
			if ((coreGenService != null) && (coreGenModule.getCustomizer() != null))
			{
				coreGenModule.getCustomizer().setParamValue(coreGenModule.getCustomizer().getIPComponentName(), coreGenModule.getModuleName());
				hacgcModel = new HACGCJModel(Customizer2.getCPtr(coreGenModule.getCustomizer()), CoreGenModule.getCPtr(coreGenModule), false);
				hacgcModel.setFlagValue(hacgcModel.getCustomizer().getIPComponentName(), true);
				hacgcPanel = new CustomizerPanel(hacgcModel, false);
				hacgcPanel.setSymbolsVisible(lShowDisabledPins);
				// Restores the element that was selected before the last releasePreview, if one
				// was saved.
				if(Strings.isValid(savedState))
				{
					hacgcPanel.selectByName(savedState);
				}
				return hacgcPanel;
			}
			else if ((coreGenService != null) && (coreGenModule.getXPGTop() != null))
			{
				xpegaModel = new XPG_JModel(ModelState.getCPtr(coreGenModule.getXPGTop()), CoreGenModule.getCPtr(coreGenModule));
				xpegaModel.setParamValue(xpegaModel.getXPGTop().getIPComponentName(), coreGenModule.getModuleName());
				xpegaModel.setFlagValue(xpegaModel.getXPGTop().getIPComponentName(), true);
				xpegaPanel = new ParamPanel2(xpegaModel, false);
				xpegaPanel.setIpEnabled(lShowDisabledPins);
				return xpegaPanel;
			}
		}
		catch (Exception e)
		{
			// An exception during construction is logged and replaced by an error notice, so
			// showPreview still replaces the preview area.
			HSystem.debug(e, true);
			return new InfoPanel(new HLabel("There were errors trying to create the IP GUI Preview.", PaResourceKeys.LayoutContentPanel_THERE_WERE_ERRORS_TRYING_TO_CREATE));
		}
		// Reached when coreGenService is null, or when the module has neither a customizer nor an
		// XPG top model.
		return null;
	}
	
	private IPComponentDefinition findCurrentComponent()
	{
		return null;
	}
	
	@Override
	public void onActivated()
	{
		// Rebuilds when the preview is disabled or when MessageHelper.isNameMatching matches for
		// this step. The rebuild is deferred with invokeLater and sets the preview enabled again
		// right before building. That way a disable in the meantime does not make buildContent
		// return early.
		IPComponentDefinition compDefinition = findCurrentComponent();
		if(!previewEnabled ||
			(compDefinition != null && compDefinition.getAllBusInterface().size() != getProjectComponent().getAllBusInterface().size()) ||
			MessageHelper.isNameMatching(context.getPackagerTab().getProject(), getProjectComponent(), getStep().getWizardEnum()))
		{
			setPreviewEnabled(true);
			releasePreview();
			SwingUtilities.invokeLater(() -> { setPreviewEnabled(true); buildContent(); });
		}
	}

	void setPreviewEnabled(boolean enabled)
	{
		// Disabling also releases the current preview models, while enabling on its own builds
		// nothing.
		previewEnabled = enabled;
		if(!enabled)
		{
			releasePreview();
		}
	}
	
	@Override
	public void commandStarted(String cmdName)
	{
	}

	@Override
	public void commandFinished(String cmdName)
	{
		// Reacts to any command whose name contains create_xgui_files or merge_project_changes by
		// refreshing the step. It also rebuilds unless buildContent is already generating. A name
		// that Strings.isValid rejects is ignored.
		boolean refreshNeeded = false;
		if (Strings.isValid(cmdName))
		{
			if (cmdName.contains("create_xgui_files"))
			{
				refreshNeeded = true;
			}
			else if (cmdName.contains("merge_project_changes"))
			{
				refreshNeeded = true;
			}
		}
		if (refreshNeeded)
		{
			updateStep();
			if (!generating)
			{
				setPreviewEnabled(false);
				onActivated();
			}
		}
	}

	@Override
	public void sourcingTclFinished()
	{
	}
	
	@Override
	public void handleTclEvent(HTclEvent tclEvent)
	{
		// Events for other components are ignored. Changes that affect the preview disable it so
		// the next onActivated rebuilds it, and every event is then passed on to the superclass.
		IPComponentDefinition curr = getProjectComponent();
		if (curr == null)
		{
			return;
		}
		
		FileEvent ipEvent = new FileEvent(tclEvent);
		switch((RDITclEventType) tclEvent.getType())
		{
			case PACKAGER_OBJECT_CHANGE:
			{
				// Only the after-phase of a change counts. A change to vendor, library, name or
				// version, or any change to parameters, ports, bus interfaces or port maps,
				// disables the preview.
				if(ipEvent.isSameComponent(curr) && tclEvent.isAfter())
				{
					Facet facet = ipEvent.getChanged();
					if(ipEvent.getDataType() == ObjectType.COMPONENT && facet != null &&
						( facet.matches(ComponentDefinitionFacets.getVendor()) || facet.matches(ComponentDefinitionFacets.getLibrary()) ||
						  facet.matches(ComponentDefinitionFacets.getName()) || facet.matches(ComponentDefinitionFacets.getVersion()) ))
					{
						setPreviewEnabled(false);
					}
					else if((ipEvent.getDataType() == ObjectType.USER_PARAMETER) ||
							(ipEvent.getDataType() == ObjectType.HDL_PARAMETER) ||
							(ipEvent.getDataType() == ObjectType.PORT) ||
							(ipEvent.getDataType() == ObjectType.BUS_INTERFACE) ||
							(ipEvent.getDataType() == ObjectType.PORT_MAP))
					{
						setPreviewEnabled(false);
					}
					if(layoutPanel != null && tclEvent.isAfter())
					{
						layoutPanel.refreshTree();
						layoutPanel.updateToolBar();
					}
				}
			}
			break;
			case PACKAGER_OBJECT_ADD:
			{
				// Adds disable the preview in any phase. Only user-parameter adds refresh the
				// tree, and only in the after-phase.
				if(ipEvent.isSameComponent(curr))
				{
					if((ipEvent.getDataType() == ObjectType.USER_PARAMETER) ||
							(ipEvent.getDataType() == ObjectType.HDL_PARAMETER) ||
							(ipEvent.getDataType() == ObjectType.PORT) ||
							(ipEvent.getDataType() == ObjectType.PORT_MAP) ||
							(ipEvent.getDataType() == ObjectType.BUS_INTERFACE))
					{
						setPreviewEnabled(false);
					}
					if(ipEvent.getDataType() == ObjectType.USER_PARAMETER)
					{
						if(layoutPanel != null && tclEvent.isAfter())
						{
							layoutPanel.refreshTree();
							layoutPanel.updateToolBar();
						}
					}
				}
			}
			break;
			case PACKAGER_OBJECT_DELETE:
			{
				// Deletes disable the preview in any phase. A deleted user parameter is also
				// removed by name from the layout tree before the tree is refreshed.
				if(ipEvent.isSameComponent(curr))
				{
					if((ipEvent.getDataType() == ObjectType.USER_PARAMETER) ||
							(ipEvent.getDataType() == ObjectType.HDL_PARAMETER) ||
							(ipEvent.getDataType() == ObjectType.PORT) ||
							(ipEvent.getDataType() == ObjectType.PORT_MAP) ||
							(ipEvent.getDataType() == ObjectType.BUS_INTERFACE))
						{
							setPreviewEnabled(false);
						}
					if(ipEvent.getDataType() == ObjectType.USER_PARAMETER)
					{
						if(layoutPanel != null)
						{
							layoutPanel.removeParameterNamed(ipEvent.getDataObject().getName());
							layoutPanel.refreshTree();
							layoutPanel.updateToolBar();
						}
					}
				}
			}
			break;
			case PACKAGER_COMPONENT_RESET:
			{
				// A reset disables the preview only in its before-phase.
				if (tclEvent.isBefore())
				{
					setPreviewEnabled(false);
				}
			}
			break;
			case IPGUI_UPDATE_GUI_ELEMENT: 
			{
				// Acts only once the layout tree exists, and rebuilds at once through onActivated
				// unless a build is in progress.
				if(layoutPanel != null)
				{
					layoutPanel.refreshTree();
					layoutPanel.updateToolBar();
					if(!generating)
					{
						setPreviewEnabled(false);
						onActivated();
					}
				}
			}break;
			default:
				break;
		}
		super.handleTclEvent(tclEvent);
	}
	
	/**
	 * Clears the customizer model's initial state and saves the selected element name. If there is
	 * no customizer model, it clears the XPG model's pending state instead. The models and panels
	 * themselves are kept.
	 */
	private void releasePreview()
	{
		if(hacgcModel != null)
		{
			hacgcModel.clearInitial();
			if(hacgcPanel != null)
			{
				savedState = hacgcPanel.getSelectedName();
			}
		}
		else
		if(xpegaModel != null)
		{
			xpegaModel.clearPending();
		}
	}
	
	@Override
	public void handleEvent(FrameworkEvent evt)
	{
		switch(evt.getType())
		{
			// Event 285 releases the preview, and disables it when the event comes from this panel
			// or a LayoutWizard.
			case 285:
			{
				releasePreview();
				if(evt.getSource() instanceof IpPreviewPanel)
				{
					setPreviewEnabled(false);
				}
				if(evt.getSource() instanceof LayoutWizard)
				{
					setPreviewEnabled(false);
				}
			}
			break;
			case 286:
			{
				// Event 286 releases the preview and drops the module. The module is deleted only
				// when the project is not closing and no command is running.
				releasePreview();
				if( (coreGenModule != null) && (coreGenService != null) )
				{
					if (!context.getPackagerTab().getProject().isClosing() && !HSystem.isCommandRunning())
					{
						coreGenService.deleteIP(coreGenModule, true);
					}					
					coreGenModule = null;					
				}
				
			}
			break;
			default:
				break;
		}
	}	
	
	@Override
	public void cleanup()
	{
		// The retry timer is stopped first so it cannot rebuild the panel during teardown. The
		// preview is released before the content is removed.
		if(retryTimer != null)
		{
			retryTimer.stop();
			retryTimer = null;
		}
		CommandsProcessor.sharedInstance().unregisterCommandListener(this);
		releasePreview();
		contentPanel.removeAll();
		if( (coreGenModule != null) && (coreGenService != null) )
		{
			// while the project is closing or a command runs, only the module's directory is removed
			if (context.getPackagerTab().getProject().isClosing() || HSystem.isCommandRunning())
			{
				HFileUtils.deleteDir(new File( coreGenModule.getIPSrcDir(true) ));
			}
			else
			{
				coreGenService.deleteIP(coreGenModule, true);
			}			
			coreGenModule = null;
		}
		if(layoutPanel != null)
			layoutPanel.cleanup();
		super.cleanup();
	}
}
