/*
 * Popup editor for a probe value. It has a monospaced text field, a one-row bit-position table
 * beneath it for binary, hex and octal radices, and an AutoCorrect button in mask mode. It is
 * built either from a ComboItem with explicit msb/lsb or from a cell editor's selected probe item.
 * Both constructors run initComponents and then installListeners, and the listener objects read
 * and write the package fields textField, bitTable, bitTableModel and selectedColumn.
 * setSelectedObject installs the input mask and restores the caret and scroll position that
 * updateProbeCaret saved in the probe item.
 */
package ui.dlg.ibert;

import com.jidesoft.combobox.ButtonPopupPanel;
import com.jidesoft.grid.RowStripeTableStyleProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.dlg.common.GridPanel;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

public class ProbeValuePanel extends ButtonPopupPanel {
  protected CompareOp                 compareOp;              
  protected NumberBase                radix;                  
  protected ProbeTextField textField;               
  /**
   * Bit width of the value; used as the input-mask width.
   */
  protected int                       valueWidth;             
  protected int                       msb;                    
  int                                 lsb;                    
  /**
   * True when msb >= lsb.
   */
  protected boolean                   rangeValid;             
  static final String                 VALUE_TEXT_PROPERTY = "value_text";

  
  protected ComboItem                 probeValue;             
  
  /**
   * Created by setSelectedObject and installed as the text field's editor.
   */
  protected InputMask                 inputMask           = null;
  
  protected PopupComboCellEditor      cellEditor          = null; 
  protected ProbeItem                 probeData           = null;

  /**
   * Cap on the initial text length handed to the text field; see getInitialTextLength.
   */
  protected static final int          MAX_VALUE_LENGTH    = 150;  

  /**
   * Bit-table column currently highlighted; CaretTracker keeps it inside the model's column range,
   * and the mouse and ancestor listeners read it.
   */
  int                                 selectedColumn      = 0;    
  
  private JScrollPane                 scrollPane;
  
  
  /**
   * Set only by the ComboItem constructor. It switches updateButtons to per-character scanning,
   * adds the AutoCorrect panel and drops the button panel.
   */
  boolean                             maskEnabled         = false;
  /**
   * Chooses 'X' or '0' as the placeholder and how updateButtons looks for errors.
   */
  boolean                             xPlaceholder        = true;
  
  
  BitPositionModel                    bitTableModel;          
  BitPositionTable                    bitTable;               
  
  
  /**
   * Created only in mask mode, so installListeners checks it for null.
   */
  private ResourceButton2             autoCorrect;

  
  public ProbeValuePanel(ComboItem myProbeValue, boolean xPlaceHolder, int msb, int lsb, JButton okButton, JButton cancelButton) {
	super(okButton.getAction(), cancelButton.getAction());
	
	this.probeValue = myProbeValue;
	
	if(probeValue != null) {
	  compareOp = probeValue.getCompareOp();
	  radix     = probeValue.getRadix();
	  valueWidth= probeValue.getWidth();
	  this.msb  = msb;
	  this.lsb  = lsb;
	  rangeValid= msb >= lsb;
	}
	
	// Set before initComponents, because initComponents reads maskEnabled to choose the
	// AutoCorrect panel over the button panel.
	maskEnabled   = true;
	this.xPlaceholder = xPlaceHolder;
	
	_okButton     = okButton;
	_cancelButton = cancelButton; 
	
	// Components must exist before installListeners attaches listeners to them.
	initComponents();
	installListeners();
	
  }

  
  /**
   * Cell-editor path: value, width and bit range come from the editor's selected probe item, and
   * maskEnabled stays false.
   */
  public ProbeValuePanel(PopupComboCellEditor cellEditor, Action okAction, Action cancelAction) {
	super(okAction, cancelAction);
	
	
	this.cellEditor     = cellEditor;
	if(this.cellEditor != null)
	  this.probeData    = this.cellEditor.getSelectedChipscopeItem();
	
	initFromProbeData();
	
	initComponents();
	installListeners();
  }
  
  
  
  private void initFromProbeData() {
	if(probeData != null) {
	  probeValue = ComboItem.fromString(probeData.getValue());
	  // A probe with no stored value gets an empty EQUAL comparison, binary for a 1-bit probe and
	  // hex otherwise, which is then reset.
	  if(!probeData.hasValue()) {
	    probeValue = new ComboItem(probeData.getProbe().getWidth() == 1 ? NumberBase.BINARY : NumberBase.HEX,
				     CompareOp.EQUAL, probeData.getProbe().getWidth(), "");
	    probeValue.reset();
	  }
	  compareOp = probeValue.getCompareOp();
	  radix     = probeValue.getRadix();
	  // Width and bit range always come from the probe, not from the parsed value.
	  valueWidth= probeData.getProbe().getWidth();
	  msb       = probeData.getProbe().getLeftIdx();
	  lsb       = probeData.getProbe().getRightIdx();
	  rangeValid= msb >= probeData.getProbe().getRightIdx();
	}
  }
  
  
  @Override
  public Dimension getPreferredSize() {
    // Caps the width at 600 and adds 20 to the height; for example, a preferred 750x100 becomes
    // 600x120.
    Dimension d = super.getPreferredSize();
    if(d.width > 600)
      d.width     = 600;
    d.height += (20);
    return d;
  }

  
  
  
  
  /**
   * Enables OK only for acceptable text. In mask mode it scans for the first bad character and
   * moves the caret onto it; otherwise DebugProbe validates the whole text against the compare op
   * and radix. Text that Strings.isValid rejects leaves the button as it is.
   */
  final void updateButtons() {
	String data = textField.getText();
	if(Strings.isValid(data)) {
	  int errorIdx  = -1;
	  
	  if(maskEnabled) {
	    int len = data.length();
	    
	    // find the first character that is not a valid digit
		if(xPlaceholder) {
		  // In X-placeholder mode, only a '?' counts as an error.
		  errorIdx = data.indexOf('?');
		} else if(probeValue != null) {
		  NumberBase rb = probeValue.getRadix();
		  for(int ii=0; ii < data.length(); ii++) {
			char c = data.charAt(ii);
			// A '_' is skipped by testing the character after it, so errorIdx always indexes a
			// digit, and a trailing '_' ends the scan; for example, a separator at index 2
			// followed by a bad character gives errorIdx 3.
			if(c == '_') {
			  if(ii+1 >= data.length())
			    break;
			  c = data.charAt(++ii);
			}
			if(DebugProbe.isInvalidDigit(xPlaceholder, rb, c)) {
			  errorIdx    = ii;
			  break;
			}
		  }
		}
		_okButton.setEnabled(errorIdx < 0);
		
		
		
		// The caret jumps onto the error. Otherwise a caret past the last character is pulled back
		// one, so length 9 with caret 9 moves to 8.
		if(errorIdx >= 0 && errorIdx < len && textField.getCaretPosition() != errorIdx) {
		  textField.setCaretPosition(errorIdx);
		} else if(len == textField.getCaretPosition()) {
		  textField.setCaretPosition(len-1);
		}
	  } else
	    _okButton.setEnabled(DebugProbe.isValidValueText(compareOp, radix, textField.getText()));
	}
  }
  
  
  
  
  
  
  /**
   * Relies on initComponents having created textField, plus bitTable and autoCorrect where they
   * apply.
   */
  protected void installListeners() {
	textField.addKeyListener (new OkCancelKeyAdapter(this));
	textField.addCaretListener(new CaretTracker(this));
	if(autoCorrect != null)
	  autoCorrect.addActionListener(new PlaceholderAction(this));
	if(bitTable != null) {
	  bitTable.addMouseListener(new ColumnClickListener(this));
	  bitTable.addAncestorListener(new ScrollOnShowListener(this));
	}
	getOkButton().addKeyListener(new EnterKeyListener(this));
  } 

  
  protected JButton getCancelButton() {
    return _cancelButton; 
  }
  
  
  private void initBitTableIfRadix() {
	createTextField();
	
	
	// The bit table is built only for radices whose digits map onto bit positions; the text field
	// is always created.
	if(radix.equals(NumberBase.BINARY) || radix.equals(NumberBase.HEX) || radix.equals(NumberBase.OCTAL)) {
      createBitTable();
	}
  }
  
  
  private int getCharWidth() {
	return textField.getFontMetrics(textField.getFont()).charWidth('X');
  } 

  
  final Font getLabelFont() {
	// The label font size is one less than the width of 'X' in the text field's font.
	int h       = getCharWidth()-1;
	return new Font("Monospaced", Font.PLAIN, h); 
  } 
  
  
  private void createBitTable() {
	bitTableModel   = new BitPositionModel(this);
	
	String s    = "Probe Bit Position Table";
	
	bitTable    = new BitPositionTable(this, bitTableModel, PAResourceKey2.ProbeValueTablePanel_PROBE_BIT_POSITION_TABLE);
    bitTable.setTableHeader(null);
    bitTable.setSortable(false);
    // Columns are taken from the model once, and each is set to one character width so the bit
    // columns line up under the monospaced text.
    bitTable.setAutoCreateColumnsFromModel(false);
	TableColumnModel cm = bitTable.getColumnModel();
	int charWidth       = getCharWidth();
	for(int ii=0; ii < bitTableModel.getColumnCount(); ii++) {
	  TableColumn col = cm.getColumn(ii);
      col.setPreferredWidth(charWidth);
    }
	bitTable.setTableStyleProvider(new RowStripeTableStyleProvider(
		  new Color[] { HColorUtils.getTaskBackgroundColor() }));
	// One visible row and zero intercell spacing keep the table a single gapless strip.
	bitTable.setVisibleRowCount(1);
	bitTable.setPreferredScrollableViewportSize(bitTable.getPreferredSize());
	
	bitTable.setFillsViewportHeight(true);
	
	// Column-only selection matches CaretTracker, which selects exactly one column per caret move.
	bitTable.setColumnSelectionAllowed(true);
	bitTable.setRowSelectionAllowed(false);
	
	bitTable.setShowVerticalLines(false);
	bitTable.setShowHorizontalLines(false);
	bitTable.setShowGrid(false);
	bitTable.setRowAutoResizes(true);
	bitTable.setIntercellSpacing(new Dimension(0,0));

	bitTable.setBackground(HColorUtils.getTaskBackgroundColor());
  }
  
	
  /**
   * Returns -1 with no editor or a non-String value; otherwise the String's length capped at
   * MAX_VALUE_LENGTH, so 200 characters gives 150.
   */
  protected int getInitialTextLength() {
	if(cellEditor == null)
	  return -1;
	
	Object o    = cellEditor.getCellEditorValue();
	if(o == null)
	  return -1;
	else if(o instanceof String)
	  return Math.min(((String)o).length(), MAX_VALUE_LENGTH);
	else
	  return -1;
  }

  
  /**
   * Re-reads the probe item from the cell editor and re-initialises the value fields before the
   * field is built.
   */
  protected JComponent createTextField() {
	if(cellEditor != null)
	  probeData = cellEditor.getSelectedChipscopeItem();
	
	initFromProbeData();
	
	String toolTip  = "Text Field";
    textField       = new ProbeTextField(PAResourceKey2.ProbeValueTablePanel_TEXT_FIELD, getInitialTextLength());
    textField.setBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, HColorUtils.DEFAULT_BORDER_COLOR));
    textField.setFont(SyntheticaBorders.createSizedFont("Monospaced", 17));
    return textField;
  }
  
  
  
  /**
   * Runs first because the grid below places the text field in row 0 and the bit table in row 1.
   */
  protected void initComponents() {
	initBitTableIfRadix();
	
	
	
	HPanel dataPane = new HPanel();
	dataPane.setLayout(new BoxLayout(dataPane, BoxLayout.LINE_AXIS));
	HLabel label = new HLabel("Value:", PAResourceKey2.ProbeValueTablePanel_VALUE);
	label.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));
	label.setAlignmentY(Component.TOP_ALIGNMENT);
	label.setAlignmentX(Component.LEFT_ALIGNMENT);
	dataPane.add(label);
	dataPane.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));

	GridPanel fieldPanel = new GridPanel(false, new Insets(0,0,0,0));
	int row = 0;
	fieldPanel.addComponent(0, row++, textField, true);
	if(bitTable != null)
	  fieldPanel.addComponent(0, row,   bitTable,  true);
	
	scrollPane = new HScrollPane(fieldPanel);
	scrollPane.setBackground(HColorUtils.getTaskBackgroundColor());
	scrollPane.getViewport().setBackground(HColorUtils.getTaskBackgroundColor());
	// Only horizontal scrolling is allowed, so a wide value scrolls sideways while staying one
	// strip high.
	scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	scrollPane.setBorder(SwingUtils.createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR));
	setLayout(new BorderLayout());
		scrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
		scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
	dataPane.add(scrollPane);

	// Mask mode puts AutoCorrect on top with no button panel; otherwise the button panel goes at
	// the bottom.
	if(maskEnabled)
	  add(createAutoCorrectPanel(), BorderLayout.NORTH);
	  
	add(dataPane);
	
	  if(!maskEnabled) {
		Component buttonPane  = createButtonPanel(SwingConstants.RIGHT);
		if(buttonPane != null)
		  add(buttonPane, BorderLayout.PAGE_END);
	  }
	setDefaultFocusComponent(textField);
  }
  
  
  
  private JPanel createAutoCorrectPanel() {
	HPanel pane       = new HPanel(new BorderLayout());
	autoCorrect       = new ResourceButton2("AutoCorrect", PAResourceKey2.ProbeValueTablePanel_AUTOCORRECT);
	pane.add(autoCorrect, BorderLayout.EAST);
	return pane;
  }
  
  
  
  @Override
  public Object getSelectedObject() {
	// A valid selected String also rebuilds probeValue with the current radix and compare op;
	// otherwise the raw text is returned and probeValue is left alone.
	Object o = super.getSelectedObject();

	if(Strings.isValid(o)) {  
	  probeValue  = new ComboItem(radix, compareOp, (String)o);
	  return o;
	}
	
	return getTextValue();
  }
  
  
  
  public ComboItem getProbeValue() {
	return probeValue;
  }
  
  /**
   * Saves the caret and scroll layout into the probe item, then commits the text; it needs a cell
   * editor, because it calls setAutoStopCellEditing on it.
   */
  public void prepareSelectedObject() {
	updateProbeCaret(textField.getCaretPosition());
	cellEditor.setAutoStopCellEditing(true);
	super.setSelectedObject(getTextValue());
	
  }
  
  /**
   * Stores the caret position, the selected column's cell rectangle (null without a bit table) and
   * the horizontal scroll value (0 when the scrollbar is hidden), so setSelectedObject can restore
   * them.
   */
  protected void updateProbeCaret(int caretPosition) {
	if(probeData != null) {
	  Rectangle rec   = bitTable != null ? bitTable.getCellRect(0, selectedColumn, true) : null;
	  JScrollBar hbar = scrollPane.getHorizontalScrollBar();
	  int scrollOffset= 0;
	  if(hbar != null && hbar.isVisible())
	    scrollOffset  = hbar.getValue();
	  probeData.setLayout(caretPosition, rec, scrollOffset);
	}
  }

  protected Object getTextValue() {
	return textField.getText();
  }
  
  @Override
  public void setSelectedObject(Object o) {
    // Null leaves the panel unchanged.
    if(o == null)
      return;
	
	// probeValue is replaced only when the object differs by reference from the previous selection
	// and is valid text.
	if(o != getPreviousSelectedObject() && Strings.isValid(o)) {
	    probeValue = new ComboItem(radix, compareOp, (String)o);
	}	
	
	// Binary passes the negated signed flag of the cell editor, other radices pass the radix; both
	// use the current valueWidth.
	inputMask= probeValue.getRadix() == NumberBase.BINARY ? InputMask.createMask(true, !isCellEditorSigned(), valueWidth, textField) : 
		InputMask.createMask(true, probeValue.getRadix(), valueWidth, textField);
	textField.setText(probeValue.getValue());
	
	textField.setFieldEditor(inputMask);
      	
      	if(probeData != null) {
      	  
      	  // The stored order becomes the caret index, clamped into the text; order 12 with 9
      	  // characters gives 8, and a negative order gives 0.
      	  int pos = probeData.getOrder();      	  
      	  
      	  String text = textField.getText();
      	  if(Strings.isValid(text)) {
      	    
      	    if(pos >= text.length())
      	      pos = text.length()-1;
      	    else if(pos < 0)
      	      pos = 0;
      	    textField.setCaretPosition(pos);
      	    
            // restore the stored scroll position once the table is laid out
        	javax.swing.SwingUtilities.invokeLater(() -> {
        		if(bitTable != null) {
        			Rectangle rec  = probeData.getBounds();
					if (rec != null) {
			          if(rec.width != 0 && rec.height != 0) {
			            bitTable.scrollRectToVisible(rec);
			          }
					}
        			// The saved horizontal scroll value is applied after the rectangle scroll, so
        			// it decides the final position.
        			JScrollBar hbar= scrollPane.getHorizontalScrollBar();
        			if(hbar != null)
        			  hbar.setValue(probeData.getOffset());
        		}
        	});
      	  }
      	} else
      	  textField.setCaretPosition(0);
  }
  
  /**
   * Unsigned when there is no cell editor.
   */
  private boolean isCellEditorSigned() {
	if(cellEditor != null)
	  return cellEditor.isOptionSet();
	return false;
  }
  
  
  /**
   * In mask mode returns DebugProbe.isInvalidDigit for the current radix and placeholder mode,
   * which PlaceholderAction uses to pick the characters to replace; otherwise always false.
   */
  final boolean isAllowedChar(char c) {
	if(maskEnabled)
	  return DebugProbe.isInvalidDigit(xPlaceholder, radix, c);
	return false;
  } 
  
  
  /**
   * False for text that Strings.isValid rejects or for an index outside it, such as an index equal
   * to the length.
   */
  final boolean isAllowedCharAt(String data, int idx) {
	if(Strings.isValid(data)) {
      if(idx >= 0 && idx < data.length())
        return isAllowedChar(data.charAt(idx));
    } 
    return false;
  } 
  
}
