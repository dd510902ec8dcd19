/*
 * Builds a tabbed dialog with Functional, Timing and Clocking tabs, plus an SLR tab when the store
 * has "slr" parameters. Each tab pairs a DiagramPanel with a table of that view's parameters, a
 * regex filter, an override reset and a description pane. All of these share one ComponentModel
 * store through listeners, so table edits, store changes and diagram clicks each repaint both
 * diagram and table. buildViewSummary turns the current overrides into braced text, and
 * updateViewTemplate locates the "__view__" block in a template string for that summary.
 */
package ui.data.coregen.constraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;

public class ParamDialog extends JDialog {

    /**
     * slrView stays null when the store has no "slr" parameters.
     */
    DiagramPanel timingView;
    DiagramPanel clockingView;
    DiagramPanel functionalView;
    DiagramPanel slrView;
    String filterText = "";
    ComponentModel store;
    int dialogWidth = 1280;
    int dialogHeight = 800;
    /** The dialog's minimum size: that of the content pane set in buildUi. */
    int minWidth = 1300;
    int minHeight = dialogHeight;

    public ParamDialog(JFrame parent, String title, ComponentModel store) {
        super(parent, title);
        this.store = store;
        buildUi();
    }

    private Component createTabContent(DiagramPanel view) {

        JPanel content = new JPanel();

        content.setLayout(new BorderLayout());
        // Building here creates the blocks and links that the first paint of the view expects.
        view.buildDiagram();

        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);

        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        toolbar.setLayout(flowLayout);
        content.add(toolbar, BorderLayout.PAGE_START);

        content.add(view, BorderLayout.CENTER);
        JLabel labelUpper = new JLabel("Connection Annotation:  Upper:");
        labelUpper.setForeground(Color.BLACK);
        labelUpper.setBackground(Color.LIGHT_GRAY);
        JComboBox topBox = new JComboBox();
        topBox.addItem("None");
        toolbar.add(labelUpper);
        toolbar.add(topBox);
        topBox.addItemListener(new UpperSelectListener(this, view));
        JLabel labelLower = new JLabel("Lower:");
        labelLower.setForeground(Color.BLACK);
        labelLower.setBackground(Color.LIGHT_GRAY);
        JComboBox bottomBox = new JComboBox();
        bottomBox.addItem("None");
        toolbar.add(labelLower);
        toolbar.add(bottomBox);
        // The annotation choices are the distinct names of annotatable "config" parameters. The
        // HashSet removes duplicates, so the combo order follows the set's iteration order rather
        // than the store's; both boxes start with "None".
        List<Parameter> configParams = store.getParamsOfType("config");
        HashSet uniqueNames = new HashSet();
        for (Parameter param : configParams) {
            if (param.isAnnotatable()) {
                uniqueNames.add(param.getName());
            }
        }
        for (Object k : uniqueNames) {
            topBox.addItem(k);
            bottomBox.addItem(k);
        }
        bottomBox.addItemListener(new LowerSelectListener(this, view));
        ConstraintTableModel ctm = new ConstraintTableModel();
        ctm.setModel(store);
        // Rows are the parameters whose type matches the view name, the same list the diagram's
        // override menu reads.
        ctm.setRows(store.getParamsOfType(view.getViewName()));
        ParameterCellEditor pce = new ParameterCellEditor();
        ParameterCellRenderer pcr = new ParameterCellRenderer();
        CheckBoxCellRenderer cbr = new CheckBoxCellRenderer();
        ParameterTable table = new ParameterTable();
        table.setModel(ctm);
        table.setRowHeight(22);
        // Columns 2 and 3 get custom renderers and column 3 a custom editor, so the model must
        // expose at least four columns.
        table.getColumnModel().getColumn(3).setCellEditor(pce);
        table.getColumnModel().getColumn(3).setCellRenderer(pcr);
        table.getColumnModel().getColumn(2).setCellRenderer(cbr);
        PopupClickListener pcl;
        // Table edits also repaint the diagram, which keeps the annotations in step with the
        // values.
        ctm.addTableModelListener(new TableRepaintListener(this, table, view));

        FirstColumnSorter sorter = new FirstColumnSorter(this, ctm);
        table.setRowSorter(sorter);

        JPanel filterToolbar = new JPanel();
        filterToolbar.setLayout(new BoxLayout(filterToolbar, BoxLayout.X_AXIS));
        JTextField filterTextField = new JTextField();
        JLabel filterLabel = new JLabel("Filter:");
        JButton clearButton = new JButton("Clear Filter");
        JButton clearCustomButton = new JButton("Clear Overrides");
        filterToolbar.setSize(new Dimension(dialogWidth, 40));
        filterToolbar.add(filterLabel);
        filterToolbar.add(filterTextField);
        filterToolbar.add(clearButton);
        filterToolbar.add(clearCustomButton);
        // Each keystroke in the filter field re-applies the regex to the table. Clear Filter
        // empties the field, which removes the filter through the same listener.
        RegexFilterListener rf = new RegexFilterListener(this, sorter, filterTextField);
        filterTextField.getDocument().addDocumentListener(rf);
        clearButton.addActionListener(new ClearFieldListener(this, filterTextField));
        clearCustomButton.addActionListener(new ClearOverridesListener(this, view));

        // Both mouse listeners receive each click. ItemClickListener selects the block and puts
        // its name in the filter field, narrowing the table to matching rows; PopupClickListener
        // may open the override menu.
        view.addMouseListener(new ItemClickListener(this, view, filterTextField));
        pcl = new PopupClickListener(this, view);
        view.addMouseListener(pcl);
        // This listener is added once per tab, so a store change repaints every tab's diagram and
        // table.
        store.addChangeListener(new RepaintOnChange(this, view, table));

        JTextPane descriptionPane = new JTextPane();
        descriptionPane.setContentType("text/html");
        descriptionPane.setText("<html><br><center>Select a table entry to see a description of the parameter.</center></html>");
        descriptionPane.setPreferredSize(new Dimension(dialogWidth, dialogHeight/4));

        // Selecting a row shows that parameter's description, and clearing the selection restores
        // the prompt.
        table.getSelectionModel().addListSelectionListener(new DescriptionUpdater(this, table, descriptionPane));

        JScrollPane tableScroll = new JScrollPane(table);
        tableScroll.setPreferredSize(new Dimension(dialogWidth, dialogHeight/2));

        JScrollPane viewScroll = new JScrollPane(content);
        viewScroll.setPreferredSize(new Dimension(dialogWidth, dialogHeight/2));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS  ));
        panel.add(new JScrollPane(table));
        panel.add(filterToolbar);
        panel.add(new JScrollPane(descriptionPane));

        // The diagram sits on top and the table area below, split at half the dialog height (400
        // of 800).
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewScroll, panel);
        splitPane.setDividerLocation(dialogHeight/2);

        return splitPane;
    }

    public void buildUi() {

        JTabbedPane tab = new JTabbedPane();
        tab.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
        tab.setUI(new FixedHeightTabUI(this));

        functionalView = new FunctionalPanel(store);
        tab.addTab("  Functional  ", createTabContent(functionalView));
        timingView = new TimingConstraintPanel(store);
        tab.addTab("  Timing  ", createTabContent(timingView));
        clockingView = new ClockingPanel(store);
        tab.addTab("  Clocking  ", createTabContent(clockingView));

        // The SLR tab is added only when the store has at least one "slr" parameter. Its view name
        // is set before building so that it reads that type.
        if (store.getParamsOfType("slr").size() > 0) {
            slrView = new SlrConstraintPanel(store);
            slrView.setViewName("slr");
            tab.addTab("  SLR  ", createTabContent(slrView));
        }

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tab, BorderLayout.CENTER);
        getContentPane().setMinimumSize(new Dimension(1300, dialogHeight));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton("OK");
        buttonPanel.add(okButton);
        // Closing the window only hides it; the OK button hides it and also disposes it.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        okButton.addActionListener((ActionEvent event) -> {
            setVisible(false);
            dispose();
        });
        getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
    }

    /**
     * Collects strength-1 parameters of the functional, timing and clocking views, grouped by
     * parameter group, into nested braces. For example, one timing parameter p1 with value 5 in
     * group G gives " __view__ { timing { G {  p1 5 }  }  } ". Views with no overrides are left
     * out, and group order follows HashMap iteration.
     */
    public String buildViewSummary() {
        HashMap views = new HashMap();
        String[] viewNames = new String[]{"functional", "timing", "clocking"};
        for (String viewName : viewNames) {
            String viewString = "";
            HashMap groupsMap = new HashMap();
            List<Parameter> params =  store.getParamsOfType(viewName);
            for (Parameter param : params) {
                if (param.getStrength() == 1) {
                    String str =  " " + param.getName() + " " + param.getValue();
                    // Each override appends " name value" to its group's string, so a=1 and b=2 in
                    // one group give " a 1 b 2".
                    if (groupsMap.containsKey(param.getGroup())) {
                        String current =  (String) groupsMap.get(param.getGroup());
                        current += str;
                        groupsMap.put(param.getGroup(), current);
                    } else {
                        groupsMap.put(param.getGroup(), str);
                    }
                }
            }

            for (Object o : groupsMap.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                viewString += pair.getKey() + " { " +  pair.getValue() + " } ";
            }
            views.put(viewName, viewString);
        }
        String funcView = " __view__ { ";
        for (String viewName : viewNames) {
            String str = (String) views.get(viewName);
            // Every listed view gets an entry in views, so str is not null here; an empty string
            // marks a view with no overrides.
            if (!str.isEmpty()) {
                funcView += viewName + " { " + str + " } ";
            }
        }
        funcView += " } ";

        return funcView;
    }

    // Replaces the braced block following "__view__" with the current view summary.
    public void updateViewTemplate() {
        String target = buildViewSummary();
        String startTag = "__view__";
        String s = "a {b c} d {e f} __view__ { content { x y } } g {h i} ";
        if (s.contains(startTag)) {
            int startIndex = s.indexOf(startTag);
            // state counts the brace depth from "__view__" onward. The scan stops at the '}' that
            // closes depth 1, which is the block's own closing brace.
            int state = 0;
            int firstOpenIndex = -1;
            int endIndex = -1;
            boolean result = false;
            for (int index = startIndex; index < s.length(); index++){
                char c = s.charAt(index);
                if (c == '{') {
                    if (firstOpenIndex == -1) {
                        firstOpenIndex = index;
                    }
                    state += 1;
                }
                if (c == '}') {
                    // Trace on s: the '{' after "__view__" makes depth 1, "content {" makes 2, and
                    // its '}' drops back to 1. The next '}' closes the block, so endIndex points
                    // at that brace and " g {h i} " after it is kept.
                    if (state == 1) {
                        endIndex = index;
                        result = true;
                        break;
                    }
                    state -= 1;
                    continue;
                }

            }
            String out = "";
            if (result == true) {
                // Everything before "__view__" and after the closing brace is kept, and the tag
                // and its block are replaced by the summary, which itself starts with "__view__".
                // If no closing brace is found, out stays empty.
                out = s.substring(0, startIndex) + target + s.substring(endIndex + 1, s.length());
            }

        }

    }

}
