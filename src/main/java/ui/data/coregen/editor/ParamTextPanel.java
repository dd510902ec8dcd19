package ui.data.coregen.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import ui.jmodel.XPG_GuiText;
import ui.jmodel.XPG_JModel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.EditorPane;

/**
 * Panel that shows the text of a model entry as read-only HTML.
 * 
 */
public class ParamTextPanel extends HPanel implements ParamFieldHost
{

    /**
     * The entire parameter model
     */
    XPG_JModel paramModel;


    /**
     * The gui parameter
     */
    XPG_GuiText guiText;


    /**
     * Read-only HTML view; set to non-editable with HTML content in initialize.
     */
    EditorPane textPane;


    protected XPG_GuiText getGuiText()
    {
        return guiText;
    }


    /**
     * Constructor
     */
    public ParamTextPanel(XPG_JModel _paramModel, XPG_GuiText _guiText)
    {
        super(new BorderLayout(5, 5));

        this.paramModel = _paramModel;
        this.guiText = _guiText;

        textPane = new EditorPane(null);
        this.setBorder(SwingUtils.createLineBorder(Color.BLACK));
        // Placed WEST, so the pane keeps its preferred width instead of filling the panel.
        this.add(textPane, BorderLayout.WEST);
        this.setBackground(Color.WHITE);

        // Called after textPane is created, because refreshView writes into it.
        initialize();

        paramModel.addListener(this);

    }


    /**
     * Initialize values contained in this part
     */
    protected void initialize()
    {
        getTextPane().setEditable(false);
        getTextPane().setContentType("text/html");
        this.afterUpdate(paramModel);
    }


    /**
     * Nothing to update.
     */
    @Override
    public void beforeUpdate(XPG_JModel model)
    {

    }


    public EditorPane getTextPane()
    {
        return textPane;
    }


    /**
     * When a change is made in the model, refresh view in this panel with it.
     */
    @Override
    public void afterUpdate(XPG_JModel model)
    {
        XPG_GuiText guiText = getGuiText();
        boolean isVisible = guiText.getVisible();
        setVisible(isVisible);

        // Hidden panels keep their old text until shown again.
        if (!isVisible)
        {
            return;
        }

        if (getTextPane() != null)
        {
            getTextPane().setText(buildHtml());

        }

    }


    public String buildHtml()
    {
        // Falls back to the look-and-feel default font when the panel has none, so the HTML font
        // matches the rest of the UI.
        Font f = getFont();
        if (f == null)
            f = SyntheticaBorders.getDefaultFont();

        String textVal = getGuiText().getText();
        // Line feeds become <br> because HTML ignores them; the text is not escaped, so markup in
        // it is rendered as HTML.
        textVal = textVal.replaceAll("(\n)", " <br> ");
        // e.g. size 12 and family Dialog give "<html> <span style ="font-size:12 ;
        // font-family:Dialog">...</span>"; the html tag is never closed.
        String htmlText = "<html> " + "<span style =\"font-size:" +
                          f.getSize() + " ; font-family:" + f.getFamily() + "\">" + textVal + "</span>";
        return htmlText;
    }


    /**
     * Methods that allows custom layout methods to be built into a row before
     * passing back to GroupsPanel for layout
     */
    @Override
    public void addLayoutComponents(
            LayoutRow2 row, boolean firstInRow,
            boolean lastInRow, boolean verticalLabels,
            String anchor, String fill, String padding)
    {

        // Takes a whole layout line when first or last in the row; there is no label.
        boolean newLine = lastInRow || firstInRow;

        row.addComponent(new LayoutComponent(this, newLine, false, 0, 1));

    }


    @Override
    public String getDefaultText()
    {
        return (guiText != null ? guiText.getName() : null);
    }
}
