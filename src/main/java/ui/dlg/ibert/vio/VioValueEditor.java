/*
 * Popup panel for editing multi-bit VIO values. It has a Value text field and a number-base combo,
 * and the base starts from the field's output radix. Changing the base converts the typed text
 * into the new base and selects the result. setSelectedObject takes a ComboItem and sets the
 * width, input mask and text from it; a String or Integer is also accepted when there is no
 * previous selection. getSelectedObject rebuilds the item from the typed text.
 */
package ui.dlg.ibert.vio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.NumberFormat2;
import ui.dlg.ibert.InputMask;
import ui.dlg.ibert.PopupComboCellEditor;
import ui.dlg.ibert.ProbeTextField;
import ui.dlg.ibert.ValueEditorBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.NumberBase;
import ui.views.hardware.condition.item.ComboItemImpl;

/**
 * Implements the popup contents when the VioCellEditor is active.
 */
public class VioValueEditor
        extends ValueEditorBase
{

    /**
     * Value editor panel constructor.
     *
     * @param cellEditor     Cell editor instance associated with this panel.
     * @param itemField      Flowline, cell or selectable flowing through the panel.
     * @param bitOffsetCol   Bit/column in the cell being edited.
     * @param okAction       'OK' action shared with the title bar.
     * @param cancelAction   'Cancel' action shared with the title bar.
     */
    public VioValueEditor( final PopupComboCellEditor cellEditor,
                           final LabToolsField itemField,
                           final int bitOffsetCol,
                           final Action okAction,
                           final Action cancelAction )
    {
        super( cellEditor, itemField, bitOffsetCol, okAction, cancelAction );
    }

    @Override
    @SuppressWarnings("unchecked")
    protected JComponent createValuePanel()
    {
        final JPanel panel = new JPanel();
        panel.setLayout( new GridBagLayout() );

        // The combo holds every NumberBase in declaration order, so passing X.ordinal() to
        // setSelectedIndex selects X.
        Vector v = new Vector();
        v.addAll( Arrays.asList(NumberBase.values()) );

        baseCombo = new HComboBox(v, (HResource) null);

        // Binary is the default; the switch moves to octal, hex, unsigned or signed for those
        // radixes, and any other radix stays binary.
        baseCombo.setSelectedIndex( NumberBase.BINARY.ordinal() );
        NumberFormat2 numberFormat = NumberFormat2.fromCaption( itemField.getOutputValueRadix() );
        switch ( numberFormat )
        {
            case OCTAL: baseCombo.setSelectedIndex( NumberBase.OCTAL.ordinal() ); break;
            case HEX: baseCombo.setSelectedIndex( NumberBase.HEX.ordinal() ); break;
            case UNSIGNED_DECIMAL: baseCombo.setSelectedIndex( NumberBase.UNSIGNED.ordinal() ); break;
            case SIGNED_DECIMAL:  baseCombo.setSelectedIndex( NumberBase.SIGNED.ordinal() );
        }


        // The verifier checks what is typed, and the key adapter turns Enter and Escape into OK
        // and Cancel clicks.
        valueField = new ProbeTextField( (HResource) null, createVerifier() );
        valueField.addKeyListener( new VioValueKeyAdapter( this ) );

        // All three controls sit on row 0: the label in column 0, the field in column 1, which
        // alone takes extra width (weightx 1) and stretches horizontally, and the base combo in
        // column 2.
        int y = 0;
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets( 3, 0, 3, 6 );
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridx = 0;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = y;
        final HLabel valueLabel = new HLabel( "Value:", PaResourceKeysTtoZ.VioOutputValuePanel_VALUE );
        panel.add( valueLabel, gbc );
        valueLabel.setLabelFor( valueField );

        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add( valueField, gbc );

        gbc.gridx = 2;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        panel.add( baseCombo, gbc );

        return panel;
    }

    @Override
    protected void installListeners()
    {
        // Every action on the base combo, including a new base selection, calls commitValue.
        baseCombo.addActionListener( new VioValueActionListener( this ) );
    }

    /**
     * Converts the value to the selected number base and selects the result.
     */
    final void commitValue( )
    {
        // Does nothing until the field, the combo and a current item all exist. The text is
        // converted from the current item's base into the base now selected, and the new item
        // keeps the current compare op and width. Passing it through setSelectedObject rebuilds
        // the input mask for the new base.
        if ( this.valueField != null && this.baseCombo != null && this.currentItem != null )
        {
          String val =  this.currentItem.convertValue( this.valueField.getText()
                                  , this.currentItem.getNumberBase()
                                  , (NumberBase) this.baseCombo.getSelectedItem() );
          setSelectedObject( new ComboItemImpl( ( NumberBase ) this.baseCombo.getSelectedItem()
                                              , this.currentItem.getCompareOp()
                                              , this.currentItem.getWidth()
                                              , val) );
        }
    }

    @Override
    protected void initComponents()
    {
        // The value row goes at the bottom of an inner panel with 6-pixel gaps and a 6-pixel empty
        // border. The button panel, if one is created, is placed at the bottom right, and the
        // value field gets focus first.
        final JPanel valuePanel = new JPanel( new BorderLayout( 6, 6 ) );
        valuePanel.add( createValuePanel(), BorderLayout.PAGE_END );
        valuePanel.setBorder( SwingUtils.createEmptyBorder( 6, 6, 6, 6 ) );

        setLayout( new BorderLayout() );
        add( valuePanel );

        final Component comp = createButtonPanel( SwingConstants.RIGHT );
        if ( comp != null )
            add( comp, BorderLayout.PAGE_END );

        setDefaultFocusComponent( this.valueField );
    }

    @Override
    public Object getSelectedObject()
    {
        // A ComboItemImpl from the superclass is replaced by an item built from the typed text, so
        // typing that has not been committed is still returned; any other object is returned as it
        // is.
        final Object object = super.getSelectedObject();

        final Object selectedObject =
                (object instanceof ComboItemImpl) ? createComboItem() : object;

        return selectedObject;
    }

    /**
     * Builds an item from the selected number base and the typed value.
     */
    @Override
    protected ComboItem createComboItem()
    {
        // The base comes from the current item when there is one, otherwise from the combo. The
        // width always comes from itemField, not from the current item.
        final ComboItem item =
                new ComboItemImpl(( this.currentItem != null ) ? this.currentItem.getNumberBase()
                                                               : ( NumberBase ) this.baseCombo.getSelectedItem(),
                                  CompareOp.EQUAL,
                                  this.itemField.getWidth(),
                                  this.valueField.getText());

        return item;
    }

    /**
     * Sets the edited value.
     */
    @Override
    public void setSelectedObject( Object object )
    {
        // check for null
        if ( object == null ) return;

        // check previous selected object
        final Object prevSelectedObject  = getPreviousSelectedObject();
        // Strings and Integers are converted only when there is no previous selection; for example
        // Integer 5 becomes ComboItemImpl.fromString("5"). Once a previous selection exists they
        // are ignored.
        final boolean prevSelectedObjectExist = (prevSelectedObject != null);

        if ( !prevSelectedObjectExist )
        {
            if ( object instanceof String )
                object  = ComboItemImpl.fromString( ( String )object );
            else if ( object instanceof Integer  )
                object  = ComboItemImpl.fromString( object.toString() );
        }


        // Only ComboItem values are shown.
        if ( (object instanceof ComboItem ) && object != prevSelectedObject )
        {
            // Reached only for a ComboItem that is not the very object already selected; that same
            // instance is ignored.
            this.currentItem = ( ComboItem ) object;

            // A negative width is replaced by the field's width, which is also written back into
            // the item.
            this.bitWidth = currentItem.getWidth();
            if ( this.bitWidth < 0 && itemField != null )
            {
                this.bitWidth = itemField.getWidth();
                this.currentItem.setWidth(this.bitWidth);
            }
            // Binary uses the mask variant with false in place of a number base; other bases pass
            // their base.
            this.inputMask = (this.currentItem.getNumberBase() == NumberBase.BINARY )
                        ? InputMask.createMask( false, false, this.bitWidth, this.valueField )
                        : InputMask.createMask( false, this.currentItem.getNumberBase(), this.bitWidth, this.valueField );

            this.valueField.setText( this.currentItem.getValue() );
            // The caret is put at position 0 so the start of the value is visible.
            this.valueField.setCaretPosition( 0 );

            // The mask is installed after the text is set.
            this.valueField.setFieldEditor( this.inputMask );
            return;
        }

    }

    /**
     * Property name that VioComboPopup listens to on its popup panel.
     */
    @SuppressWarnings( "FieldCanBeLocal" )
    protected final static String PROPERTY_VALUE = "vio_output_value";

}
