package ui.dlg.common;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.data.common.ProjectSettings;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;

/**
 * A base dialog for other dialogs to derive from. It contains basic methods and
 * layouts for OK, NO, and CANCEL buttons. It also helps clean up the dialog
 * after use.
 * <p>
 * In regression mode without robot, the OK button is clicked automatically
 * unless disabled with setRegressionModeAutoOK.
 */
public abstract class BaseDialog extends JDialog implements ActionListener, KeyListener {

    protected ResourceButton2 m_yesButton;
    protected ResourceButton2 m_noButton;
    public ResourceButton2 m_okButton;
    public ResourceButton2 m_cancelButton;
    protected ResourceButton2 m_applyButton;
    protected ResourceButton2 m_closeButton;
    protected ResourceButton2 m_placeHolderButton;

    protected boolean m_isApply;
    protected boolean m_isOK;
    public boolean m_isYes;
    public boolean m_isNo;
    protected boolean m_isPacked;

    /**
     * All buttons contains button that was constructed by the BaseDialog.
     * Used to equalize the buttons' dimensions.
     */
    private ArrayList<ResourceButton2> buttons = new ArrayList<>(2);

    private boolean assignMnemonics = true;
    private boolean smartFocus = false;

    private boolean checkBackgroundProgress = true;

    private DialogOption optionType = DialogOption.DEFAULT_OPTION;

    private int preferredWidth, preferredHeight;

    /**
     * x1 <= width <= x2 and y1 <= height <= y2
     */
    private Quadruplet preferredSizeRange;

    private int minWidth, minHeight;

    /**
     * true: the ENTER key is registered on the root pane
     */
    private boolean autoProcessEnterEvent = false;

    private boolean autoProcessEscapeEvent = true;

    boolean autoProcessCloseEvent = false; // handle the window close button

    protected ComponentAdapter m_componentAdapter;

    private boolean regressionModeAutoOK = true;
    private boolean regressionModeAutoDismiss;

    private Component focusComponent;

    boolean shown = false; // set once the dialog has been made visible

    private Window backupParent;

    // ---------------- Constructors --------------------------//

    public BaseDialog(Component parent, String title) {
        this(parent, title, true, DialogOption.DEFAULT_OPTION);
    }

    public BaseDialog(Component parent, String title, DialogOption option) {
        this(parent, title, true, option);
    }

    public BaseDialog(Component parent, String title, boolean isModal) {
        this(parent, title, isModal, DialogOption.DEFAULT_OPTION);
    }

    public BaseDialog(Component parent, String title, boolean isModal, DialogOption optionType) {
        // The owner is resolved from the given parent and modality by BaseDialogUtils, which may
        // differ from the parent's own window. The parent's own window is kept separately as
        // backupParent.
        super(BaseDialogUtils.getActiveWindow(BaseDialog.class, parent, isModal),
                title, isModal ? DEFAULT_MODALITY_TYPE : Dialog.ModalityType.MODELESS);
        this.optionType = optionType;
        backupParent = parent != null ? JideSwingUtilities.getWindowForComponent(parent) : null;
        if (HSystem.isUbuntu()) {
            setDropTarget(null);
        }
        // The application logo is set only when no owner window can be found from the parent.
        if (parent == null || JideSwingUtilities.getWindowForComponent(parent) == null) {
            setIconImage(HSystem.isSDXMode() ? HIcon.SDX_LOGO.getImage() : HIcon.LOGO32.getImage());
        }
        initDialog();
    }

    public BaseDialog(Component parent, String title, boolean isModal,
            DialogOption optionType, Container content) {
        super(BaseDialogUtils.getActiveWindow(BaseDialog.class, parent, isModal),
                title, isModal ? DEFAULT_MODALITY_TYPE : Dialog.ModalityType.MODELESS);
        this.optionType = optionType;
        backupParent = parent != null ? JideSwingUtilities.getWindowForComponent(parent) : null;
        if (HSystem.isUbuntu()) {
            setDropTarget(null);
        }
        // initDialog runs before the content pane is set, so the listeners are attached to the
        // root pane that holds the given content.
        initDialog();
        setContentPane(content);
    }

    // ---------------- End Constructors --------------------------//

    @Override
    public void setContentPane(Container p) {
        super.setContentPane(p);
        if (adjustBackground()) {
            SyntheticaBorders.adjustBackground(p);
        }

        // On Windows 10 a 3 px top border is added around any border the content already has. Each
        // call to setContentPane adds another layer.
        if (HSystem.isWindows10() && p instanceof JComponent) {
            ((JComponent) p).setBorder(
                    BorderFactory.createCompoundBorder(
                            SwingUtils.createMatteBorder(3, 0, 0, 0, HColorUtils.getSyntheticaThickBorderColor()),
                            ((JComponent) p).getBorder()));
        }
    }

    /**
     * Adjust background to popup menu UI's background color
     *
     * @return true if applied. Return false if caller will manage the
     * background itself.
     */
    protected boolean adjustBackground() {
        return true;
    }

    protected void initDialog() {
        setupListeners();
    }

    private void setupListeners() {
        addWindowListener(new DialogWindowAdapter(this));
        listenForEscape(getRootPane());
        addKeyListener(this);
    }

    /**
     * Requests focus on this dialog on the specified component.
     * <p>
     * Do not call setFocused or requestFocus inside the construction of this
     * dialog, focus will not be gotten in that case. This call can be
     * overriden.
     *
     * @param component the component to grant focus to
     */
    protected void requestFocusOn(Component component) {
        focusComponent = component;
    }

    protected JComponent getDefaultFocusComponent() {
        return ComponentFinder.findEditableField(getRootPane(), false);
    }

    public void showDialog(int xoffset, int yoffset, boolean bTesting, Component OKfocus) {
        // If the parent frame is minimized, wait until it is restored before showing
        boolean executed = false;
        Container parent = getParent();
        // The wait for the parent to be restored only happens when testing. Otherwise the dialog
        // is shown right away, even over a minimized frame.
        if (bTesting && parent instanceof JFrame) {
            JFrame frame = (JFrame) parent;
            if (frame.getState() == Frame.ICONIFIED) {
                executed = true;
                frame.addWindowStateListener(
                        new BaseDialog.WindowRestoreListener(this, frame, xoffset, yoffset, OKfocus));
                if (HSystem.isWindows() && ProjectSettings.isFlashTaskBar()) {
                    frame.toFront();
                }
            }
        }
        if (!executed) {
            showAtLocation(xoffset, yoffset, OKfocus);
        }
    }

    @Override
    public void setSize(int width, int height) {
        // Every size request is reduced to fit on the screen, including the sizes set in
        // showAtLocation.
        Dimension size = SwingUtils.fitOnScreen(width, height);
        super.setSize(size.width, size.height);
    }

    void showAtLocation(int xoffset, int yoffset, Component OKfocus) {
        setAutoRequestFocus(false);
        setAlwaysOnTop(false);

        // In regression mode without robot, OK is clicked after the current event finishes, once
        // the dialog is visible. getOkButton falls back to Yes, Apply or Close. Auto-dismiss is
        // only used when auto-OK is off.
        if (regressionModeAutoOK && HSystem.isRegressionNonRobotMode()) {
            SwingUtilities.invokeLater(() -> {
                if (getOkButton() != null) {
                    getOkButton().doClick(); // simulate OK button
                }
            });
        } else
        {
            if (regressionModeAutoDismiss && HSystem.isRegressionNonRobotMode()) {
                SwingUtilities.invokeLater(() -> {
                    closeDialog();
                });
            }
        }

        // Clamps the root pane's preferred size into the range. Example: range 200..400 by
        // 100..300 with a preferred size of 500x50 gives 400x100. If the lower bound is larger
        // than the upper bound, the lower bound wins.
        if (preferredSizeRange != null) {
            Dimension preferredSize = getRootPane().getPreferredSize();
            // x1 <= width <= x2 and y1 <= height <= y2
            int width = Math.max((int) preferredSizeRange.getObj1(),
                    Math.min((int) preferredSizeRange.getObj2(), preferredSize.width));
            int height = Math.max((int) preferredSizeRange.getObj3(),
                    Math.min((int) preferredSizeRange.getObj4(), preferredSize.height));
            setPreferredSize(new Dimension(width, height));
        }

        // Apply preferred and minimum sizes after the first pack
        if (!m_isPacked) {
            pack();
            if (preferredWidth > 0 || preferredHeight > 0) {
                Dimension dim = getSize();
                // A negative width can pass this test when the height is positive, because the
                // test is != 0 and not > 0.
                if (preferredWidth != 0) {
                    dim.width = preferredWidth;
                }
                if (preferredHeight != 0) {
                    dim.height = preferredHeight;
                }
                setSize(dim);
            }
            if (minWidth > 0 || minHeight > 0) {
                Dimension dim = getSize();
                if (minWidth != 0) {
                    dim.width = Math.max(minWidth, dim.width);
                }
                if (minHeight != 0) {
                    dim.height = Math.max(minHeight, dim.height);
                }
                setSize(dim);
            }
            // no size given: add a small margin
            if (preferredWidth == 0 && preferredHeight == 0 && minHeight == 0 && minWidth == 0) {
                Dimension dim = getSize();
                setSize(dim.width + 10, dim.height + 10);
            }

            m_isPacked = true;
        } else if (!SwingUtils.isFitOnScreen(getPreferredSize())) { // recompute size only if needed
            Dimension result = SwingUtils.fitOnScreen(getPreferredSize());
            setPreferredSize(result);
            setSize(result);
        }

        Component placeTo = OKfocus != null ? OKfocus : getParent();
        // On Linux with no anchor component, the dialog is centered on the window of the parent
        // the caller passed, when that window is showing, instead of on the resolved owner.
        if (OKfocus == null && HSystem.isLinux() && getBackupParent() != null && getBackupParent().isShowing()) {
            placeTo = getBackupParent();
        }
        setLocationRelativeTo(placeTo);
        Rectangle dim = getBounds();
        // Offsets are added to the centered position, so (0, 0) keeps the dialog centered.
        setLocation(xoffset + dim.x, yoffset + dim.y);

        Component d = focusComponent;
        if (d == null && m_okButton != null) {
            d = m_okButton;
        }

        // This requires m_okButton, so d is never null here. A focus component set by
        // requestFocusOn is only focused in modal dialogs that have an OK button.
        if (isModal() && m_okButton != null) {
            d.requestFocusInWindow();
        }

        // Mnemonics are assigned once; the flag is cleared so reshowing the dialog does not assign
        // them again.
        if (assignMnemonics) {
            SwingUtils.assignMnemonics(getRootPane());
            setAssignMnemonics(false);
        }

        if (smartFocus && focusComponent == null) {
            SwingUtils.smartFocus(getRootPane());
        }

        // The default editable field gets focus later, and only when no explicit focus component
        // was requested. This can override the OK focus set above.
        JComponent jcomp = getDefaultFocusComponent();
        if (jcomp != null && focusComponent == null) {
            SwingUtilities.invokeLater(() -> {
                jcomp.requestFocusInWindow();
            });
        }

        // Default button so the ENTER key works in modal dialogs.
        if (isModal()) {
            if (m_okButton != null) {
                m_okButton.getRootPane().setDefaultButton(m_okButton);
            } else if (m_yesButton != null) {
                m_yesButton.getRootPane().setDefaultButton(m_yesButton);
            }
        }

        // setVisible blocks here for modal dialogs until the dialog is closed, so updateGui runs
        // after the dialog closes.
        setVisible(true);
        HSystem.updateGui();
    }

    /**
     * Displays this dialog relative to the given component.
     *
     * @param parent the component to place the dialog relative to
     */
    public void showDialog(Component parent) {
        showDialog(0, 0, false, parent);
    }

    public void showDialog(boolean bTesting) {
        showDialog(0, 0, bTesting, null);
    }

    /**
     * Displays the dialog without offset.
     */
    public void showDialog() {
        showDialog(0, 0);
    }

    /**
     * Convenience function for displaying the dialog at a specific location
     *
     * @param offsetFromLeft left offset of where the dialog is shown
     * @param offsetFromTop top offset of where the dialog is shown
     */
    public void showDialog(int offsetFromLeft, int offsetFromTop) {
        showDialog(offsetFromLeft, offsetFromTop, false, null);
    }

    /**
     * Closes the dialog but does not exit
     */
    public void closeDialog() {
        // Child windows are closed first, then the dialog is hidden and disposed. The dialog can
        // still be shown again because dispose keeps its state.
        SwingUtils.closeChildWindows(this);
        setVisible(false);
        dispose();
    }

    /**
     * Adds the buttons of the option type to a panel
     *
     * @param buttonPanel the panel to add the buttons to.
     */
    protected void addReplyPanelButtons(JPanel buttonPanel) {
        switch (optionType) {
            case OK_OPTION:
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                break;

            case CANCEL_OPTION:
                m_cancelButton = createButton("Cancel", RdiResource.BaseDialog_CANCEL);
                m_cancelButton.setActionCommand("cancel");
                break;

            case CLOSE_OPTION:
                m_closeButton = createButton("Close", RdiResource.BaseDialog_CLOSE);
                m_closeButton.setActionCommand("close");
                break;

            case OK_CANCEL_OPTION:
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                m_cancelButton = createButton(" Cancel ", RdiResource.BaseDialog_CANCEL);
                m_cancelButton.setActionCommand("cancel");
                break;

            case OK_CANCEL_PLACEHOLDER_OPTION:
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                m_cancelButton = createButton("Cancel", RdiResource.BaseDialog_CANCEL);
                m_cancelButton.setActionCommand("cancel");
                m_placeHolderButton = createButton("<placeholder>", null);
                m_placeHolderButton.setActionCommand("<placeholder>");
                break;

            case APPLY_OPTION:
                m_applyButton = createButton("Apply", RdiResource.BaseDialog_APPLY);
                m_applyButton.setActionCommand("apply");
                break;

            case APPLY_OK_CANCEL_OPTION:
                m_applyButton = createButton("Apply", RdiResource.BaseDialog_APPLY);
                m_applyButton.setActionCommand("apply");
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                m_cancelButton = createButton("Cancel", RdiResource.BaseDialog_CANCEL);
                m_cancelButton.setActionCommand("cancel");
                break;

            case APPLY_OK_CLOSE_OPTION:
                m_applyButton = createButton("Apply", RdiResource.BaseDialog_APPLY);
                m_applyButton.setActionCommand("apply");
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                m_closeButton = createButton("Close", RdiResource.BaseDialog_CLOSE);
                m_closeButton.setActionCommand("close");
                break;

            case APPLY_CLOSE_OPTION:
                m_applyButton = createButton("Apply", RdiResource.BaseDialog_APPLY);
                m_applyButton.setActionCommand("apply");
                m_closeButton = createButton("Close", RdiResource.BaseDialog_CLOSE);
                m_closeButton.setActionCommand("close");
                break;

            case OK_CLOSE_OPTION:
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                m_closeButton = createButton("Close", RdiResource.BaseDialog_CLOSE);
                m_closeButton.setActionCommand("close");
                break;

            case YES_NO_OPTION:
                m_yesButton = createButton("Yes", RdiResource.BaseDialog_YES);
                m_yesButton.setActionCommand("yes");
                m_noButton = createButton("No", RdiResource.BaseDialog_NO);
                m_noButton.setActionCommand("no");
                break;

            case YES_NO_CANCEL_OPTION:
                m_yesButton = createButton("Yes", RdiResource.BaseDialog_YES);
                m_yesButton.setActionCommand("yes");
                m_noButton = createButton("No", RdiResource.BaseDialog_NO);
                m_noButton.setActionCommand("no");
                m_cancelButton = createButton("Cancel", RdiResource.BaseDialog_CANCEL);
                m_cancelButton.setActionCommand("cancel");
                break;

            case YES_NO_CLOSE_OPTION:
                m_yesButton = createButton("Yes", RdiResource.BaseDialog_YES);
                m_yesButton.setActionCommand("yes");
                m_noButton = createButton("No", RdiResource.BaseDialog_NO);
                m_noButton.setActionCommand("no");
                m_closeButton = createButton("Close", RdiResource.BaseDialog_CLOSE);
                m_closeButton.setActionCommand("close");
                break;

            default:
                m_okButton = createButton("OK", RdiResource.BaseDialog_OK);
                m_okButton.setActionCommand("ok");
                m_cancelButton = createButton("Cancel", RdiResource.BaseDialog_CANCEL);
                m_cancelButton.setActionCommand("cancel");
                break;
        }

        // Fields from an earlier call are not cleared, so a second call after setOptionType adds
        // the old buttons again along with the new ones and registers their listeners twice.
        ArrayList<ResourceButton2> buttonList = new ArrayList<>(2);

        // Buttons are added in a fixed order: Yes, No, OK, Cancel, placeholder, Apply, Close. When
        // both Yes and OK exist, OK becomes the default button because it is set last.
        if (m_yesButton != null) {
            m_yesButton.addActionListener(this);
            m_yesButton.setDefaultCapable(true);
            this.getRootPane().setDefaultButton(m_yesButton);

            buttonList.add(m_yesButton);
            buttonPanel.add(m_yesButton);
        }

        if (m_noButton != null) {
            m_noButton.addActionListener(this);
            buttonList.add(m_noButton);
            buttonPanel.add(m_noButton);
        }

        if (m_okButton != null) {
            m_okButton.addActionListener(this);
            m_okButton.setDefaultCapable(true);
            this.getRootPane().setDefaultButton(m_okButton);

            buttonList.add(m_okButton);
            buttonPanel.add(m_okButton);
        }

        if (m_cancelButton != null) {
            m_cancelButton.addActionListener(this);
            buttonList.add(m_cancelButton);
            buttonPanel.add(m_cancelButton);
        }

        if (m_placeHolderButton != null) {
            m_placeHolderButton.addActionListener(this);
            buttonList.add(m_placeHolderButton);
            buttonPanel.add(m_placeHolderButton);
        }

        if (m_applyButton != null) {
            m_applyButton.addActionListener(this);
            m_applyButton.setDefaultCapable(false);
            buttonList.add(m_applyButton);
            buttonPanel.add(m_applyButton);
        }

        if (m_closeButton != null) {
            m_closeButton.addActionListener(this);
            buttonList.add(m_closeButton);
            buttonPanel.add(m_closeButton);
        }

        processReplyButtonsPreferredSize(buttonList);
    }

    protected void configureReplyPanelLayout(JPanel buttonPanel) {
        // scale button horizontal and vertical gap
        int hgap = SwingUtils.scaleSize(23.0F);
        int vgap = SwingUtils.scaleSize(5.0F);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, hgap, vgap));
    }

    /**
     * Change the button option of the dialog. <br>
     * Note the buttons of the dialog are not changed until addReplyPanelButtons
     * is called next time, for example by calling createReplyPanel. So calling
     * this method alone will not have effect.
     *
     * @param optionType A valid optionType. Nothing happens if the optionType
     * is null.
     */
    protected void setOptionType(DialogOption optionType) {
        if (optionType != null) {
            this.optionType = optionType;
        }
    }

    /**
     * Equalizes the buttons' dimensions so they look neat and orderly after
     * adding locale specific labels whose sizes vary.
     *
     * @param c1 A collection contains all the buttons
     */
    public void processReplyButtonsPreferredSize(Collection c1) {
        SwingUtils.setButtonWidthEqual(c1);
    }

    /**
     * Creates a panel with the dialog's buttons and, if help is shown, a help
     * button.
     *
     * @return JPanel with a dialog's buttons
     */
    protected final JPanel createReplyPanel() {
        JPanel replyPanel = new JPanel(new BorderLayout());
        if (HSystem.showHelp()) {
            JPanel helpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            helpPanel.setOpaque(false);
            AbstractButton helpLabel = ComponentFactory.createHelpButton(this, false);
            helpPanel.add(helpLabel);
            replyPanel.add(helpPanel, BorderLayout.WEST);
            helpLabel.setVisible(ComponentFactory.isHelpAvailable(helpLabel));
        }

        JPanel buttonPanel = new JPanel();
        configureReplyPanelLayout(buttonPanel);
        addReplyPanelButtons(buttonPanel);
        // The height is fixed to the button row plus a scaled 14 px, so both panels keep that
        // height when the dialog is resized.
        int verticalSpace = buttonPanel.getPreferredSize().height + SwingUtils.scaleSize(14.0F);
        replyPanel.setBorder(SwingUtils.createEmptyBorder(0, 14, 0, 0));
        SwingUtils.setFixedHeight(buttonPanel, verticalSpace);
        SwingUtils.setFixedHeight(replyPanel, verticalSpace);
        replyPanel.add(buttonPanel, BorderLayout.CENTER);

        // compute preferred size for reply panel
        int width = buttonPanel.getPreferredSize().width + replyPanel.getPreferredSize().width;
        int height = replyPanel.getPreferredSize().height;
        replyPanel.setPreferredSize(new Dimension(width, height));

        return replyPanel;
    }

    public String getHelpKey() {
        return getTitle();
    }

    /**
     * Resets the minimum size to the preferred size so dialog cannot be resized
     * smaller than the preferred size.
     */
    @Override
    public Dimension getMinimumSize() {
        // The dialog cannot be resized smaller than its preferred size, so setPreferredSize also
        // sets the minimum.
        return getPreferredSize();
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public void setPreferredHeight(int preferredHeight) {
        this.preferredHeight = preferredHeight;
    }

    /**
     * Must call before showDialog() to take effect.
     */
    public void setPreferredSize(int width, int height) {
        setPreferredWidth(width);
        setPreferredHeight(height);
    }

    /**
     * Must call before showDialog() to take effect. The root pane's preferred
     * size is clamped to the given ranges when the dialog is shown.
     *
     * @param x1 lower bound of width
     * @param x2 upper bound of width
     * @param y1 lower bound of height
     * @param y2 upper bound of height
     *
     */
    public void setPreferredSizeRange(int x1, int x2, int y1, int y2) {
        preferredSizeRange = new Quadruplet(x1, x2, y1, y2);
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinSize(int minWidth, int minHeight) {
        setMinWidth(minWidth);
        setMinHeight(minHeight);
    }

    /**
     * Checks for a running long task.
     *
     * @return true if a long task is running
     */
    public boolean checkBackgroundProgressBar() {
        // The message is not used; the long-task check decides the result alone.
        String msg = "A background task is running. Please wait until it completes and try again.";
        return HSystem.checkLongTaskRunning(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // srcModified runs before any handler, even for commands that match no branch below.
        srcModified(e.getSource());
        if (e.getActionCommand().equals("ok")) {
            try {
                // OK runs only when no long task is running, or when the check is turned off;
                // while onOK runs, the button is disabled so a second click cannot start it again.
                if (isCheckBackgroundProgressBar()) {
                    if (!checkBackgroundProgressBar()) {
                        m_okButton.setEnabled(false);
                        onOK();
                        m_okButton.setEnabled(true);
                    }
                } else {
                    m_okButton.setEnabled(false);
                    onOK();
                    m_okButton.setEnabled(true);
                }
            } catch (Exception ex) {
                // If onOK throws, the button is enabled again and the exception is only logged, so
                // the dialog stays open.
                m_okButton.setEnabled(true);
                HSystem.debug(ex);
            }
        } else if (e.getActionCommand().equals("yes")) {
            // Unlike OK, the Yes path returns at once when a long task is running, and the check
            // happens before the button is disabled.
            if (isCheckBackgroundProgressBar() && checkBackgroundProgressBar()) {
                return;
            }
            try {
                m_yesButton.setEnabled(false);
                onYes();
                // A Yes/No dialog has no OK button, so Yes also runs onOK; onYes and onOK both
                // close the dialog, so closeDialog runs twice in that case.
                if (m_okButton == null) {
                    onOK();
                }

                m_yesButton.setEnabled(true);
            } catch (Exception ex) {
                m_yesButton.setEnabled(true);
                HSystem.debug(ex);
            }

        } else if (e.getActionCommand().equals("no")) {
            // The No, Cancel, Close and placeholder paths do not catch exceptions, so if a handler
            // throws, its button stays disabled.
            m_noButton.setEnabled(false);
            onNo();
            // With no Cancel button, No also runs onCancel, which clears m_isNo; it is set again
            // afterward so isNo() reports true and isCancel() reports false.
            if (m_cancelButton == null) {
                onCancel();
                m_isNo = true;
            }

            m_noButton.setEnabled(true);
        } else if (e.getActionCommand().equals("cancel")) {
            m_cancelButton.setEnabled(false);
            onCancel();
            m_cancelButton.setEnabled(true);
        } else if (e.getActionCommand().equals("apply")) {
            // Apply always checks for a long task, even when setCheckBackgroundProgressBar(false)
            // has been called.
            if (checkBackgroundProgressBar()) {
                return;
            }
            try {
                m_applyButton.setEnabled(false);
                onApply();
                m_applyButton.setEnabled(true);
            } catch (Exception ex) {
                m_applyButton.setEnabled(true);
                HSystem.debug(ex);
            }
        } else if (e.getActionCommand().equals("close")) {
            m_closeButton.setEnabled(false);
            onClose();
            m_closeButton.setEnabled(true);
        } else if (e.getActionCommand().equals("<placeholder>")) {
            m_placeHolderButton.setEnabled(false);
            onPlaceHolder();
            m_placeHolderButton.setEnabled(true);
        }
    }

    public void onEscape() {
    }

    protected void onEnter() {
    }

    public void onWindowClosing() {
    }

    public void onOK() {
        m_isOK = true;
        closeDialog();
    }

    protected void onYes() {
        m_isOK = true;
        m_isYes = true;
        closeDialog();
    }

    protected void onNo() {
        m_isOK = false;
        m_isYes = false;
        m_isNo = true;
        closeDialog();
    }

    public void onCancel() {
        m_isNo = false;
        m_isYes = false;
        m_isOK = false;
        closeDialog();
    }

    protected void onApply() {
        m_isApply = true;
        m_isOK = true;
    }

    protected void setOK(boolean b) {
        m_isOK = b;
    }

    protected void setApply(boolean apply) {
        m_isApply = apply;
    }

    protected void onClose() {
        m_isOK = false;
        m_isApply = false;
        closeDialog();
    }

    protected void onPlaceHolder() {
        m_isOK = false;
    }

    public boolean isApply() {
        return m_isApply;
    }

    public boolean isOK() {
        return m_isOK;
    }

    public boolean isYes() {
        return m_isYes;
    }

    public boolean isNo() {
        return m_isNo;
    }

    public boolean isCancel() {
        // Apply does not count: after Apply, onApply sets m_isOK, so isCancel() is false even if
        // the dialog is later closed with Close.
        return !m_isNo && !m_isYes && !m_isOK;
    }

    public boolean hasCancelled() {
        return isCancel();
    }

    public ResourceButton2 getYesButton() {
        return m_yesButton;
    }

    public ResourceButton2 getApplyButton() {
        return m_applyButton;
    }

    public ResourceButton2 getOkButton() {
        // Falls back from OK to Yes, then Apply, then Close. Returns null only when none of these
        // exist.
        return m_okButton != null ? m_okButton
                : m_yesButton != null ? m_yesButton
                        : m_applyButton != null ? m_applyButton : m_closeButton;
    }

    /*
     * Same as getOkButton.
     */
    public ResourceButton2 getOKButton() {
        return getOkButton();
    }

    public ResourceButton2 getNoButton() {
        return m_noButton;
    }

    public ResourceButton2 getCloseButton() {
        return m_closeButton;
    }

    public ResourceButton2 getCancelButton() {
        // Falls back to the No button, then to the Close button
        return m_cancelButton != null ? m_cancelButton
                : m_noButton != null ? m_noButton
                        : m_closeButton != null ? m_closeButton : null;
    }

    public ResourceButton2 getPlaceHolderButton() {
        return m_placeHolderButton;
    }

    /**
     * Same as pressing the OK button.
     */
    public void ok() {
        onOK();
    }

    /**
     * Called with the source of action and key events.
     *
     * @param obj source object
     */
    protected void srcModified(Object obj) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        srcModified(e.getSource());
    }

    public boolean canHaveChildren() {
        return true;
    }

    public void setAssignMnemonics(boolean m_assignMnemonics) {
        assignMnemonics = m_assignMnemonics;
    }

    /**
     * Set flag whether to check for running long task before running action.
     * Defaults to true.
     *
     * @param check boolean
     */
    public void setCheckBackgroundProgressBar(boolean check) {
        checkBackgroundProgress = check;
    }

    /**
     * @return whether to check for a running long task before running action
     */
    public boolean isCheckBackgroundProgressBar() {
        return checkBackgroundProgress;
    }

    public void setSmartFocus(boolean sf) {
        smartFocus = sf;
    }

    public boolean isAutoProcessEnterEvent() {
        return autoProcessEnterEvent;
    }

    public void setAutoProcessEnterEvent(boolean autoProcessEnterEvent) {
        this.autoProcessEnterEvent = autoProcessEnterEvent;
        if (autoProcessEnterEvent) {
            listenForEnter(getRootPane());
        } else {
            // Removing the ENTER binding also removes any ENTER action that other code registered
            // on the root pane.
            getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
        }
    }

    public boolean isAutoProcessEscapeEvent() {
        return autoProcessEscapeEvent;
    }

    public void setAutoProcessEscapeEvent(boolean autoProcessEscapeEvent) {
        this.autoProcessEscapeEvent = autoProcessEscapeEvent;
    }

    public boolean isAutoProcessCloseEvent() {
        return autoProcessCloseEvent;
    }

    public void setAutoProcessCloseEvent(boolean autoProcessCloseEvent) {
        this.autoProcessCloseEvent = autoProcessCloseEvent;
        // Turning the flag off later does not remove the listener or restore the close operation;
        // each true call adds another listener.
        if (this.autoProcessCloseEvent) {
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            addWindowListener(new CancelOnCloseListener(this));
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        HSystem.log(this, getTitle() + ": addNotify");
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b) {
            shown = true;
        }
    }

    @Override
    public void setModalityType(final Dialog.ModalityType type) {
        super.setModalityType(type);
    }

    @Override
    public void setModal(final boolean value) {
        super.setModal(value);
    }

    public void setRegressionModeAutoOK(boolean b) {
        regressionModeAutoOK = b;
    }

    public void setRegressionModeAutoDismiss(boolean b) {
        regressionModeAutoDismiss = b;
    }

    /**
     * Registers the handler for the Escape key while the dialog is focused.
     *
     * @param rootPane a root pane
     */
    protected void listenForEscape(final JComponent rootPane) {
        rootPane.registerKeyboardAction(
                new EscapeKeyAction(this),
                "CloseAction",
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Registers the handler for the ENTER key while the dialog is focused.
     *
     * @param rootPane a root pane
     */
    protected void listenForEnter(final JComponent rootPane) {
        rootPane.registerKeyboardAction(
                new EnterKeyAction(this),
                "OKAction",
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Creates a button at least 60 pixels wide and as wide as the other
     * buttons created by this dialog.
     *
     * @param label label
     * @param labelResource the resource of the label
     * @return a button with size set to maximum one of label or 60 pixels
     */
    protected ResourceButton2 createButton(String label, HResource labelResource) {
        // Each new button is widened to at least 60 px and to the widest earlier button; narrower
        // earlier buttons are widened to match. Example: earlier buttons 60 and 75 px, new label
        // 90 px gives all three 90 px.
        ResourceButton2 button = new ResourceButton2(label, labelResource);

        Dimension prefSize = button.getPreferredSize();
        int min = 60;
        prefSize.width = Math.max(min, prefSize.width);
        // See if the current button is bigger than the other
        for (ResourceButton2 other : buttons) {
            Dimension d = other.getPreferredSize();
            if (d.width > prefSize.width) {
                prefSize.width = d.width;
            } else {
                // The dimension is a fresh copy from getPreferredSize, so it must be set back on
                // the button for the widening to take effect.
                d.width = prefSize.width;
                other.setPreferredSize(d);
            }
        }

        button.setPreferredSize(prefSize);
        // The list keeps every button this dialog has built, so calling addReplyPanelButtons again
        // compares against buttons from earlier calls too.
        buttons.add(button);
        return button;
    }

    public boolean hasOKButton() {
        return m_okButton != null;
    }

    public boolean hasCancelButton() {
        return m_cancelButton != null;
    }

    public boolean hasApplyButton() {
        return m_applyButton != null;
    }

    public boolean hasYesButton() {
        return m_yesButton != null;
    }

    public boolean hasNoButton() {
        return m_noButton != null;
    }

    public boolean hasPlaceHolderButton() {
        return m_placeHolderButton != null;
    }

    public boolean hasButtons() {
        return hasApplyButton()
                || hasOKButton()
                || hasCancelButton()
                || hasYesButton()
                || hasNoButton()
                || hasPlaceHolderButton();
    }

    public Window getBackupParent() {
        return backupParent;
    }

    public void cleanup() {
        if (HShortcutManager.hasShortcutManager()) {
            HShortcutManager.sharedInstance().unregisterShortcutForContainer(this);
        }
        // Removes all listeners, including the window and key listeners added in setupListeners,
        // so the dialog should not be reused after cleanup.
        SwingUtils.removeAllListeners(this);
        getRootPane().unregisterKeyboardAction(SwingUtils.ESCAPE_KEY_STROKE);
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
        ComponentFactory.resetHelpState();
        ComponentFactory.unregisterHelpButtons(getRootPane());
    }

    /**
     * Shows the dialog once the frame is no longer iconified.
     *
     */
    private class WindowRestoreListener extends WindowAdapter {

        private Frame frame;
        private BaseDialog dialog;
        private int xoffset;
        private int yoffset;
        private Component OKfocus;

        WindowRestoreListener(BaseDialog dialog, Frame frame, int xoffset, int yoffset,
                Component OKfocus) {
            this.frame = frame;
            this.dialog = dialog;
            this.xoffset = xoffset;
            this.yoffset = yoffset;
            this.OKfocus = OKfocus;
        }

        @Override
        public void windowStateChanged(WindowEvent e) {
            // The listener removes itself as soon as the frame is back to NORMAL, so the dialog is
            // shown only once. A state change to maximized does not trigger it.
            if (frame.getState() == Frame.NORMAL) {
                frame.removeWindowStateListener(this);
                dialog.showAtLocation(xoffset, yoffset, OKfocus);
            }
        }
    }

}
