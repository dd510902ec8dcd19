package ui.dlg.common;

import com.jidesoft.status.ProgressStatusBarItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.HTopLevelWindow;
import ui.frmwork.Task;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageWriter;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.resource.HResource;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.resource.RdiResource;
import ui.utils.AppRuntimeException;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.jide.AppStatusBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.RotatableLabel;

/**
 * This class implements a modal dialog used to display progress of a task being run.
 * The dialog has Cancel and Background buttons.
 *
 * In background mode, the longtask progress is shown in the status bar.
 */
public class TaskDialog extends BaseDialog implements MessageWriter {
    Component parent;
    private CommandsProcessor commandsProcessor;
    Task task;
    private RotatableLabel statusLabel;
    private JProgressBar progressBar;
    private int previousPercent = -1;
    private int previousProgress = -1;
    private HTimer statusTimer;
    TaskStatus taskStatus;
    String errorMessage;
    private JLabel percentLabel;
    boolean determinate;
    boolean waitingForIndeterminate;
    HTimer forceIndeterminateTimer;
    boolean confirmingCancel;
    boolean cancelRequestedByClose;
    private boolean useStatusBar;
    private boolean hidden;
    /**
     * Shared by all dialogs. It is set while a task runs and cleared by endLongTask and
     * stopActiveTask, and startLongTask refuses to start while it is set.
     */
    private static boolean longTaskRunning;
    private static String previousStackTrace = "Previous LongTask stack not available";
    /**
     * The dialog whose task was started last.
     */
    private static TaskDialog activeDialog;
    private static final String confirmCancelTitle = "Confirm Cancellation";
    private boolean messagesWritten;
    private String lastStatusMessage;

    // Panels
    private JPanel buttonPanel;

    private TaskWorker taskThread;
    private boolean showErrorOnFail = false;
    private boolean allowBackground;
    ResourceButton2 backgroundButton;
    private ProgressStatusBarItem statusBarItem;
    private CancelListener cancelCallback;
    ActionListener cancelListener;
    AbstractButton cancelButton;
    private boolean interruptOnCancel;
    private boolean closed;
    /**
     * Whether endLongTask closes the dialog when the task ends.
     */
    private boolean autoClose = true;
    /** See setWaitForCompletion */
    private boolean waitForCompletion;

    private static final int STATUS_TIMER_DELAY = 400;
    /**
     * Status label width in pixels, scaled and chosen by look and feel and platform.
     */
    private static final int DEFAULT_WIDTH =
            SwingUtils.scaleSize(HLookAndFeel.isSyntheticaLNF() ? 550.0f : HSystem.isLinux() ? 520.0f : 500.0f);
    private static final int WIDE_WIDTH =            // Used when the task can be canceled from the dialog.
            SwingUtils.scaleSize(HLookAndFeel.isSyntheticaLNF() ? 550.0f : HSystem.isLinux() ? 570.0f : 550.0f);

    // Default delay before displaying progress dialog.
    public static final int DEFAULT_INIT_DELAY = 500;

    // Used to delay showing of dialog so it will appear only if task takes this long.
    private int initDelay = HSystem.isRobotMode() ? (DEFAULT_INIT_DELAY/2) : DEFAULT_INIT_DELAY;

    public TaskDialog(Task task) {
        this(task, true);
    }

    public TaskDialog(Task task, boolean allowBackground) {
        this(HSystem.getActiveTopLevelWindow(), task, allowBackground);
    }

    public TaskDialog(Component parent, Task task) {
        this(parent, task, true);
    }

    public TaskDialog(Component parent, Task task, boolean allowBackground) {
        super(parent, " " + task.getTaskTitle() + " ", true); // Modal
        this.parent = parent;
        this.allowBackground = allowBackground;
        // The project background progress setting applies only when a Background option is
        // allowed. useStatusBar() can still force it.
        if (this.allowBackground) {
            // Set useStatusBar here if project or site set bg progressbar mode.
            useStatusBar = ProjectSettings.isBackgroundProgressbar();
        }
        initialize(task);
    }

    /**
     * Constructor to create and optionally start a long-running task progress dialog
     *
     * @param parent The parent component.
     * @param task The long-running task for which to display a progress dialog
     * @param initDelayMsecs The time to wait, before display of the progress dialog, to give the
     * task a chance to finish quickly without presenting a progress dialog.
     * @param startImmediately If true start the long-running task immediately.
     */
    public TaskDialog(Component parent, Task task, int initDelayMsecs, boolean startImmediately) {
        this(parent, task, true);
        setInitDelay(initDelayMsecs);
        if (startImmediately) startLongTask();
    }

    /**
     * Create and optionally execute the long-running task.
     *
     * @param parent The parent component.
     * @param task The long-running task for which to display a progress dialog.
     * @param withBackground If true add a Background button to the progress dialog.
     * @param toStatusBar If true present the progress in the status bar.
     * @param disableCancel If true disable the Cancel button of the progress dialog.
     * @param initDelayMsecs Milliseconds to wait before displaying the progress dialog.
     * @param startImmediately If true execute the long-running task immediately.
     */
    public TaskDialog(Component parent, Task task, boolean withBackground, boolean toStatusBar, boolean disableCancel,
                      int initDelayMsecs, boolean startImmediately) {
        // Options are applied before startLongTask, so showDialog and the Cancel state see them.
        this(parent, task, withBackground);
        if (toStatusBar) {
            useStatusBar();
        }
        setInitDelay(initDelayMsecs);
        if (disableCancel) {
            disableCancel();
        }
        if (startImmediately) startLongTask();
    }

    public void setInitDelaySeconds(int seconds) {
        // For example, 2 seconds gives 2000 ms. Values above 2147483 overflow int.
        initDelay = seconds * 1000;
    }

    public void setInitDelay(int delay) {
        initDelay = delay;
    }

    public int getInitDelay() {
        return initDelay;
    }

    public void setInterruptOnCancel(boolean interruptOnCancel) {
        this.interruptOnCancel = interruptOnCancel;
    }

    /**
     * When set, showDialog returns only once the started task has finished, also when the
     * progress is shown in the status bar.
     */
    public void setWaitForCompletion(boolean waitForCompletion) {
        this.waitForCompletion = waitForCompletion;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** After the long-task fails show an error dialog if errorMessage is set */
    public void setShowErrorOnFail(boolean showErrorOnFail) {
        this.showErrorOnFail = showErrorOnFail;
    }

    public void useStatusBar() {
        useStatusBar = true;
    }
    
    public void setCancelCallback(CancelListener cancelCallback) {
        this.cancelCallback = cancelCallback;
    }
    
    public CancelListener getCancelCallback() {
        return cancelCallback;
    }

    public boolean isShowErrorOnFail() {
        return showErrorOnFail;
    }

    public void setDeterminate(boolean determinate) {
        this.determinate = determinate;
    }

    public boolean isDeterminate() {
        return determinate;
    }

    public void setWaitingForIndeterminate(boolean waitingForIndeterminate) {
        this.waitingForIndeterminate = waitingForIndeterminate;
    }

    /**
     * Sets the task that startLongTask runs.
     */
    public void setTask(Task task) {
        this.task = task;
    }

    private void initialize(Task task) {
        commandsProcessor = CommandsProcessor.sharedInstance();

        this.task = task;

        setName(task.getTaskTitle() + " Progress");

        // The close button never closes the dialog directly. CancelOnCloseListener2 turns it into
        // a Cancel click.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new CancelOnCloseListener2(this));
        buildDialog();
        setAutoProcessEnterEvent(false);
    }

    private void buildDialog() {
        // Create components.
        //
        String msg = shortenMessage(task.getTaskInitialMessage());
        // Appends "..." to a valid initial message unless it already ends with it.
        if (Strings.isValid(msg) && !msg.endsWith("...")) {
            msg += "...";
        }
        statusLabel = new RotatableLabel(msg, SwingConstants.LEFT, null);

        progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(false);

        determinate = !task.isIndeterminate();
        // Sized from "100%", the widest text, plus 8 px padding, so the label width stays fixed as
        // the percent changes.
        percentLabel = new HLabel("100%", (HResource) null);
        int padding = 8;
        Dimension prefSize = percentLabel.getPreferredSize();
        percentLabel.setPreferredSize(new Dimension(prefSize.width+padding, prefSize.height));
        percentLabel.setText("0%"); // Preferred size has been set from the widest text.
        percentLabel.setBorder(new ScaledEmptyBorder(0, padding, 0, 0));

        boolean puttingCancelInDialog = task.canCancelTask();

        m_cancelButton = new ResourceButton2("Cancel", RdiResource.ProgressDialog_CANCEL);
        // cancelButton starts as the dialog's own m_cancelButton. moveToStatusBar later points it
        // at the status bar's Cancel button, while m_cancelButton still refers to the dialog
        // button, which close handling and disableCancel use.
        cancelButton = m_cancelButton;
        cancelButton.setMnemonic('C');
        cancelButton.setActionCommand("cancel");
        cancelListener = new CancelButtonListener(this);
        cancelButton.addActionListener(cancelListener);

        backgroundButton = new ResourceButton2("Background", RdiResource.ProgressDialog_BACKGROUND);
        backgroundButton.setMnemonic('B');
        backgroundButton.setActionCommand("background");
        backgroundButton.addActionListener(new DisablingActionListener(this));

        JPanel outerPanel;

        if (HLookAndFeel.isSyntheticaLNF()) {
            outerPanel = createSyntheticaPanel();
       } else {
            outerPanel = createStandardPanel();
        }

        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(SwingUtils.createEmptyBorder(7, 5, 7, 5));
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(outerPanel, BorderLayout.CENTER);

        setContentPane(mainPanel);

        // Make the status label a constant (large enough) size.
        //
        sizeStatusLabel(puttingCancelInDialog);

        // Neither button ever takes keyboard focus.
        SwingUtilities.invokeLater(() -> {
            cancelButton.setRequestFocusEnabled(false);
            cancelButton.setFocusable(false);
            backgroundButton.setRequestFocusEnabled(false);
            backgroundButton.setFocusable(false);
        });

        updateProgressBarMode();
    }

    private JPanel createStandardPanel() {
        JPanel outerPanel = new JPanel(new BorderLayout(5, 5));
        outerPanel.setBorder(SwingUtils.createEmptyBorder(10, 5, 10, 5));

        JPanel topRight = new JPanel(new BorderLayout());
        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(progressBar);
        topRight.add(topPanel, BorderLayout.CENTER);           // progress bar
        topRight.add(Box.createVerticalGlue(), BorderLayout.SOUTH);
        topRight.add(percentLabel, BorderLayout.EAST);

        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(topRight, BorderLayout.NORTH);
        bottomPanel.add(Box.createVerticalGlue(), BorderLayout.SOUTH);

        JPanel upperRight = new JPanel(new BorderLayout());
        upperRight.add(statusLabel, BorderLayout.NORTH);
        upperRight.add(bottomPanel, BorderLayout.CENTER);

        buttonPanel = new JPanel(new BorderLayout(3, 5));
        if (allowBackground) {
            addCancelButton();
            buttonPanel.add(backgroundButton, BorderLayout.SOUTH);
        } else {
            buttonPanel.add(Box.createVerticalGlue(), BorderLayout.CENTER);
            addCancelButton();
        }
        int topAndBoundaryToBar = 4;
        topPanel.setBorder(new ScaledEmptyBorder(topAndBoundaryToBar, 0, topAndBoundaryToBar, topAndBoundaryToBar*2));

        outerPanel.add(upperRight, BorderLayout.CENTER);
        outerPanel.add(buttonPanel, BorderLayout.EAST);
        return outerPanel;
    }

    /**
     * Puts the Cancel button into the button panel, in the place the layout gives it: above the
     * Background button, or at the bottom when there is none. A dialog without Cancel overrides
     * this with nothing.
     */
    public void addCancelButton() {
        if (buttonPanel.getLayout() instanceof BorderLayout) {
            buttonPanel.add(m_cancelButton, allowBackground ? BorderLayout.NORTH : BorderLayout.SOUTH);
        } else {
            buttonPanel.add(m_cancelButton);
        }
    }

    private JPanel createSyntheticaPanel() {
        JPanel outerPanel = new JPanel(new BorderLayout());
        outerPanel.setBorder(SwingUtils.createEmptyBorder(10, 15, 7, 15));

        JPanel topPanel = new JPanel(new BorderLayout());
        // The bar is at least 22 px tall, or as tall as the percent label.
        int minHeight = Math.max(22, percentLabel.getPreferredSize().height);
        progressBar.setPreferredSize(new Dimension(progressBar.getPreferredSize().width, minHeight));
        topPanel.add(progressBar);

        JPanel leftPanel = new JPanel(new BorderLayout());
        leftPanel.add(topPanel, BorderLayout.NORTH);

        percentLabel.setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));
        percentLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        percentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        topPanel.add(percentLabel, BorderLayout.EAST);

        leftPanel.setBorder(SwingUtils.createEmptyBorder(10, 0, 15, 1));

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        if (allowBackground) {
            backgroundButton.setDefaultCapable(true);
            // Background is the root pane's default button in this layout.
            getRootPane().setDefaultButton(backgroundButton);
            buttonPanel.add(backgroundButton);
            buttonPanel.add(Box.createHorizontalStrut(SwingUtils.scaleSize(23.0f)));
            addCancelButton();
        } else {
            addCancelButton();
        }

        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(buttonPanel, BorderLayout.EAST);

        outerPanel.add(statusLabel, BorderLayout.NORTH);
        outerPanel.add(leftPanel, BorderLayout.CENTER);
        outerPanel.add(rightPanel, BorderLayout.SOUTH);
        return outerPanel;
    }

    /**
     * Returns if the dialog is already closed. The Background button is disabled even when no
     * status bar is found. After the swap, cancelButton and progressBar refer to the status bar's
     * controls, and the percent label stays in the hidden dialog.
     */
    public void moveToStatusBar() {
        if (closed) return;
        backgroundButton.setEnabled(false);
        AppStatusBar statusBar = getStatusBar();
        if (statusBar == null) return;

        setVisible(false);              // Hide progress dialog popup window in order to display the status bar progress
        HSystem.updateGui();

        statusBarItem = statusBar.getProgressItem();

        if (statusBarItem != null) {
            cancelButton = statusBarItem.getCancelButton();
            progressBar = statusBarItem.getProgressBar();
            // Carries over a disabled Cancel, so disableCancel still holds in the status bar.
            cancelButton.setEnabled(m_cancelButton.isEnabled());
            if (HSystem.isLinux()) {
                cancelButton.setBorder(BorderFactory.createEtchedBorder());
            }
            statusBarItem.setCancelCallback(new ProgressCancelHandler(this));
            // Reapplies the current mode to the status bar's progress bar.
            updateProgressBarMode();
            statusBar.showProgress();
        }
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }
    
    /**
     * Lookup order: the parent if it is a top-level window, then the top-level window of a parent
     * Frame, then the first registered top-level window. Also disables the Background button as a
     * side effect.
     */
    public AppStatusBar getStatusBar() {
        backgroundButton.setEnabled(false);
        HTopLevelWindow topWindow;
        if ((parent != null) && parent instanceof HTopLevelWindow) {
            topWindow = (HTopLevelWindow)parent;
        } else {
            topWindow = null;
        }
        if ((topWindow == null) && (parent != null) && (parent instanceof Frame)) {
            topWindow = HSystem.getTopLevelWindow((Frame)parent);
        }
        if ((topWindow == null) && (HSystem.getTopLevelWindowsHM().values().size() > 0)) {
            topWindow = (HTopLevelWindow)HSystem.getTopLevelWindowsHM().values().iterator().next();
        }
        if (topWindow == null) return null;
        return topWindow.getStatusBar();
    }

    /**
     * While waiting for indeterminate mode, a determinate status keeps the current mode. Once the
     * status is indeterminate or missing, the wait ends and the bar follows the status.
     */
    public void syncDeterminate() {
        // While waiting for indeterminate mode keep waiting as long as the task status stays determinate.
        if (waitingForIndeterminate) {
            if ((taskStatus != null) && taskStatus.isDeterminate()) {
                return;
            } else {
                waitingForIndeterminate = false;
            }
        }

        if ((taskStatus != null) && (determinate != taskStatus.isDeterminate())) {
            determinate = taskStatus.isDeterminate();
            updateProgressBarMode();
        }
    }

    /**
     * With Cancel disabled, closing the window also does nothing, since CancelOnCloseListener2
     * only acts on an enabled Cancel button.
     */
    public void disableCancel() {
        m_cancelButton.setEnabled(false);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);  // Disable the red X button on the dialog
    }

    /**
     * Change the progressBar between indeterminate and determinate modes.
     * The progress bar is normally determinate but can be set to indeterminate
     * when the task progress is unknown or only provides an indeterminate status.
     * In determinate mode a percentage label is also displayed next to the progress bar.
     */
    final void updateProgressBarMode() {
        // Switching to determinate restarts the bar at 0.
        if (!determinate) {
            progressBar.setIndeterminate(true);
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setValue(0);
        }
        percentLabel.setVisible(determinate);
    }

    /**
     * Start the long running task.  After a short initial delay the task progress will be shown in the
     * dialog.  This method returns immediately; endLongTask() ends the task and closes the dialog.
     */
    public void startLongTask() {
        // Builds a description for diagnostics from the title and initial message. Title "Load"
        // with message "Reading" gives "(Load Reading)", only one of them gives e.g. "(Load)", and
        // both empty gives "".
        String title = "";
        String initialStatusMsg = "";
        if (task.getTaskTitle() != null) { title = task.getTaskTitle(); }
        if (task.getTaskInitialMessage() != null) { initialStatusMsg = task.getTaskInitialMessage(); }
        String description = "";
        if (!title.isEmpty() || !initialStatusMsg.isEmpty()) {
            description = "(" + title + (!title.isEmpty() && !initialStatusMsg.isEmpty() ? " " : "") + initialStatusMsg + ")";
        }

        // Log or fail when another task is already running.
        //
        if (longTaskRunning) {
            // Only one long task may run at a time. In debug, regression or robot mode a second
            // start throws. Otherwise it may be logged, cut to 750 characters, and the new task is
            // not started.
            if (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode()) {
                HSystem.throwException("ERROR" + description + ": Another long task is already running" + '\n' + previousStackTrace);
            } else {
                if (HSystem.checkLongTaskRunning(parent)) {
                    String stackTrace = HDebugUtils.getStackTraceAsString(
                            new AppRuntimeException("ERROR" + description + ": Another long task is already running: " + previousStackTrace));
                    if (Strings.isValid(stackTrace)) {
                        if (stackTrace.length()>750) {
                            HSystem.log(stackTrace.substring(0, 750));
                        } else {
                            HSystem.log(stackTrace);
                        }
                    }
                }
            }
            return;
        }
        // Records where this task started, so a later conflicting start can report it.
        previousStackTrace = HDebugUtils.getStackTraceAsString(new AppRuntimeException("Previous LongTask" + description + " stack: "));
        if (HSystem.isRobotRunningMode()) {
            longTaskRunning = true;
        }

        MessageManager.getInstance().onCleanup();
        MessageManager.getInstance().addWriter(this);

        String taskMsg = task.getTaskInitialMessage();
        // taskStatus must exist before the worker starts and the timers fire, since updateStatus
        // and endLongTask read it.
        taskStatus = commandsProcessor.startLongTask(taskMsg);
        taskThread = new TaskWorker(this);

        taskMsg = shortenMessage(taskMsg);
        statusLabel.setText(taskMsg);
        statusTimer = new HTimer(STATUS_TIMER_DELAY, new UpdateActionListener(this),
                                     true, "ProgressDialog Status Timer");
        waitingForIndeterminate = false;

        longTaskRunning = true;
        activeDialog = this;
        HSystem.updateGui();

        // The long event delay is raised to 3 minutes (180000 ms) unless the test value contains
        // "MonitorEDTDuringLongTask".
        if (!ProjectSettings.getTestValue().contains("MonitorEDTDuringLongTask")) {
            EventSuspender.setLongEventDelay(3 * 60 * 1000); // 3 minutes.
        }
        // Either show the dialog now, after the worker has started, or schedule it after
        // initDelay. If the task ends first, closed makes showDialog do nothing.
        boolean waveformGuiLongTask = HSystem.isRegressionNonRobotMode() || task.showProgressBarImmediately();
        ShowDialogListener showDialogListener = null;
        if (waveformGuiLongTask) {
            showDialogListener = new ShowDialogListener(this);
            taskThread.start();
            // If the Task should show the progress bar immediately,
            // tell the event handler to do so.
            // The worker Thread is started first so it is running
            // before the actionPerformed() call.
            showDialogListener.actionPerformed(null);
        } else {
            new HTimer(initDelay, new ShowDialogListener(this),
                           true, false, "ProgressDialog ShowDialogListener Timer");
            taskThread.start();
        }
    }

    public void hideStatusBarProgress() {
        if (statusBarItem != null) {
            AppStatusBar statusBar = getStatusBar();
            if (statusBar != null) {
                statusBar.hideProgress();
            }
        }
    }

    /**
     * The long-running task is stopped and the progress dialog is closed.  If the task produced messages
     * the message display is scrolled.  If the task failed and showErrorOnFail is set with an errorMessage
     * then an error dialog is shown.
     */
    public void endLongTask() {
        // Order matters here. Detach the message writer and stop both timers before closing, so no
        // status update or forced mode change runs on a closed dialog. Requires that startLongTask
        // ran, since statusTimer and taskStatus are only set there.
        MessageManager messageManager = MessageManager.getInstance();
        if (messageManager != null) {
            messageManager.onInit();
            messageManager.removeWriter(this);
        }
        hideStatusBarProgress();
        if (forceIndeterminateTimer != null) { forceIndeterminateTimer.stop(); forceIndeterminateTimer = null; }
        statusTimer.stop();
        if (autoClose) closeDialog();
        if (messagesWritten) HSystem.scrollMsgAreas();
        // Read the outcome before the state is overwritten with DONE, because the FAILED check and
        // task.endTask need the real result.
        int finalStatus = taskStatus.getState();
        commandsProcessor.endLongTask();
        taskStatus.setState(TaskStatus.DONE);
        HSystem.displayStatus("");
        longTaskRunning = false;
        // The error dialog needs showErrorOnFail, a FAILED outcome and a non-null errorMessage. An
        // empty message gets a generic text, and one longer than 1000 characters is cut to 1000
        // with a note appended.
        if (isShowErrorOnFail() && (finalStatus == TaskStatus.FAILED) && errorMessage!=null) {
            String taskTitle = task.getTaskTitle();
            if (Strings.isEmpty(errorMessage)) {
                errorMessage = "Error encountered. Please see the Tcl Console or the Messages for details.";
            }
            if (errorMessage.length() > 1000) {
                errorMessage = errorMessage.substring(0,1000) + "...\nPlease see Tcl console for complete message.";
            }
            MessageDialogs.showTypedMessage(parent, errorMessage, taskTitle, 0);
        }
        task.endTask(finalStatus);
        HSystem.updateGui();
        // A dialog serves a single run. After this, task is null and startLongTask must not be
        // called again on this dialog.
        task = null;
    }

    /**
     * Blocks until the worker of the started task has finished; returns at once when no task was
     * started.
     */
    public void waitForCompletion() {
        if (taskThread != null)
            taskThread.get();
    }

    public TaskWorker getTaskThread() {
        return taskThread;
    }

    public static String getPreviousStackTrace() {
        return previousStackTrace;
    }

    /** Only records that messages were written */
    @Override
    public void writeMessage(Collection messages) {
        // Only records that messages arrived, so endLongTask scrolls the message areas.
        messagesWritten = true;
    }

    /**
     * Close the dialog that displays the running task status.
     */
    @Override
    public void closeDialog() {
        // Closes an open Cancel confirmation first, so it does not outlive the dialog. Setting
        // closed stops a pending delayed show or a later moveToStatusBar from displaying anything.
        closeConfirmDialogs();
        closed = true;                      // Prevent popup dialog from being displayed if in status bar mode.
        cancelCallback = null;
        super.closeDialog();
        if (!isModal()) {
            dispose();
        }
    }
    
    /**
     * Finds the confirmation by its title and parent, so the title passed in CancelButtonListener
     * must equal confirmCancelTitle. Acts only while a confirmation is open and the parent is a
     * JFrame.
     */
    private void closeConfirmDialogs() {
        if (!confirmingCancel) return;
        if (!(parent instanceof JFrame)) return;
        
        Window[] windows = JFrame.getWindows();
        if (windows == null) return;
        for (Window window: windows) {
            if (!(window instanceof JDialog)) continue;
            JDialog dialog = (JDialog)window;
            if (!dialog.getTitle().equals(confirmCancelTitle)) continue;
            if (!dialog.getParent().equals(parent)) continue;
            dialog.setVisible(false);
        }
    }

    public static boolean isLongTaskRunning() {
        return longTaskRunning;
    }

    public static TaskDialog getActiveDialog() {
        return activeDialog;
    }

    /**
     * For code running inside a task: makes sure a task dialog has been started, so that
     * getActiveDialog().getTaskStatus() can be read. Throws IllegalStateException otherwise.
     */
    public static void ensureInitialized() {
        if (activeDialog == null || activeDialog.taskStatus == null) {
            throw new IllegalStateException("No task dialog has been started");
        }
    }

    /**
     * The window that owns the running task dialog, for messages shown while the task runs; null
     * when no task dialog is active.
     */
    public static Window getOwnerWindow() {
        return activeDialog != null ? activeDialog.getOwner() : null;
    }
    
    /**
     * Returns the same dialog as getActiveDialog.
     */
    public static TaskDialog getRunningDialog() {
        return activeDialog;
    }

    /**
     * Does nothing outside GUI mode. Requires taskStatus, which startLongTask sets.
     */
    public void updateStatus() {
        if (!HSystem.isGuiMode()) return;
        // Once canceled, only the canceling text is shown and progress is no longer updated.
        if (taskStatus.isCanceled()) {
            m_cancelButton.setEnabled(false);  // During cancel, disable Cancel button.
            String msg = "Canceling. Please wait...";
            statusLabel.setText(msg, RdiResource.ProgressDialog_CANCELING_PLEASE_WAIT);
            if (statusBarItem != null) {
                statusBarItem.getProgressLabel().setText(msg);
                statusBarItem.getProgressLabel().setToolTipText(msg);
                HSystem.displayStatus("");
            }
        }
        else {
            String taskMsg = taskStatus.getStatusMessage();
            taskMsg = Strings.capitalizeFirstChar(taskMsg);
            if (!HFileUtils.containsFileSeparator(taskMsg)) { // Messages with a file path get no trailing dots.
                taskMsg = Strings.appendTrailingDots(taskMsg);
            }
            // The main status line is used only when progress is not in the status bar. Otherwise
            // the status bar item shows the message and the main line is cleared.
            if (statusBarItem == null) {
                HSystem.displayStatus(taskMsg);
            }
            
            taskMsg = shortenMessage(taskMsg);
            statusLabel.setText(taskMsg);
            
            // In regression or robot mode each changed message is logged once with the time.
            if (HSystem.isRegressionOrRobotMode() && Strings.isValid(taskMsg)) {
                // Log each new status message with the current time.
                if ((lastStatusMessage==null) || !lastStatusMessage.equals(taskMsg)) {
                    HSystem.out("Task Status Message: \"" + taskMsg + "\"; Current Time: " + TimeUtils.getDateTimeAsString(), false, true);
                }
            }
            lastStatusMessage = taskMsg;

            if (statusBarItem != null) {
                statusBarItem.getProgressLabel().setText(taskMsg);
                statusBarItem.getProgressLabel().setToolTipText(taskMsg);
                HSystem.displayStatus("");
            }

            // Task progress
            
            syncDeterminate();                  // Check if in waiting for indeterminate mode and if yes then see if it should exit that mode.
            if (taskStatus.isDeterminate()) {
                // The shown percent is clamped to 1..99, so a running task never shows 0% or 100%.
                // For example, 0 shows 1%, 42.7 shows 42% and 100 shows 99%.
                int currentPercent = Math.max(1, Math.min(99, (int) taskStatus.getPercentComplete()));
                progressBar.setValue(currentPercent);
                percentLabel.setText(currentPercent + "%");
                // Reaching 99% starts the 3 second timer only once. Any later percent other than
                // 99 stops it, and if the bar was waiting for indeterminate mode, returns it to
                // determinate mode.
                if ((currentPercent == 99) && (forceIndeterminateTimer == null)) {
                    // Set the progress bar to indeterminate in 3 seconds if 99% is not yet exceeded
                    // since 99% often is kept for a long time while more work is happening in the long task.
                    forceIndeterminateTimer = new HTimer(3000, new ProgressTimeoutListener(this),
                                                         true, false, "ProgressDialog Force Indeterminate Timer");
                } else if (currentPercent != 99) {
                    if (forceIndeterminateTimer != null) {
                        forceIndeterminateTimer.stop();
                        forceIndeterminateTimer = null;
                    }
                    if (waitingForIndeterminate) {
                        waitingForIndeterminate = false;
                        determinate = true;
                        updateProgressBarMode();
                    }
                }
            }
        }
    }

    /**
     * Height comes from a one-line label. Width is fixed, and wider when the task can be canceled,
     * so changing messages do not resize the dialog; shortenMessage fits long paths into it.
     */
    private void sizeStatusLabel(boolean canceling) {
        Dimension size = new HLabel("A", (HResource) null).getPreferredSize();

        int width = canceling ? WIDE_WIDTH : DEFAULT_WIDTH;
        Dimension newSize = new Dimension(width, size.height);
        statusLabel.setPreferredSize(newSize);
    }

    /**
     * Lays out the built dialog and places it over its parent before the task starts, so it is
     * ready when the initial delay ends.
     */
    public void prepare() {
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Prepare to show the dialog display.
     */
    @Override
    public void showDialog() {
        // A dialog whose task is not started yet starts it; startLongTask's timer shows the dialog.
        if (taskStatus == null && task != null) {
            startLongTask();
            if (waitForCompletion) waitForCompletion();
            return;
        }
        // A closed or hidden dialog, or any dialog in waveform standalone mode, is never shown.
        if (closed || hidden || HSystem.isWaveformStandaloneMode()) {
            return;
        }
        if (useStatusBar) {
            moveToStatusBar();
        }
        else {
            pack();
            setLocationRelativeTo(getParent());
            // Fixes the packed size as the minimum, so the dialog cannot be shrunk below it.
            setMinimumSize(getSize());
            setAutoRequestFocus(false);
            setAlwaysOnTop(false);
            setVisible(true);
        }
        if (waitForCompletion) {
            waitForCompletion();
        }
    }

    /** Shown before its task was started, the dialog starts it, as showDialog does. */
    @Override
    @SuppressWarnings("deprecation")
    public void show() {
        if (taskStatus == null && task != null) showDialog();
        else super.show();
    }

    /**
     * Called when the cancel button is pressed.  Cancels the task status and, if requested,
     * interrupts the task thread.
     */
    @Override
    public void onCancel() {
        // cancelButton may be the status bar's button at this point. The worker thread is
        // interrupted only if setInterruptOnCancel(true) was called.
        taskStatus.cancel();
        if (cancelButton != null) {
            cancelButton.setEnabled(false);
        }
        if (interruptOnCancel) {
            taskThread.interrupt();
        }
    }

    /**
     *  Call to remove the 'Background' button.
     */
    public void removeBackgroundButton() {
        // The component listener is detached before the manual resize below, and the height
        // shrinks by 18 px for the removed button.
        if (backgroundButton == null) return;

        buttonPanel.remove(backgroundButton);

        buttonPanel.add(Box.createVerticalGlue(), BorderLayout.CENTER);
        buttonPanel.add(m_cancelButton, BorderLayout.SOUTH);

        buttonPanel.getParent().revalidate();

        removeComponentListener(m_componentAdapter);
        Dimension dim = super.getSize();
        dim.height -= 18;
        super.setSize(dim);
    }

    public ResourceButton2 getBackgroundButton() {
        return backgroundButton;
    }
    
    /**
     * The cancel button in use: the dialog's own, or the status bar's once progress moved there.
     */
    public AbstractButton getActiveCancelButton() {
        return cancelButton;
    }
    
    public TaskStatus getTaskStatus() {
        return taskStatus;
    }
    
    public String getStatusMessage() {
        return taskStatus!=null ? taskStatus.getStatusMessage() : "";
    }

    @Override
    public boolean canHaveChildren() {
        return false;
    }
    
    /**
     * If a 'cancel' button is shown and enabled, "click" it (with doClick()), and then flush remaining pending GUI Events.
     * If the dialog is not showing only the status bar progress is hidden.
     */
    public void cancelAndFlush() {
        // After Cancel is clicked, the calling thread flushes pending events and then sleeps 5
        // seconds.
        if (!isShowing()) {
            hideStatusBarProgress();
            return;
        }
        AbstractButton cb = getActiveCancelButton();
        if ((cb != null) && cb.isShowing() && cb.isEnabled()) {
            cb.doClick();
            HSystem.flushAndDisposePendingEvents();
            HSystem.sleep(5000);
        }
    }

    /**
     * Stops the active task without running endLongTask. The status timer stops, the worker is
     * interrupted with the given cancel flag, the running flag clears and the dialog is hidden.
     */
    public static void stopActiveTask(boolean cancel) {
        if (activeDialog == null) return;

        activeDialog.statusTimer.setRepeats(false);
        activeDialog.statusTimer.stop();
        activeDialog.taskThread.interrupt(cancel);
        longTaskRunning = false;
        activeDialog.setVisible(false);
    }

    private String shortenMessage(String message) {
        // Shorten a message ending in a file path with at least two separators by truncating
        // the path from the front so that it fits the available width.
        if ((message==null) || message.isEmpty()) return message;

        // Null or empty input is returned as is. The last whitespace-separated token is taken as
        // the path. For example, "Reading /a/b/c.txt" keeps "Reading " and truncates the path from
        // the front to fit the width left after the prefix and two 'z' widths (three on Linux),
        // less 50 in the status bar, but never below 150 pixels.
        boolean hasFilePath = HFileUtils.containsFileSeparator(message);

        if (!hasFilePath || (HFileUtils.getNumFileSeparators(message)<2)) return message;

        StringTokenizer st = new StringTokenizer(message);
        String fileName = null;
        while (st.hasMoreElements()) {
            fileName = st.nextToken();
        }
        if (Strings.isValid(fileName) && HFileUtils.getNumFileSeparators(fileName)>=2) {
            int idx = message.lastIndexOf(fileName);
            if (idx<2) return message;          // The path starts the message; leave it unchanged.
            String messagePrefix = message.substring(0, idx);
            fileName = fileName.trim();
            boolean endsWithThreePeriods = fileName.endsWith("...");
            // A trailing "..." is removed before truncation and added back after.
            if (endsWithThreePeriods) {
                fileName = fileName.substring(0, fileName.length()-3);
            }

            // Font metrics come from the status label, then this dialog, then the parent, then the
            // default. Without any of them the message is left unchanged.
            FontMetrics fm = statusLabel!=null && statusLabel.getGraphics()!=null ? statusLabel.getGraphics().getFontMetrics() :
                                                                                           getGraphics()!=null ? getGraphics().getFontMetrics() : null;
            if (fm==null) {
                if ((parent!=null) && (parent.getGraphics()!=null)) {
                    fm = parent.getGraphics().getFontMetrics();
                } else {
                    fm = HSystem.getDefaultFontMetrics();
                }
            }
            if (fm != null) {
                int width = statusBarItem!=null ? (int)statusBarItem.getSize().getWidth() : (int)getSize().getWidth();
                // Size is 0 before the dialog is laid out, so DEFAULT_WIDTH is used.
                if (width==0) {
                    width = DEFAULT_WIDTH;
                }
                if (HSystem.isLinux()) {
                    width -= (Strings.getStringWidth(messagePrefix, fm) + fm.charWidth('z')*3);
                } else {
                    width -= (Strings.getStringWidth(messagePrefix, fm) + fm.charWidth('z')*2);
                }
                if (statusBarItem!=null) {
                    width -= 50;
                }
                message = messagePrefix + HFileUtils.getOSIndependentPath(
                                                  Strings.truncateFromFront(fileName, fm, Math.max(150, width), true) );
                if (endsWithThreePeriods) {
                    message += "...";
                }
                String tempMsg = "A background task is running. Please wait until it completes and try again.";
            }
        }
        return message;
    }

}
