/*
 * Base class for the pages of a wizard, giving them a shared layout, widget factories and dump
 * helpers. createWizardContent clears componentMap, makes a new vertical grid and calls the
 * subclass's buildContent, which adds rows through addComponent and the label and pane factories.
 * The grid is then returned as it is or inside a PropertyPanel. Subclasses register
 * NamedSetting-to-widget pairs in componentMap, and applyValuesToComponents copies each setting's
 * value and enabled state into its widget. goToNextPage resets and shows the next page, then
 * queues dump when HSystem.dumpMig7SeriesData() is true, and the dump helpers write settings to a
 * per-page text file.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.wizard.WizardStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogTypeSelection;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import javax.print.attribute.standard.DialogOwner;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.custompart.WizardTitlePanel;
import ui.dlg.migcfg.views.NamedSetting;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.FieldPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * This class is a base class for all the pages of the wizard. It defines visual layout of the page
 * and configures 'left', 'central' and 'title' panels of the page. This class presumes that content
 * of the page is arranged vertically.
 */

public abstract class AbstractPinWizardPage extends ResourceWizardPage
{
    /**
     * Owning wizard, used for the title, navigation, model lookups in localize and the wizard data
     * that gives the dump directory.
     */
    protected WizardDialog2 wizard;
    /**
     * Grid that holds the page body; createWizardContent replaces it on every call, so
     * addComponent only works once that call has started.
     */
    protected GridPanel contentPanel;
    /**
     * When true, createWizardContent returns the grid inside a PropertyPanel instead of the bare
     * grid; only the four-argument constructor sets it.
     */
    protected boolean wrapInScrollPane = false;
    /**
     * Row index for the next addComponent call, starting at 0 and advancing by one per component.
     */
    protected int rowCount = 0;
    /**
     * Raw map from NamedSetting keys to the widgets that show them; findField scans its keys and
     * applyValuesToComponents walks its entries, so keys must be NamedSetting and values
     * JComponent or the casts there fail.
     */
    protected HashMap componentMap = new HashMap();

    /**
     * Builds a page whose content is returned without a scroll pane.
     */
    protected AbstractPinWizardPage(WizardDialog2 wizard, String nameId, HResource res)
    {
        super(nameId, res);
        this.wizard = wizard;
    }

    /**
     * dlgDrivenContent is stored as wrapInScrollPane, so passing true makes createWizardContent
     * return scrollable content.
     */
    protected AbstractPinWizardPage(WizardDialog2 wizard, String nameId, HResource res, boolean dlgDrivenContent)
    {
        this(wizard, nameId, res);
        this.wrapInScrollPane = dlgDrivenContent;
    }

    public JComponent createWizardContent()
    {
        // Cleared before buildContent so that subclasses register their fields again for the new
        // grid.
        componentMap.clear();

        contentPanel = new GridPanel(false);

        // The subclass fills contentPanel here, normally through addComponent.
        buildContent();

        // Width tracking makes the grid fit the viewport width, so any scrolling inside
        // PropertyPanel is vertical.
        contentPanel.setScrollableTracksViewportWidth(true);
        // The background depends on the look and feel; getBackground and addComponent choose the
        // same color, so the rows blend into the page.
        contentPanel.setBackground((HLookAndFeel.isSyntheticaLNF()) ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground());
        contentPanel.setOpaque(true);

        if (wrapInScrollPane)
        {
            // The scroll reset is deferred with invokeLater, so it runs after this method returns
            // and the panel has been installed.
            final PropertyPanel scrollPane = new PropertyPanel(this.contentPanel);

            //the following needs to be called on the dispatch thread
            SwingUtilities.invokeLater(() -> scrollPane.setScrollPosition(new Dimension(0,0)));

            return scrollPane;
        }
        else
        {
            return this.contentPanel;
        }
    }

    /**
     * Called once per createWizardContent, with a new empty contentPanel and a cleared
     * componentMap.
     */
    protected abstract void buildContent();

    @Override
    public void setupWizardButtons()
    {
        // After the superclass sets up the buttons, three button events with fixed codes are
        // fired, then the wizard gets this page's title and a NavigationAction for Next that is
        // bound to this page.
        super.setupWizardButtons();

        fireButtonEvent(3299, "NEXT");
        fireButtonEvent(3300, "FINISH");
        fireButtonEvent(3307, "NEXT");

        this.wizard.updateTitle(getTitle());
        this.wizard.setNextAction(new NavigationAction(AbstractPinWizardPage.this, "Next >"));
    }

    protected void goToNextPage()
    {
        // If the wizard has no next page, nothing changes here; otherwise the page is reset first,
        // so it is shown from its initial state.
        AbstractDialogPage nextPage = wizard.getNextPage();
        if (nextPage != null)
        {
            nextPage.reset();
            wizard.setCurrentPage(nextPage);
        }

        if (HSystem.dumpMig7SeriesData())
        {
            // Queued on the event thread, so the dump runs after the page switch has been
            // processed.
            SwingUtilities.invokeLater(this::dump);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onShow()
    {
        //hook for subclasses
    }

    @Override
    public int getLeftPaneItems()
    {
        // Fixed count of 16 left pane items, reported to the wizard framework.
        return 16;
    }

    @Override
    public Color getBackground()
    {
        // Same look-and-feel-dependent color as contentPanel.
        return ((HLookAndFeel.isSyntheticaLNF()) ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground());
    }

    public boolean showBannerPane()
    {
        // Returns false, so the page requests no banner pane.
        return false;
    }

    protected JComponent createTitlePanel()
    {
        // Title panel with 5-pixel insets on every side, holding a WizardTitlePanel for this
        // page's title; getCustomLeftPane places it in the center of the left pane.
        GridPanel titlePanel = new GridPanel(false, new Insets(5, 5, 5, 5));

        WizardTitlePanel titlePaneLabel = new WizardTitlePanel(this.getTitle(), wizard);
        titlePanel.add(titlePaneLabel);

        return titlePanel;
    }

    public JComponent getCustomLeftPane()
    {
        // The left pane stacks a top graphic, the title panel and a bottom graphic in a
        // BorderLayout, and the center takes the height the graphics leave over.
        JPanel outer = new JPanel(new BorderLayout());

        JPanel topPanel = createGraphicPanel(HIcon.WIZARD_GRAPHIC);
        JPanel bottomPanel = createGraphicPanel(HIcon.WIZARD_GRAPHIC_BOTTOM);

        // BorderLayout stretches the north and south children to the full width, so only the
        // heights of 84 and 60 pixels have an effect here.
        topPanel.setPreferredSize(new Dimension(outer.getPreferredSize().width, 84));
        bottomPanel.setPreferredSize(new Dimension(outer.getPreferredSize().width, 60));

        outer.add(topPanel, BorderLayout.NORTH);
        outer.add(createTitlePanel(), BorderLayout.CENTER);
        outer.add(bottomPanel, BorderLayout.SOUTH);

        return(outer);
    }

    /**
     * Uses an SvgIconPanel when the icon has a graphics node; if getGraphicsNode returns null or
     * throws IOException, it falls back to an ImagePanel, so the result is never null.
     */
    protected JPanel createGraphicPanel(HIcon icon)
    {
        JPanel graphicPanel = null;
        try
        {
            if (icon.getGraphicsNode() != null)
            {
                graphicPanel = new SvgIconPanel(this, new BorderLayout(), icon);
            }
        }
        catch (IOException ioe)
        {
            //falls back to the image panel below
        }

        if (graphicPanel == null)
        {
            graphicPanel = new ImagePanel(this, new BorderLayout(), icon);
        }

        // Under Synthetica on Windows 10 the right edge gets a 1-pixel line in the thick border
        // color plus 1 pixel of space; otherwise it gets two 1-pixel lines in the highlight and
        // control colors from the UI defaults.
        if ((HLookAndFeel.isSyntheticaLNF()) && HSystem.isWindows10())
        {
            graphicPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 0, 1, HColorUtils.getSyntheticaThickBorderColor()), SwingUtils.createEmptyBorder(0, 0, 0, 1)));
        }
        else
        {
            graphicPanel.setBorder(BorderFactory.createCompoundBorder(
                SwingUtils.createMatteBorder(0, 0, 0, 1, UIDefaultsLookup.getColor("controlLtHighlight")),
                SwingUtils.createMatteBorder(0, 0, 0, 1, UIDefaultsLookup.getColor("control"))));
        }

        return graphicPanel;
    }

    public void addComponent(JComponent component)
    {
        // Matches the page background, so each row blends into the grid.
        component.setBackground((HLookAndFeel.isSyntheticaLNF()) ? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground());

        // rowCount++ uses the current row and then advances, so components stack top to bottom in
        // call order, all in column 0.
        contentPanel.addComponent(0, rowCount++, component, true);
    }

    public ResourceMultilineLabel createLabel(String resourceKey, HResource res)
    {
        // Passes no font, so the label keeps its default font; createPlainLabel below also passes
        // a null resource.
        return createFontLabel(resourceKey, null, res);
    }

    public ResourceMultilineLabel createPlainLabel(String resourceKey)
    {
        return createFontLabel(resourceKey, null, null);
    }

    /**
     * Builds a ResourceMultilineLabel for the key with the shared label border; the font is
     * applied only when it is non-null.
     */
    public ResourceMultilineLabel createFontLabel(String resourceKey, Font font, HResource res)
    {
        ResourceMultilineLabel label = new ResourceMultilineLabel(resourceKey, res);
        label.setBorder(SyntheticaBorders.getLabelBorder());
        if (font != null)
        {
            label.setFont(font);
        }
        return label;
    }

    public ResourceMultilineLabel createTitleLabel(String resourceKey, HResource res)
    {
        // Same as createFontLabel, but the font comes from the wizard style key Wizard.titleFont;
        // if that lookup yields null, the default font stays.
        Font font = WizardStyle.getFont("Wizard.titleFont");

        ResourceMultilineLabel label = new ResourceMultilineLabel(resourceKey, res);
        label.setBorder(SyntheticaBorders.getLabelBorder());
        if (font != null)
        {
            label.setFont(font);
        }
        return label;
    }

    /**
     * Wraps text in an HTML div that uses the default font's size and family, e.g. a 12-point
     * Dialog font gives font-size:12 ; font-family:Dialog. The text is inserted as it is, so any
     * HTML inside it is rendered.
     */
    public String toHtmlWithFont(String text)
    {
        Font font = SyntheticaBorders.getDefaultFont();
        return "<html> <div style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + "\">" + text + "</div> </html>";
    }

    /**
     * Like toHtmlWithFont with a CSS color added; color is inserted verbatim, so it must be a CSS
     * color value such as red or #ff0000.
     */
    public String toHtmlColored(String text, String color)
    {
        Font font = SyntheticaBorders.getDefaultFont();
        return "<html> <div style =\"font-size:" + font.getSize() + " ; font-family:" + font.getFamily() + " ; color:" + color + "\">" + text + "</div> </html>";
    }

    /**
     * Adds white-space:nowrap, so the text stays on one line.
     */
    public String toHtmlNoWrap(String text)
    {
        Font font = SyntheticaBorders.getDefaultFont();
        return "<html> <div style =\"font-size:" + font.getSize() + " ; white-space:nowrap; font-family:" + font.getFamily() + "\">" + text + "</div> </html>";
    }

    public EditorPane createHtmlPane(String text, HResource res)
    {
        // Wraps the text with the default font markup, then builds the pane with the charset
        // directive honored.
        return createHtmlPaneWithCharset(toHtmlWithFont(text), res, false);
    }

    /**
     * The content type declares ISO-8859-1; with ignoreCharset true, the document ignores charset
     * directives inside the HTML itself. The pane is read-only and opaque, and a
     * HyperlinkListener2 bound to this page handles its hyperlinks.
     */
    public EditorPane createHtmlPaneWithCharset(String text, HResource res, boolean ignoreCharset)
    {
        EditorPane htmlPane = new EditorPane(res);
        htmlPane.setContentType("text/html; charset=iso-8859-1");
        if (ignoreCharset)
        {
            htmlPane.getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        }

        htmlPane.setText(text);
        htmlPane.setEditable(false);
        htmlPane.setOpaque(true);
        htmlPane.addHyperlinkListener(new HyperlinkListener2(AbstractPinWizardPage.this));

        return htmlPane;
    }

    public FieldPanel createTextFieldPanel(String resourceKey, HResource res)
    {
        // The cast assumes JideHelper returns a FieldPanel; any other type throws
        // ClassCastException.
        return (FieldPanel) JideHelper.createTextFieldPanel(resourceKey, res);
    }

    public FieldPanel createComboPanel(String resourceKey, HResource res)
    {
        return (FieldPanel) JideHelper.createComboPanel(resourceKey, res);
    }

    /**
     * Linear, case-insensitive scan of the componentMap keys by name; returns the first match in
     * HashMap iteration order, or null when no name matches.
     */
    protected NamedSetting findField(String name)
    {
        Set settingSet = componentMap.keySet();
        Iterator iter = settingSet.iterator();
        while(iter.hasNext())
        {
            NamedSetting ns = (NamedSetting) iter.next();
            if (ns.getName().equalsIgnoreCase(name))
            {
                return ns;
            }
        }

        return null;
    }

    /**
     * Copies each registered setting into its widget: the enabled state always, the value by
     * widget type. Widget types not listed here only get the enabled state. onValuesApplied is
     * called after every widget has been filled.
     */
    protected void applyValuesToComponents()
    {
        Iterator settingsItr = componentMap.entrySet().iterator();
        while(settingsItr.hasNext())
        {
            Map.Entry pairs = (Map.Entry)settingsItr.next();
            NamedSetting setting = (NamedSetting) pairs.getKey();
            JComponent component = (JComponent) pairs.getValue();

            String value = setting.getValue();

            component.setEnabled(setting.isEnabled());

            if (component instanceof HComboBox)
            {
                HComboBox cb = (HComboBox) component;
                // The model is rebuilt from the setting's range on every call, so a changed range
                // takes effect before the value is selected.
                cb.setModel(new DefaultComboBoxModel(setting.getRange().toArray()));
                cb.setSelectedItem(value);
            }
            else if (component instanceof ResourceTextField)
            {
                ((ResourceTextField) component).setText(value);
            }
            else if (component instanceof JCheckBox)
            {
                // The checkbox is ticked only for "true" or "1", in any case; any other text, e.g.
                // "yes", leaves it unticked.
                boolean cbSelected = ((value.equalsIgnoreCase("true")) || (value.equalsIgnoreCase("1")));

                ((JCheckBox) component).setSelected(cbSelected);
            }
            else if (component instanceof HSpinner)
            {
                HSpinner spinner = (HSpinner) component;

                // The value is parsed as a float or an int, depending on the setting type; a
                // setting that is neither leaves the spinner unchanged, and text that does not
                // parse throws NumberFormatException.
                if (setting.isFloat())
                {
                    spinner.setValue(Float.parseFloat(value));
                }
                else if (setting.isInt())
                {
                    spinner.setValue(Integer.parseInt(value));
                }
            }
            else if (component instanceof JLabel)
            {
                ((JLabel)component).setText(value);
            }
        }

        onValuesApplied();
    }

    protected void onValuesApplied()
    {
        // hook for subclasses
    }

    protected String localize(String src)
    {
        // Falls back to src itself when Strings.isValid rejects the display name from the wizard
        // model.
        String localized = wizard.getModel().getDisplayNameFor(src);
        if (Strings.isValid(localized))
        {
            return localized;
        }
        else
        {
            return src;
        }
    }

    public Printable getPrintable()
    {
        // Returns null by default, which makes print do nothing; subclasses override it to enable
        // printing.
        return null;
    }

    /**
     * Shows the native print dialog, owned by a new Frame, and prints only if the user confirms. A
     * PrinterException is shown as an error message with its newlines replaced by spaces.
     */
    protected void print()
    {
        final Printable printable = getPrintable();
        if (printable != null)
        {
            PrinterJob printerJob = PrinterJob.getPrinterJob();
            printerJob.setPrintable(printable);
            PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
            attr.add(DialogTypeSelection.NATIVE);

            Frame owner = new Frame();
            attr.add(new DialogOwner(owner));

            boolean doPrint = printerJob.printDialog(attr);
            if (doPrint)
            {
                try
                {
                    printerJob.print();
                }
                catch (PrinterException pe)
                {
                    final String rawMsg = "Printer job failed: " + Strings.stripNewLines(pe.getMessage(), " ");
                    MessageDialogs.showMessage(wizard, rawMsg, HSystem.getAppName(), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Runs on the event thread after goToNextPage when dumping is enabled; the default does
     * nothing.
     */
    protected void dump()
    {
        //hook for subclasses
    }

    /**
     * Writes fields in keyList order and looks each key up in fieldMap, skipping keys with no
     * entry; keyList fixes an order that HashMap iteration would not. Nothing is written when out
     * is null or the map is empty.
     */
    protected void dumpFields(final PrintWriter out, HashMap fieldMap, List keyList)
    {
        if ((out == null) || (fieldMap.size() <= 0))
        {
            return;
        }

        Iterator itr = keyList.iterator();
        while(itr.hasNext())
        {
            String key = (String)itr.next();
            NamedSetting setting = (NamedSetting)fieldMap.get(key);
            if (setting != null)
            {
                dumpField(setting, out);
            }
        }
    }

    protected String getDumpFilePath()
    {
        // Builds dumpDirectory/SimpleClassName.txt, e.g. a subclass named PinAssignmentPage gives
        // PinAssignmentPage.txt.
        String fileName = this.getClass().getSimpleName() + ".txt";

        if (!new File(wizard.getWizardData().getDumpDirectory()).exists())
        {
            // mkdir creates only the last directory level.
            new File(wizard.getWizardData().getDumpDirectory()).mkdir();
        }

        return wizard.getWizardData().getDumpDirectory() + File.separator + fileName;
    }

    /**
     * Opens filePath for writing, truncating any existing content, and writes a header with the
     * user name and a timestamp in yyyy-MM-dd HH:mm:ss form. A failed createNewFile is only
     * logged, while a writer that cannot be opened makes the method return null, which dumpFields
     * accepts.
     */
    protected PrintWriter createDumpWriter(final String filePath)
    {
        //dump header and date
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(new Date());

        final File file = new File(filePath);
        try
        {
            file.createNewFile();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        PrintWriter dumpWriter = null;
        try
        {
            dumpWriter = new PrintWriter(filePath);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }

        dumpWriter.println("Dump File created by " + HSystem.getUserName() + " on " + date);

        return dumpWriter;
    }

    protected void dumpField(NamedSetting setting, PrintWriter out)
    {
        // Null and invisible settings produce no output.
        if ((setting == null) || (!setting.isVisible()))
        {
            return;
        }

        out.println("------------------------------------------------------------");
        // An empty name or display name falls back to the detailed notes.
        out.println("Name:" + ((setting.getName().isEmpty()) ? setting.getDetailedNotes() : setting.getName()));
        out.println("DispalyName:" + ((setting.getDisplayName().isEmpty()) ? setting.getDetailedNotes() : setting.getDisplayName()));
        out.println("DetailedNotes:" + setting.getDetailedNotes());
        out.println("WidgetType:" + setting.getWidgetType());
        out.println("Value:" + setting.getValue());

        // The range text is the comma-joined list when the setting has a range, minimum-maximum
        // for numeric settings, and NA otherwise, e.g. a minimum of 0 and a maximum of 10 gives
        // 0-10.
        String rangeOfValues = "NA";
        if (setting.hasRange())
        {
            rangeOfValues = (String)setting.getRange().stream().collect(Collectors.joining(", "));
        }
        else if ((setting.isInt()) || setting.isFloat())
        {
            rangeOfValues = setting.getMinimum() + "-" + setting.getMaximum();
        }

        out.println("RangeOfValues:" + rangeOfValues);
        out.println("Enabled:" + setting.isEnabled());
        out.println("------------------------------------------------------------");
    }

    /**
     * Same block layout as dumpField, for callers that hold raw strings instead of a NamedSetting;
     * only the name falls back to detailedNotes when it is empty, and nothing is filtered out.
     */
    protected void dumpFieldValues(PrintWriter out, String name, String dispalyName, String detailedNotes, String type, String value, String rangeOfValues, String enabled)
    {
        out.println("------------------------------------------------------------");
        out.println("Name:" + ((name.isEmpty()) ? detailedNotes : name));
        out.println("DisplayName:" + dispalyName);
        out.println("DetailedNotes:" + detailedNotes);
        out.println("WidgetType:" + type);
        out.println("Value:" + value);
        out.println("RangeOfValues:" + rangeOfValues);
        out.println("Enabled:" + enabled);
        out.println("------------------------------------------------------------");
    }

}
