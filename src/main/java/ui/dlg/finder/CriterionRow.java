/*
 * Builds and manages one line of a finder's search form: an AND/OR box (none on the first line), a
 * criteria box of the finder's items, a condition box of the selected criterion's operators, a
 * filter editor, and add/remove buttons. The listeners in this package call back into the row to
 * refresh conditions, swap the filter and reload criteria. The row places its components in grid
 * columns 0 to 4 at its own index. Component names combine the finder title with
 * finder.lineCounter.
 */
package ui.dlg.finder;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.dlg.criteria.BooleanCriteria;
import ui.dlg.criteria.PropertyCriteria;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combobox.AndOrComboBox;
import ui.utils.swing.combobox.LogicOperator;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.combobox.StrTreeComboBox;
import ui.utils.swing.textfield.ResourceTextField;

public class CriterionRow {
    
    /**
     * Grid row of this line and its position in finder.lines; index 0 is the line without an
     * operator box.
     */
    int m_index;
    /**
     * Null when the row was created at index 0.
     */
    private AndOrComboBox andOrBox;
    FinderComboBox criteriaBox;
    HComboBox conditionBox;
    Component filterComponent;
    JPanel buttonPanel;
    ResourceJideButton removeButton;
    
    /**
     * Set by CriteriaItemListener on each deselection; CriteriaActionListener restores it when the
     * chooser is not confirmed.
     */
    PropertyCriteria previousCriterion;
    private CriteriaItemListener criteriaItemListener;
    private CriteriaActionListener criteriaActionListener;
    
    /**
     * Condition label that was active before the latest change, starting empty;
     * handleContainsCondition checks it for "contains".
     */
    String previousCondition;
    final Finder finder;
    
    public CriterionRow(final Finder finder, final int index) {
       
        this.finder = finder;
        this.previousCondition = "";
        this.m_index = index;
      
        // Order matters: createConditionBox and createFilter both read the selection that
        // createCriteriaBox makes.
        createBooleanOperator();
        createCriteriaBox();
        createConditionBox();
        createFilter();
        createButtons();
    }
    
    /**
     * Only the number changes; whether andOrBox exists still reflects the index at construction.
     */
    public void setIndex(final int index) {
       
        this.m_index = index;
    }
    
    public Component getFilterComponent() {
       
        return this.filterComponent;
    }

    /**
     * Places the components at row m_index, skipping column 0 on the first line and column 3 when
     * there is no editor. The remove button shows only while the finder holds more than one line.
     */
    final void add() {
       
        Finder.comboWidth = 0;
        
        // AND/OR operator 
        if(m_index > 0) {
            finder.gridPanel.addComponent(0, m_index, andOrBox, false);
        }
        
        finder.gridPanel.addComponent(1, m_index, criteriaBox, false);
        finder.gridPanel.addComponent(2, m_index, conditionBox, false);
        
        if(filterComponent != null) {
            finder.gridPanel.addComponent(3, m_index, filterComponent, false);
        }
        
        finder.gridPanel.addComponent(4, m_index, buttonPanel, false);
        removeButton.setVisible(finder.lines.size() > 1);
    }

    /**
     * Takes this row's components out of the grid and zeroes the shared combo width, as add does.
     */
    final void remove() {
       
        Finder.comboWidth = 0;
        
        if(andOrBox != null) {
            finder.gridPanel.removeComponent(andOrBox);
        }
        finder.gridPanel.removeComponent(criteriaBox);
        finder.gridPanel.removeComponent(conditionBox);
        if(filterComponent != null) { 
            finder.gridPanel.removeComponent(filterComponent);
        }
        finder.gridPanel.removeComponent(buttonPanel);
    }

    public ResourceJideButton getRemoveButton() {
       
        return this.removeButton;
    }
    
    /**
     * Selects the first entry whose toString equals criterionName and keeps the current selection
     * on null or no match. It then passes value to the selected criterion's editor.
     */
    public void selectCriterion(final String criterionName, final String value) {
       
        if(criterionName != null) {
            final int columnCount = this.criteriaBox.getItemCount();
            for(int i = 0; i < columnCount; i++) {
                final Object box = this.criteriaBox.getItemAt(i);
                if(box.toString().equals(criterionName)) {
                    this.criteriaBox.setSelectedIndex(i);
                    break;
                }
            }
        }
        
        final PropertyCriteria criterion = (PropertyCriteria)criteriaBox.getSelectedItem();
        criterion.setEditorValue(finder.gridPanel, filterComponent, value);
    }
    
    /**
     * Picks the entry after the previous line's selection and wraps to 0 at getColumnCount(), so
     * with 3 columns and a previous index of 2 this row gets 0. Does nothing when only one line
     * exists; otherwise m_index must be at least 1.
     */
    final void selectNextCriterion() {
       
        if(finder.lines.size() == 1) {
            return;
        }
        
        final CriterionRow prevRow = (CriterionRow) finder.lines.get(m_index - 1);
        
        // predji na drugu kolonu
        int selectedColumn = prevRow.criteriaBox.getSelectedIndex() + 1;
        if(selectedColumn >= finder.getColumnCount()) {
            selectedColumn = 0;
        }
        criteriaBox.setSelectedIndex(selectedColumn); 
    }
    
    /**
     * Gives every line but the first an AND/OR box.
     */
    private void createBooleanOperator() {
        
        this.andOrBox = null;
        if(m_index > 0) {
            this.andOrBox = new AndOrComboBox("pa.Finder." + finder.getTitle() + "_boolean_" + finder.lineCounter, (HResource)null); 
        }
        
        if(m_index > 1) {
            final CriterionRow prevRow = (CriterionRow) finder.lines.get(m_index - 1);
            if(prevRow.andOrBox.isAnd()) {
                andOrBox.selectAnd();
            } else {
                andOrBox.selectOr();
            }
        }
        
        if(andOrBox != null) {
            andOrBox.addActionListener(new BooleanActionListener(this));
        }
    }

    private void createConditionBox() {
    
        this.conditionBox = new HComboBox("pa.Finder." + finder.getTitle() + "_condition_" + finder.lineCounter, (HResource)null);
        
        // Each operator of every criterion is offered to updatePrototypeDisplayValue, not only the
        // operators of the current criterion.
        final Iterator items = finder.getItems().iterator(); 
        while(items.hasNext()) {
            final PropertyCriteria criterion = (PropertyCriteria) items.next();
            for(final Enum e : criterion.getOperators()) {
                this.conditionBox.updatePrototypeDisplayValue(e);
            }
        }
        
        this.refreshConditions();
        
        conditionBox.addItemListener(new ConditionItemListener(this));
        
        // Starts from the condition selected by refreshConditions, so the first change has a real
        // previous value.
        this.previousCondition = conditionBox.getSelectedValue();
    }

    /**
     * Replaces the condition entries with the operators of the currently selected criterion; runs
     * at construction, on a criterion change and after criteria are reloaded.
     */
    final void refreshConditions() {
        this.conditionBox.removeAllItems(false); 
        final PropertyCriteria criteria = (PropertyCriteria)criteriaBox.getSelectedItem();
        for(final Enum e : criteria.getOperators())  {
            this.conditionBox.addItem(e);
        }
    }

    /**
     * Applies only to device-query finders with boolean criteria. Switching to "contains" installs
     * the secondary editor and switching away restores the simple one. Both cases return true, so
     * the caller skips its own visibility update and relayout. Every other case returns false.
     */
    final boolean handleContainsCondition() {

        if(!finder.usesDeviceQuery()) {
            return false;
        }
        
        final PropertyCriteria criteria = (PropertyCriteria) criteriaBox.getSelectedItem();
        if (criteria.getDelegate() instanceof BooleanCriteria) {
            if (conditionBox.getSelectedValue().compareTo("contains") == 0) {
                replaceFilter(false);
                return true;
            }
            if (this.previousCondition.compareTo("contains") == 0) {
                resetFilter();
                return true;
            }
        }
        
        return false;
    }

    public void resetFilter() {
        replaceFilter(true);
    }

    /**
     * Swaps the column-3 editor. The old value is taken from an HComboBox or a StrTreeComboBox and
     * is otherwise "*". A simple or secondary editor is built, and the value is copied in only
     * when the secondary editor is a ResourceTextField.
     */
    public void replaceFilter(boolean simpleEditor) {
        String value = "*";
        
        if(filterComponent != null) {
            finder.gridPanel.removeComponent(filterComponent);
            
            if(filterComponent instanceof HComboBox) {
                final HComboBox box = (HComboBox)filterComponent;
                value = box.getSelectedValue();
            }
            if(filterComponent instanceof StrTreeComboBox) {
                final StrTreeComboBox box = (StrTreeComboBox)filterComponent;
                value = box.getSelectedItem().toString();
            }
        }
        
        buildFilter(simpleEditor);
        
        if(!simpleEditor) {
            if(filterComponent instanceof ResourceTextField) {
                ((ResourceTextField)filterComponent).setText(value);
            }
        }
       
        // Visibility is set before the editor is added, so a non-comparison condition hides the
        // new editor.
        if(filterComponent != null) {
            updateFilterVisibility();
            finder.gridPanel.addComponent(3, m_index, filterComponent, false);
        }
        
        finder.gridPanel.reLayout();
    }
    
    
    /**
     * Shows the filter only when the selected criterion reports the selected condition as a
     * comparison; does nothing while either component is null.
     */
    public void updateFilterVisibility() {
        if(filterComponent != null && conditionBox != null) {
            final PropertyCriteria box = (PropertyCriteria) criteriaBox.getSelectedItem();
            filterComponent.setVisible(box.isComparison(conditionBox.getSelectedItem()));
        }
    }

    private void createFilter() {
        buildFilter(true);
    }
    
    /**
     * Both editor kinds receive the same component name; the result may be null, which add and
     * replaceFilter allow.
     */
    private void buildFilter(final boolean simpleEditor) {
        final PropertyCriteria criteria = (PropertyCriteria) criteriaBox.getSelectedItem();
        if(simpleEditor) {
            this.filterComponent = criteria.createEditor(finder.gridPanel, "pa.Finder." + finder.getTitle() + "_filter_" + finder.lineCounter);
        } else {
            this.filterComponent = criteria.createSecondaryEditor(finder.gridPanel, "pa.Finder." + finder.getTitle() + "_filter_" + finder.lineCounter); 
        }
    }

   
    /**
     * Both buttons share one 3-pixel margin in a gap-free centred panel, and each button's name
     * appends finder.lineCounter to its resource.
     */
    private void createButtons() {
        final ResourceJideButton add = new ResourceJideButton(HIcon.ADD.getIcon(), "Add a new criterion", PAResourceEtoH.Finder_ADD_NEW_CRITERION);
        removeButton = new ResourceJideButton(HIcon.REMOVE.getIcon(), "Remove this criterion", PAResourceEtoH.Finder_REMOVE_THIS_CRITERION);
       
        final Insets insetss = new Insets(3,3,3,3);
       
        add.setMargin(insetss);
        removeButton.setMargin(insetss);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0,0));
        buttonPanel.add(add);
        buttonPanel.add(removeButton);

        add.addActionListener(new AddRowListener(this));
        add.setName(add.getResource() + "_" + finder.lineCounter);
    
        removeButton.addActionListener(new RemoveRowListener(this));
        removeButton.setName(removeButton.getResource() + "_" + finder.lineCounter);
    }
    
    private void createCriteriaBox() {
        
        this.criteriaBox = new FinderComboBox(finder, "pa.Finder." + finder.getTitle() + "_criteria_" + finder.lineCounter, (HResource)null);
        
        final Iterator items = finder.getItems().iterator(); 
        while(items.hasNext()) {
            criteriaBox.addItem((PropertyCriteria) items.next());
        }
        
        // Index 0 is selected before the listeners are attached, so no handling fires during
        // construction; the later casts of the selection need the finder to supply at least one
        // item.
        criteriaBox.setSelectedIndex(0);
        
        criteriaItemListener = new CriteriaItemListener(this);
        criteriaActionListener = new CriteriaActionListener(this);
        
        criteriaBox.addItemListener(criteriaItemListener);
        criteriaBox.addActionListener(criteriaActionListener);
    }
    
    /**
     * Refills the entries with the listeners detached, so clearing and adding trigger no row
     * updates. It then selects the last item whose caption equals name, or index 0 when none does;
     * with captions A, B, B and name B, index 2 is chosen.
     */
    private void reloadCriteria(final String name) {
        criteriaBox.removeActionListener(criteriaActionListener);
        criteriaBox.removeItemListener(criteriaItemListener);
        criteriaBox.removeAllItems(false);
        
        int selectedCriteriaIndex = 0;
        int cI = 0;
        final Iterator items = finder.getItems().iterator();
        while(items.hasNext()) {
            final PropertyCriteria criterion = (PropertyCriteria) items.next();
            if(criterion.getCaption().compareTo(name) == 0) {
                selectedCriteriaIndex = cI;
            }
            criteriaBox.addItem(criterion);
            cI++;
        }
       
        criteriaBox.setSelectedIndex(selectedCriteriaIndex);
        criteriaBox.addItemListener(criteriaItemListener);
        criteriaBox.addActionListener(criteriaActionListener);
    }
    
    /**
     * The first line has no box and reports AND.
     */
    public Enum getBooleanOperator() {
        if (andOrBox == null) return LogicOperator.AND;
        return (Enum)andOrBox.getSelectedItem();
    }
    
    public boolean hasBooleanOperator() {
        return andOrBox != null;
    }
    
    public Enum getCondition() {
        return (Enum)conditionBox.getSelectedItem();
    }
    
    public PropertyCriteria getCriterion() {
        return (PropertyCriteria) criteriaBox.getSelectedItem();
    }
    
    /**
     * Adds name to finder.userNames unless it is already there or is a column name. Once the list
     * holds more than five entries the oldest is dropped: at six entries, index 0 goes and the new
     * name brings it back to six. Then the criteria are reloaded to select name, and the
     * conditions, filter, command and layout are rebuilt.
     */
    public void applyCriterionName(final String name) {
        if (!finder.userNames.contains(name) && !finder.isColumnName(name)) {
            if (finder.userNames.size() > 5)
                finder.userNames.remove(0);
            finder.userNames.add(name);
        }
        reloadCriteria(name);
        refreshConditions();
        
        resetFilter();
        finder.dialog.updateCommand();
        Finder.comboWidth = 0;
        finder.reLayout();
    }
}
