/*
 * Composite radio control: a radio button beside a multiline label, optionally led by an icon, and
 * optionally joined to a ButtonGroup. Listeners attached in addListeners set the package-private
 * focused flag and repaint; paintComponent then outlines the label text in gray. UnderlineLabel
 * reads mnemonic to underline one character. Clicks on the label toggle the button, and
 * setEnabled, setBackground and setFocusable are passed on to both children once construction has
 * finished.
 */
package ui.utils.jide.radio;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class RadioOption extends HPanel implements ResourceHolder, STRComponent {

    /**
     * Package-private so the listeners in this package can toggle, focus and query it.
     */
    ResourceRadioButton radioButton;
    private UnderlineLabel label;
    /**
     * Stored by setMnemonic; UnderlineLabel searches the label text for it, matching case exactly.
     */
    Character mnemonic;
    private HResource m_resource;
    /**
     * Stays false until initComponents has built the children; the overridden setters check it, so
     * calls arriving earlier touch only this panel.
     */
    private boolean initialized = false;
    /**
     * Set and cleared by the focus and action listeners, and read in paintComponent.
     */
    boolean focused;

    public RadioOption(String text, HResource resource, ButtonGroup group, boolean selected) {
        super();
        initDefaults(text, null, resource, group, selected);
    }

    /**
     * Unwraps the HIcon with getIcon before building, so icon must not be null here.
     */
    public RadioOption(String text, HIcon icon, HResource resource, ButtonGroup group, boolean selected) {
        super();
        initDefaults(text, icon.getIcon(), resource, group, selected);
    }

    public RadioOption(String text, Icon icon, HResource resource, ButtonGroup group, boolean selected) {
        super();
        initDefaults(text, icon, resource, group, selected);
    }
    
    public RadioOption(String text, HResource resource, ButtonGroup group, boolean selected, int hgap, int vgap, boolean emptyBorder) {
        super();
        initComponents(text, null, resource, group, selected, hgap, vgap, emptyBorder);
    }

    /**
     * Default layout uses 5-pixel horizontal and vertical gaps, and the label keeps its own
     * border.
     */
    private void initDefaults(String text, Icon icon, HResource resource, ButtonGroup group, boolean selected) {
        initComponents(text, icon, resource, group, selected, 5, 5, false);
    }
    
    private void initComponents(String text, Icon icon, HResource resource, ButtonGroup group, boolean selected, int hgap, int vgap, boolean emptyBorder) {
        radioButton = new OwnedRadioButton(this, selected, resource);
        radioButton.setVerticalAlignment(SwingConstants.TOP);

        label = new UnderlineLabel(this, text, resource);
        if(emptyBorder) {
            label.setBorder(SwingUtils.createEmptyBorder());
        }
        // Runs after the label exists; it names the component from the resource when no name is
        // set yet.
        setResource(resource);

        setLayout(new BorderLayout(hgap, vgap));
        add(radioButton, BorderLayout.BEFORE_LINE_BEGINS);
        // Without an icon, the label fills the centre. With one, a nested panel puts the icon west
        // of the label so both share the centre slot.
        if (icon == null) {
            add(label, BorderLayout.CENTER);
        } else {
            iconPanel = new HPanel(new BorderLayout(0, 0));
            iconPanel.add(new HLabel(icon, (HResource)null), BorderLayout.WEST);
            iconPanel.add(label, BorderLayout.CENTER);
            add(iconPanel, BorderLayout.CENTER);
        }
        // A null group leaves the button independent of any other buttons.
        if (group != null) {
            group.add(radioButton);
        }

        // initialized flips only after listeners and registration are done, so setters called
        // before then skip the children.
        finishInit();
        initialized = true;
    }

    void finishInit() {
        addListeners();
        HSTRUtils.registerComponent(this);
    }

    private void addListeners() {
        label.addMouseListener(new ClickToggleListener(this));
        label.addFocusListener(new OwnerFocusListener(this));
        radioButton.addFocusListener(new ButtonFocusListener(this));
        radioButton.addActionListener(new ActionRepaintListener(this));
    }

    public String getText() {
        return label.getText();
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (initialized) {
            radioButton.setBackground(bg);
            label.setBackground(bg);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (initialized) {
            radioButton.setFocusable(focusable);
            label.setFocusable(focusable);
        }
    }

    public void setSelected(boolean selected) {
        radioButton.setSelected(selected);
    }

    public boolean isSelected() {
        return radioButton.isSelected();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (initialized) {
            radioButton.setEnabled(enabled);
            label.setEnabled(enabled);
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports enabled before the button exists; afterwards the button's state decides, and
        // ClickToggleListener relies on it.
        if(radioButton == null) {
            return true;
        }
        return radioButton.isEnabled();
    }

    public void setMnemonic(char mnemonic) {
        radioButton.setMnemonic(mnemonic);
        this.mnemonic = mnemonic;
    }

    public JRadioButton getRadioButton() {
        return radioButton;
    }

    public ResourceMultilineLabel getLabel() {
        return label;
    }

    public HPanel getIconPanel() {
        return iconPanel;
    }

    @Override
    public void setToolTipText(String text) {
        // Tooltip and label text are compared after newlines become spaces and simple HTML is
        // stripped.
        final String p_txt = HTMLUtils
                .stripHTMLSimple(Strings.stripNewLines(getText(), " "));
        // A tooltip that only repeats the label, ignoring case, is dropped, or replaced by the
        // resource key when i18n display is on. For example, label "Save\nall" and tooltip "SAVE
        // ALL" both reduce to matching text.
        if (p_txt != null && text != null && p_txt.equalsIgnoreCase(HTMLUtils.stripHTMLSimple(Strings.stripNewLines(
                text, " ")))) {
            if (HSystem.isShowI18n() && this.m_resource != null) {
                text = this.m_resource.getKey();
            } else {
                text = null;
            }
        }
        // The processed text goes to all three components, but the button's override discards it.
        final String s = HToolTipUtils.processToolTipText(text);
        super.setToolTipText(s);
        radioButton.setToolTipText(s);
        label.setToolTipText(s);
    }

    @Override
    public void setResource(HResource a_resource) {
        this.m_resource = a_resource;
        // Fills in a name only when none is valid, so an explicit setName call takes precedence.
        if (this.m_resource != null && !Strings.isValid(getName())) {
            setName(this.m_resource.getEnumName());
        }
    }

    @Override
    public HResource getResource() {
        return this.m_resource;
    }

    /**
     * These listener methods register on the button, so the events come from it and not from this
     * panel.
     */
    public void addChangeListener(ChangeListener l) {
        radioButton.addChangeListener(l);
    }

    public void addActionListener(ActionListener l) {
        radioButton.addActionListener(l);
    }

    public void addItemListener(ItemListener l) {
        radioButton.addItemListener(l);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g2 = (Graphics2D) graphics;
        super.paintComponent(graphics);

        // Outlines the label's text rather than its full bounds: it starts 2 pixels left of the
        // label, is the text width plus 2 wide, and is the text height minus 1 tall.
        if (focused) {
            g2.setStroke(focusStroke);

            Rectangle bounds = label.getBounds();
            Dimension dim = Strings.getStringBounds(label.getText(), label.getFont(), g2).getSize();
            graphics.setColor(Color.GRAY);
            graphics.drawRect(bounds.x - 2, bounds.y, dim.width + 2,
                    dim.height - 1);
        }
    }

    @Override
    public void initSTRComponentListener(Runnable runnable) {
        // Each call adds another listener that runs the runnable on every label click, whether the
        // option is enabled or not.
        label.addMouseListener(new RunnableClickListener(this, runnable));
    }

    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateSelectRadioButtonCommand(radioButton,
                this.getText());
    }

    private static final BasicStroke focusStroke = StrokeFactory
            .getFocusStroke();
    private HPanel iconPanel;
}
