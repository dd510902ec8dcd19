package ui.dlg.coregen.icon;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.LicenseKey;
import ui.dlg.componenttasks.LicenseKeyCommands;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.PackagerContext;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextArea;

/**
 * This panel is used to specify the component security parameters
 *
 * This allows the user to enter the key strings
 */
public class ComponentSecurityPanel extends BorderedPanel
{

  /**
   * Column 0 holds the feature name and column 1 its description; the row lookups below read those
   * two indexes.
   */
  private static final String[] columnNames = new String[] {"License Feature", "Description"};

    
  /**
   * Form constructor
   */
  public ComponentSecurityPanel()
  {
    initComponents();

    // JTable.setModel keeps the selection model, so this listener stays attached after
    // onDataLoaded swaps in a new model.
    table.getSelectionModel().addListSelectionListener(new EnableOnSelectionListener(this) );
    
  }
  

  /**
   * Set the table renderers.
   *
   */
  private void configureRenderers()
  {
    TableColumnModel columnModel = table.getColumnModel();
    int i = 0;
    TableColumn column;
    TableCellRenderer renderer;

    // Every column gets its own renderer. This must run after each setModel, because the new model
    // can rebuild the columns.
    for(i=0; i<columnModel.getColumnCount(); i++)
    {
      column = columnModel.getColumn(i);

      renderer = new FormattedCellRenderer( false);
      column.setCellRenderer(renderer);
    }
  }


/**
   * Build a list of the names of the component features
   *
   * @return  List of names of component features
   */
  private String[] collectFeatureNames()
  {
    // The array only sizes the list. The names come from the data vector, one per row in row
    // order, and blank names are included.
    String[] s = new String[getTableModel().getRowCount()];

    ArrayList<String> names = new ArrayList<String>(s.length);

    for(Vector row : (Vector<Vector>) getTableModel().getDataVector()){
      // A null name cell would throw here; the rows this panel adds always hold strings.
      names.add(row.elementAt(0).toString());
    }

    return (names.toArray(new String[names.size()]));
  }

  /**
   * Get the description of a specific feature
   *
   * @param  name  Name of the feature
   * @return       Description of the feature
   */
  private String getDescriptionFor(String name)
  {

    // The first row whose name matches wins, so a duplicated name always yields the first row's
    // description. An unknown name gives "", never null.
    for(Vector row : (Vector<Vector>) getTableModel().getDataVector()){

       if (row.elementAt(0).toString().contentEquals(name))
       {
        return row.elementAt(1).toString();
      }
    }
    // Not found
    return ("");
  }




    /**
     * Fills the table with the license features of the given component definition
     *
     * @param  dataFile component definition, ignored when null
     */
  @Override
    public void onDataLoaded(IPComponentDefinition dataFile ){
        if(dataFile == null)
            return;

        // A new model on every load, so rows from a previous component never carry over.
        DefaultTableModel model = new EditableTableModel(this, columnNames, 0);


    for(LicenseKey key : (Iterable<LicenseKey>) dataFile.getAllLicenseKey()){
      model.addRow( new String[] {key.getName(), key.getDescription()} );
    }

    table.setModel(model);

        //set renderers with feature name cells appearance preloaded
    configureRenderers();

    table.sizeAllColumns();
    //ensure that the remove button displays the correct appearance at startup
        removeButton.setEnabled(false);
  }

  @Override
  public void onAction(PackagerContext context) {
    if (((PackagerContext)null).isCancelOrExit(context))
        return;

    IPComponentDefinition def = getPageData();
    if(def == null)
        return;

    // Commits a cell that is still being edited; otherwise the typed value would not reach the
    // data vector read below.
    TableCellEditor editor = table.getCellEditor();
    if (editor != null){
            editor.stopCellEditing();
    }
    //gather current list
    String[] names = collectFeatureNames();
    ArrayList<String> currFeatures = new ArrayList<String>();

    // Blank names are dropped, so an added row that was never filled in creates no feature.
    for (String name: names){
        if(name != null && !name.isEmpty())
            currFeatures.add(name);
    }

    boolean found = false; 
    //remove features that are no longer listed from the ComponentDefinition
    for(LicenseKey key : (Iterable<LicenseKey>) def.getAllLicenseKey() ){

            // Each match removes that name from the list, so a name listed twice pairs with at
            // most one existing key and its second copy is handled as a new entry.
            found = false;
            //if we can find the feature on the list keep it and remove it from the list
            for(int i = 0 ; i < currFeatures.size() ; i++ ){

                // The match is exact and case-sensitive.
                if(currFeatures.get(i).contentEquals(key.getName())){
                    currFeatures.remove(i);
                    found = true; break;
                }
            }

            //this feature is no longer on the list, so remove it from the component definition
            if(!found)
                ((PackagerActions)null).validateComponentLibrary(def, key.getName());
    }

    //at this point all the remaining features in the list are new entries
    for(String k : currFeatures )
        ((PackagerActions)null).findComponentLicense(def, k);

    //for every feature in the table that has an associated definition, apply a missing or changed description
    //desc = definition description, newDesc = table description
    String desc, newDesc;
    LicenseKey def_Key ;
    // Walks the raw table names, duplicates and blanks included; through getDescriptionFor, each
    // key receives the first matching row's description.
    for(String fName : names){
            def_Key = def.getLicenseKey(fName);

            // Blank names and names that have no key in the definition are skipped.
            if(def_Key == null)
                continue;
            desc = def_Key.getDescription();
            newDesc = getDescriptionFor(fName);

            // the definition has no description or a different one
            if(desc == null || !desc.contentEquals(newDesc)){
                    ((LicenseKeyCommands)null).setDescription(def_Key, newDesc);
            }
    }
    // end of application of change back to component definition
  }


    // Add a new row to the table to add a new license key row
  final void addFeatureRow()
  {
    // A blank row; it becomes a feature only if a name is typed into it before onAction runs.
    getTableModel().addRow(new String[] {"","" });
  }

    //removes the selected row from the table model (and consequently from the table)
    final void removeSelectedRow(){
        int selRow = table.getSelectedRow();
        // -1 means nothing is selected.
        if ( selRow != -1 )
            getTableModel().removeRow( selRow );
    }

    //gets the underlying table model since the tables model is actually a wrapper
    private DefaultTableModel getTableModel(){
        // table.getModel() can be a JIDE wrapper; this unwraps it to the DefaultTableModel that
        // holds the rows, so reads and edits reach the real data.
        return (DefaultTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), DefaultTableModel.class);
    }
  
  


  private void initComponents() {
    JPanel panel2 = new HPanel();
    ResourceTextArea tipInstructionsTextArea = new ResourceTextArea( (HResource) null);
    HLabel HLabel1 = new HLabel((HResource) null);
    JideScrollPane scrollPane1 = new JideScrollPane();
    table = new ExtendedTable(ResourceStrings.ComponentSecurityPanel_COMPONENT_SECURITY_TABLE);
    JPanel panel1 = new JPanel();
    ResourceButton2 addButton = new ResourceButton2(ResourceStrings.ComponentSecurityPanel_ADD_FEATURE);
    removeButton = new ResourceButton2(ResourceStrings.ComponentSecurityPanel_REMOVE_FEATURE);

    //======== this ========
    setLayout(new BorderLayout());

    //======== panel2 ========
    {
      panel2.setBorder(new CompoundBorder(
        new TitledBorder2(" Instructions "),
        new ScaledEmptyBorder(5, 5, 5, 5)));
      panel2.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      panel2.setLayout(new GridBagLayout());
      ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 5, 0, 0};
      ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 5, 0, 0};
      ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0, 1.0E-4};
      ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

      //---- tipInstructionsTextArea ----
      tipInstructionsTextArea.setEditable(false);
      tipInstructionsTextArea.setLineWrap(true);
      HResourceUtils.ms_tipUseCaption = "Enter the same feature string that is embedded as an attribute in the top-level HDL of your IP. For more information, please refer to IP Core Entitlement Control Using FLEXlm Guide. The provided value is an example. To modify a cell, select it and begin typing or double click on the cell. Clicking away or hitting enter will save the value in the table.";
      tipInstructionsTextArea.setText("Enter the same feature string that is embedded as an attribute in the top-level HDL of your IP. For more information, please refer to IP Core Entitlement Control Using FLEXlm Guide. The provided value is an example. \n\nTo modify a cell, select it and begin typing or double click on the cell. Clicking away or hitting enter will save the value in the table. ",
        ResourceStrings.ComponentSecurityPanel_ENTER_SAME_FEATURE_STRING_THAT);
      tipInstructionsTextArea.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      // Spans all three grid columns; column 1 is the 5-pixel gap set in columnWidths.
      panel2.add(tipInstructionsTextArea, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));

      //---- HLabel1 ----
      HLabel1.setText("Example: xil_ip_pkgr_test_core@2011.10");
      HLabel1.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      panel2.add(HLabel1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    }
    add(panel2, BorderLayout.NORTH);

    //======== scrollPane1 ========
    {

      //---- table ----
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      scrollPane1.setViewportView(table);
    }
    add(scrollPane1, BorderLayout.CENTER);

    //======== panel1 ========
    {
      panel1.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      panel1.setLayout(new FlowLayout());

      //---- addButton ----
      addButton.setText("Add Feature", ResourceStrings.ComponentSecurityPanel_ADD_FEATURE);
      addButton.setIcon(HIcon.ADD.getIcon());
      addButton.addActionListener(new AddRowActionListener(this));
      panel1.add(addButton);

      //---- removeButton ----
      removeButton.setText("Remove Feature", ResourceStrings.ComponentSecurityPanel_REMOVE_FEATURE);
      removeButton.setIcon(HIcon.DELETE.getIcon());
      removeButton.addActionListener(new RemoveRowActionListener(this));
      panel1.add(removeButton);
    }
    add(panel1, BorderLayout.SOUTH);
  }

  ExtendedTable table;
  ResourceButton2 removeButton;

}
