/*
 * Hosts the IP packager view for one component: a split pane with a step selector beside a card
 * panel of step panels, and list selection picks the card shown. Tcl events about the current
 * component restart one of two debounce timers, whose listeners push a save notification or a
 * message-refresh event once the events stop arriving. A file watcher tracks the component's
 * files; a modification pauses watching and refreshes the review step, and watching resumes when
 * ipx::save_core finishes or the watch list is refreshed. Closing may prompt to re-package or
 * save, and cleanup detaches the listeners, timers and watcher set up by the constructor.
 */
package ui.views.packager;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import ui.CommandsProcessor;
import ui.CommandsProcessor.CommandListener;
import ui.PlanAhead;
import static ui.cmd.ProjectCommands.setCurrentProject;
import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPRepository;
import ui.data.coregen.PackagerComponents;
import ui.data.coregen.CoreGenLookup;
import ui.data.coregen.ProjectCommands;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.ipwizard.PackagerContext;
import ui.dlg.ipwizard.model.PackagerSelection;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.file.watch.FileChangeListener;
import ui.utils.file.watch.FileWatcher;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.ActionPanel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.compatibility.IpPreviewPanel;
import ui.views.compatibility.PackagerReviewPanel;
import ui.views.compatibility.PackagerStepPanel;

public class IpPackagerView extends BaseView implements ListSelectionListener, CommandListener,
														  HTclEventListener, FrameworkEventListener
{
	/**
	 * Debounce delay in milliseconds: object events less than two seconds apart keep restarting
	 * the timer, so only the last one of a burst leads to a save notification.
	 */
	private static final int componentChangeDelay = 2000;

	/**
	 * XML file name taken once at construction; it stays set after the component is released and
	 * is what viewActivated reloads and getIpPath returns.
	 */
	private final String ipName;
	final Timer componentChangeTimer;
	final Timer messageUpdateTimer;
	protected ActionPanel stepsToggle;
	private IPComponentDefinition ip;
	private CardPanel stepList;
	PackagerSplitPane splitPane;
	PackagerView stepSelector;
	private CommandHandler saveCommand;
	private FileWatcher fileWatcher;
	/**
	 * Keys of the ProjectFiles map currently registered, kept exactly as the map gives them,
	 * relative or absolute.
	 */
	private HashSet<String> watchedFiles = new HashSet<>();
	/**
	 * Read by PackagerFileListener; while false, file modifications are ignored.
	 */
	public boolean fileWatchEnabled = true;

	public IpPackagerView(ViewContext2 parent, IPComponentDefinition ip)
	{
		// The title joins the view type name and component name, for example "IP Packager - my_ip"
		// if those are the names.
		super(ViewType.IP_PACKAGER_VIEW, parent, String.format("%s - %s", ViewType.IP_PACKAGER_VIEW
				.getName(),
				ip.getName()));
		this.ip = ip;
		this.ipName = ip.getXmlFileName();
		buildLayout();
		parent.getProject().addEventListener(this);
		// Deferred so that event 288 is fired only after construction has finished and the view is
		// fully built.
		SwingUtilities.invokeLater(() ->
		{
			if (getCurrentIp() != null)
			{
				getPackagerTab().getProject().fireEvent(new FrameworkEvent(288, this,
						getCurrentIp()));
			}
		});

		// Both timers must exist before addListeners, because the Tcl event handler starts and
		// restarts them.
		componentChangeTimer = new HTimer(componentChangeDelay, new ComponentChangeTimerListener(this),
				false, false, SwingUtils.getSimpleClassName(this, true) + " Component Change Timer");
		messageUpdateTimer = new HTimer(1000, new MessageUpdateTimerListener(this),
				false, false, SwingUtils.getSimpleClassName(this, true) + " Message Update Timer");
		// Lets HSystem ask whether a save is still pending on this view.
		HSystem.registerPendingTimerTask(new PackagerTimerPredicate(this));

		addListeners();
		// The first refresh creates the watcher, which is then started.
		refreshWatchedFiles();
		fileWatcher.start();
	}

	public void refreshWatchedFiles()
	{
		// Watching is paused for the whole rebuild and re-enabled at the end of this method.
		pauseFileWatch();
		// Each key is a file or directory path, absolute or relative to the component root, mapped
		// to the extensions to watch under it.
		HashMap<String, StringVector> matchedFiles = ProjectFiles.getFileNamesByPath(ip);
		if (fileWatcher == null)
		{
			try
			{
				fileWatcher = new PackagerFileWatcher(this);
			}
			catch (IOException e)
			{}
		}
		else
		{
			// Paths that no longer appear in the map are unregistered and dropped from
			// watchedFiles; an IllegalArgumentException from unregister is ignored.
			Set<String> deletedFiles = new HashSet<>();
			for (String watchedFilePath : watchedFiles)
			{
				if (!matchedFiles.containsKey(watchedFilePath))
				{
					File f = null;
					if (HFileUtils.isAbsolutePath(watchedFilePath))
					{
						f = new File(watchedFilePath);
					}
					else
					{
						f = new File(ip.getRootDirectory(), watchedFilePath);
					}
					deletedFiles.add(watchedFilePath);
					try
					{
						fileWatcher.unregister(f.getAbsolutePath());
					}
					catch (IllegalArgumentException iae)
					{}
				}
			}
			watchedFiles.removeAll(deletedFiles);
		}
		// Only paths not yet watched are registered, so repeated refreshes do not register a path
		// twice.
		for (String matchedFile : matchedFiles.keySet())
		{
			if (watchedFiles.contains(matchedFile))
			{
				continue;
			}
			try
			{
				File f = null;
				if (HFileUtils.isAbsolutePath(matchedFile))
				{
					f = new File(matchedFile);
				}
				else
				{
					f = new File(ip.getRootDirectory(), matchedFile);
				}
				// files that do not exist yet are not marked as watched
				if (f == null || !f.exists())
				{
					continue;
				}
				// Extensions become glob patterns, for example v and xml give "*.v" and "*.xml".
				String[] extensions = new String[matchedFiles.get(matchedFile).size()] ;
				int i = 0;
				for (String s : (ArrayList<String>) matchedFiles.get(matchedFile).toList())
				{
					extensions[i++] = "*."+s;
				}
				FileChangeListener listener = new PackagerFileListener(this);
				if (fileWatcher != null && f != null)
				{
					fileWatcher.register(listener, f.getAbsolutePath(), extensions);
				}
			}
			catch (IOException e)
			{}
			watchedFiles.add(matchedFile);
		}
		fileWatchEnabled = true;
	}

	/**
	 * Scans every open window; true as soon as any PackagerContext window is visible.
	 */
	public static boolean isDialogVisible()
	{
		for (Window w : Window.getWindows())
		{
			if (w instanceof PackagerContext)
			{
				if (w.isVisible())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Has effect only once a watcher exists; the flag is restored by refreshWatchedFiles or by a
	 * finished ipx::save_core command.
	 */
	public void pauseFileWatch()
	{
		if (fileWatcher != null)
		{
			fileWatchEnabled = false;
		}
	}

	/**
	 * Pausing first means further file modifications are ignored until watching is re-enabled, so
	 * one burst of changes refreshes the review once.
	 */
	public void reloadReviewStep()
	{
		pauseFileWatch();
		PackagerReviewPanel reviewPanel = (PackagerReviewPanel) stepList.findStepPanel(PackagerStep.REVIEW.getName());
		if (reviewPanel != null)
		{
			reviewPanel.refreshStatus();
			// Set only when the review panel exists.
			reviewPending = true;
		}
	}

	public boolean isReviewPending()
	{
		return reviewPending;
	}

	/**
	 * Returns the value it was given.
	 */
	public boolean setReviewPending(boolean reviewPending)
	{
		this.reviewPending = reviewPending;
		return reviewPending;
	}

	/**
	 * Set by reloadReviewStep and cleared when ipx::save_core finishes.
	 */
	private boolean reviewPending = false;

	@Override
	public void updateToolbar()
	{
		// Controls are usable only when no long task runs and the component is absent or not busy.
		final boolean enabled = (!HSystem.isLongTaskRunning()) && ((ip == null) || (!ip.isBusy()));
		stepSelector.setEnabled(enabled);
		stepList.setEnabled(enabled);
		if (getCurrentStep() == PackagerStep.LAYOUT)
		{
			IpPreviewPanel previewPanel = (IpPreviewPanel)
					stepList.findStepPanel(PackagerStep.LAYOUT.getName());
			if (previewPanel != null)
			{
				// On the layout step the preview panel receives the same flag.
				previewPanel.setTaskRunning(enabled);
			}
		}
		super.updateToolbar();
	}

	private void addListeners()
	{
		final HTclEventBroker broker = HTclEventBroker.sharedInstance();
		CommandsProcessor.sharedInstance().registerCommandListener(this);
		// The view listens for six packager event types, all routed to handleTclEvent.
		broker.addListener(RDITclEventType.PACKAGER_OBJECT_ADD, null, this);
		broker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, null, this);
		broker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, null, this);
		broker.addListener(RDITclEventType.PACKAGER_COMPONENT_RESET, null, this);
		broker.addListener(RDITclEventType.PACKAGER_MESSAGE_UPDATE, null, this);
		broker.addListener(RDITclEventType.PACKAGER_MESSAGE_RESET, null, this);

		// Created here but installed as the save focus handler only while the view is active.
		saveCommand = new SaveIpCommand(this, m_baseTab);
	}

	@Override
	public void commandStarted(String lastCommand)
	{}

	@Override
	public void commandFinished(String lastCommand)
	{
		// Matches any finished command whose text contains ipx::save_core; the follow-up runs
		// later on the Swing event thread.
		if (Strings.isValid(lastCommand) && lastCommand.contains("ipx::save_core"))
		{
			SwingUtilities.invokeLater(() ->
			{
				fileWatchEnabled = true;
				setReviewPending(false);
				// Rebuilds the watch list after the save, which may have written new files, and
				// this also re-enables watching.
				refreshWatchedFiles();
				PackagerReviewPanel reviewPanel = (PackagerReviewPanel) stepList.findStepPanel(PackagerStep.REVIEW.getName());
				if (reviewPanel != null)
				{
					reviewPanel.refreshStatus();
				}
			});
		}
	}

	@Override
	public void sourcingTclFinished()
	{}

	private void buildLayout()
	{
		removeAll();
		splitPane = new PackagerSplitPane(this);
		splitPane.setShowGripper(true);
		stepSelector = new PackagerView(this);
		splitPane.addPane(stepSelector);
		JPanel stepsPanel = createStepsPanel();
		splitPane.addPane(stepsPanel);
		// The panel gets a 10 pixel top border under the Synthetica look and feel only.
		JPanel p = new JPanel(new MigLayout("fill,ins 0"));
		if (HLookAndFeel.isSyntheticaLNF())
		{
			p.setBorder(SwingUtils.createEmptyBorder(10, 0, 0, 0));
		}
		p.add(splitPane, "grow");
		this.add(p);
		// The identification step is selected first.
		stepSelector.selectStep(PackagerStep.IDENTIFICATION.getName());
	}

	/**
	 * Hides the step selector and shows the toggle panel; ShowPackagerStepsAction reverses this.
	 */
	public void showStepsPanel()
	{
		stepSelector.setVisible(false);
		stepsToggle.setVisible(true);
	}

	@Override
	public void viewActivated()
	{
		IPComponentDefinition pkgIp = CoreGenLookup.findFromRepository(getPackagerTab()
				.getProject().getRepositoryConfig());
		// A reload happens only when the repository reports a different component as current and
		// no command is running.
		if (pkgIp != null
				&& Strings.isValid(pkgIp.getXmlFileName())
				&& !pkgIp.getXmlFileName().equals(this.ipName)
				&& !HSystem.isCommandRunning())
		{
			// reload this view's component while core bus events are held back
			EventGate.prevent();
			PackagerActions.loadComponent(ipName);
			EventGate.allow();
		}
		// Routes the workspace save command to this view while it is active; viewDeactivated
		// removes the handler again.
		CommandHandler save = m_baseTab.findCommand(WorkspaceCommand.SAVE_FILE);
		if (save != null)
		{
			save.setFocusHandler(saveCommand);
		}
		HSystem.updateGui();
	}

	@Override
	public void viewOpened()
	{
		splitPane.initComponent(stepSelector);
	}

	@Override
	public void viewDeactivated()
	{
		CommandHandler save = m_baseTab.findCommand(WorkspaceCommand.SAVE_FILE);
		if (save != null)
		{
			save.setFocusHandler(null);
		}
		HSystem.updateGui();
	}

	private JPanel createStepsPanel()
	{
		JPanel leftPanel = new JPanel(new BorderLayout(0, 0));
		stepList = new CardPanel();
		Border b = SyntheticaBorders.createEdgeBorder(true, true, false, false);
		stepList.setBorder(b);
		HScrollPane bp = new HScrollPane(stepList);
		bp.setBorder(SwingUtils.createEmptyBorder());
		leftPanel.add(bp, BorderLayout.CENTER);
		addStepViews();
		String title = "Show Packager Steps";
		stepsToggle = new ActionPanel("Packaging Steps", new ShowPackagerStepsAction(this, ""),
				PaResourceKeys.IpPackagerView_SHOW_PACKAGER_STEPS);
		// The toggle starts hidden and appears only after showStepsPanel hides the step selector.
		stepsToggle.setVisible(false);
		leftPanel.add(stepsToggle, BorderLayout.WEST);
		return leftPanel;
	}

	// build the view of every step except the interfaces step
	private void addStepViews()
	{
		for (PackagerStep s : PackagerStep.values())
		{
			if (s == PackagerStep.INTERFACES)
			{
				continue;
			}
			stepList.addStepPanel(PackagerStepPanel.createStepPanel(this, s));
		}
	}

	public PackagerStepPanel getStepView(PackagerStep s)
	{
		// A null step gives null.
		return ((s == null) ? null : stepList.findStepPanel(s.getName()));
	}

	@Override
	public void handleEvent(FrameworkEvent event)
	{
		// no framework event is handled by this view
		switch (event.getType())
		{
		default:
			break;
		}
	}

	@Override
	public void handleTclEvent(HTclEvent tclEvent)
	{
		// Each event type falls into one of three groups: object changes, message updates and
		// component reset.
		RDITclEventType type = (RDITclEventType) tclEvent.getType();
		switch (type)
		{
		case PACKAGER_OBJECT_CHANGE:
		case PACKAGER_OBJECT_ADD:
		case PACKAGER_OBJECT_DELETE:
			// Events are ignored when no component is loaded or when the event concerns another
			// component.
			if (getCurrentIp() == null)
			{
				return;
			}
			if (!new FileEvent(tclEvent).isSameComponent(getCurrentIp()))
			{
				return;
			}
			// Restarting rather than starting again pushes the two second deadline past the latest
			// event.
			if (componentChangeTimer.isRunning())
			{
				componentChangeTimer.restart();
			}
			else
			{
				componentChangeTimer.start();
			}
			break;
		case PACKAGER_MESSAGE_UPDATE:
		case PACKAGER_MESSAGE_RESET:
			// Message events are debounced the same way with a one second delay.
			if (messageUpdateTimer.isRunning())
			{
				messageUpdateTimer.restart();
			}
			else
			{
				messageUpdateTimer.start();
			}
			break;
		case PACKAGER_COMPONENT_RESET:
			// Around a reset, event 286 is fired and watching paused before it, and event 288
			// fired and watches rebuilt after it.
			if (tclEvent.isBefore())
			{
				getPackagerTab().getProject().fireEvent(new FrameworkEvent(286, this));
				pauseFileWatch();
			}
			else if (tclEvent.isAfter())
			{
				getPackagerTab().getProject().fireEvent(new FrameworkEvent(288, this,
						getCurrentIp()));
				refreshWatchedFiles();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the component reference in both branches; only with removeFromProject and an
	 * available tab and project is the component also closed in the repository config, using the
	 * recorded name from getIpPath(false).
	 */
	public void releaseIp(boolean removeFromProject)
	{
		if (ip != null)
		{
			EventGate.prevent();
			if (removeFromProject)
			{
				ip = null;
				if (getPackagerTab() != null && getPackagerTab().getProject() != null)
					PackagerComponents.closeComponent(getPackagerTab().getProject().getRepositoryConfig(), getIpPath(false), true);
			}
			else
			{
				ip = null;
			}
			EventGate.allow();
		}
	}

	public boolean hasUnsavedChanges()
	{
		// True only for a loaded, writable, dirty component.
		return (getCurrentIp() != null && !getCurrentIp().isReadOnly() && getCurrentIp().getDirty());
	}

	public boolean isProjectModified()
	{
		// True when the tab exists and its project is an IP packager project.
		return ((getPackagerTab() != null)
				&& getPackagerTab().getProject().isIpPackagerProject());
	}

	@Override
	public void viewClosing()
	{
		super.viewClosing();
		// Timers and watcher stop before any prompt, so no save notification or review refresh
		// runs during the dialogs.
		if (componentChangeTimer.isRunning())
		{
			componentChangeTimer.stop();
		}
		if (messageUpdateTimer.isRunning())
		{
			messageUpdateTimer.stop();
		}

		pauseFileWatch();
		if (fileWatcher != null)
		{
			fileWatcher.cleanup();
		}
		if ((getCurrentIp() != null) && (getPackagerTab() != null)
				&& (getPackagerTab().getProject() != null)
				&& !HSystem.isCommandRunning())
		{
			// Prompting is needed when there are unsaved changes, the component's GUI is enabled,
			// or its XGUI file is stale.
			boolean guiEnabled = hasUnsavedChanges();

			if (!guiEnabled)
			{
				guiEnabled = (IpPreviewPanel
						.isGuiEnabled(getCurrentIp()) || getCurrentIp().isXguiFileStale());
			}

			if (guiEnabled)
			{
				if (isProjectModified())
				{
					if (MessageDialogs.showConfirmDialog(getPackagerTab().getTopLevelFrame(),
							"Do you want to re-package your IP and upgrade any matching IP instance?",
							"Save Changes in IP Packager", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
					{
						// With the re-package choice the method returns at once, so the steps
						// after the prompts below are not run.
						setCurrentProject(getPackagerTab().getProject());
						ProjectCommands
								.updateIPInstances(Preferences.getInstance().getPreference("PACKAGER_AUTO_DELETE_IP_PROJECT",
										true), Preferences.getInstance().getPreference("PACKAGER_AUTO_DEPLOY", true));
						return;
					}
				}
				if (MessageDialogs.showConfirmDialog(getPackagerTab().getTopLevelFrame(),
						"Do you want to save your changes before closing?",
						"Save Changes in IP Packager", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				{
					// The save branch regenerates XGUI files only when they were generated before,
					// updates checksums before saving, and reloads the repository that contains
					// the component's root directory if one is found.
					if (getCurrentIp().isXguiFileGenerated())
					{
						ProjectCommands
								.createXguiFiles(getCurrentIp(), "", 0, 0, "");
					}
					ProjectCommands.updateChecksums(getCurrentIp());
					PackagerActions.saveComponent(getCurrentIp());
					final IPRepository r = getPackagerTab().getProject().getRepositoryConfig()
							.findRepoContainingDir(getCurrentIp().getRootDirectory());
					if (r != null)
					{
						DesignCommands.reloadIPRepository(getPackagerTab().getProject(), r.getRepositoryPath());
					}
				}
			}
			getCurrentIp().removeIntermediateFiles();
			// The path is read before the reference is cleared, because getCurrentIp returns null
			// afterwards.
			String ipPath = getCurrentIp().getXmlFileName();
			ip = null;
			getPackagerTab().getProject().fireEvent(new FrameworkEvent(286, this));
			getPackagerTab().getProject().getSelection().removeTypes(this,
					new ArrayList(PackagerSelection.items));
			PackagerActions.checkFileExists(ipPath);
		}
	}

	@Override
	public void cleanup()
	{
		// Unlike viewClosing, this stops both timers without checking whether they run.
		componentChangeTimer.stop();
		messageUpdateTimer.stop();
		pauseFileWatch();
		if (fileWatcher != null)
		{
			fileWatcher.cleanup();
		}
		fileWatcher = null;
		watchedFiles.clear();

		stepList.cleanup();
		stepSelector.cleanup();
		if (getPackagerTab() != null && getPackagerTab().getProject() != null)
		{
			getPackagerTab().getProject().fireEvent(new FrameworkEvent(286, this));
			getPackagerTab().getProject().getSelection().removeTypes(this,
					new ArrayList(PackagerSelection.items));
		}

		CommandsProcessor.sharedInstance().unregisterCommandListener(this);
		HTclEventBroker.sharedInstance().removeListener(this);

		if (getPackagerTab() != null && getPackagerTab().getProject() != null)
			getPackagerTab().getProject().removeEventListener(this);
		// If viewClosing already cleared the component, releaseIp finds null and does nothing.
		releaseIp(true);
		super.cleanup();
	}

	public IPComponentDefinition getCurrentIp()
	{
		return ip;
	}

	public ViewContext2 getPackagerTab()
	{
		return (ViewContext2) getBaseTab();
	}

	// return the component path recorded when the view was opened, canonical on request
	public String getIpPath(boolean unexpandedPath)
	{
		// releaseIp passes false and so gets the name exactly as recorded.
		String shortPath = unexpandedPath
				? HFileUtils.getCanonicalPath(ipName)
				: ipName;
		return shortPath;
	}

	// if the ip is dirty then return it, otherwise return null
	public IPComponentDefinition getDirtyIpForSave()
	{
		// Nothing is offered outside GUI mode, during shutdown, after the application has
		// finished, or while all timers are disabled.
		if (!HSystem.isGuiMode() || HSystem.isShutdown()
				|| PlanAhead.sharedInstance().isFinished()
				|| HTimer.isDisableAllTimers())
		{
			return null;
		}
		final IPComponentDefinition ip = getCurrentIp();
		if (ip == null)
		{
			return null;
		}
		// A dirty component is still withheld while a packager dialog is visible or a Tcl file is
		// being sourced.
		if (ip.getDirty()
				&& !isDialogVisible()
				&& !HSystem.isSourcingTclFile())
		{
			return ip;
		}
		return null;
	}

	public PackagerStep getCurrentStep()
	{
		// Null before the step selector is built.
		return (stepSelector != null) ? stepSelector.getCurrentStep() : null;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate selection events are ignored, and a step is shown only when the selected
		// name is valid.
		if ((stepSelector != null) && (!e.getValueIsAdjusting()))
		{
			final String id = stepSelector.getSelectedStepName();
			if (Strings.isValid(id))
			{
				stepList.showStep(id);
			}
		}
	}
}
