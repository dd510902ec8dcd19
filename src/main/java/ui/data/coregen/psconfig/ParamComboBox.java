/*
 * Combo box editor for choosing a parameter value from a list of options. It caches the selected
 * value as a string. On each selection change, explicit commit, or call to its focusLost handler,
 * it re-reads that value and notifies every ParamChangeListener. setOptions rebuilds the item list
 * while the box's own action listener is detached. Error text passed to setValue2 either flags the
 * selected item or turns the text red, and it also becomes the tooltip.
 */
package ui.data.coregen.psconfig;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

public class ParamComboBox extends HComboBox implements ActionListener, FocusListener, StatusSource {
	String m_value;
	HLabel label;
	Border border = null;
	Vector listeners;
	
	public ParamComboBox(String value, Vector v, HResource r) {
		super(r);
		
		border =  this.getBorder();
		m_value = value;
		listeners = new Vector();
		// setOptions also registers this box as its own action listener, so the constructor does
		// not add it separately.
		setOptions(value, v);

	}
	
	/** Replaces the items and selects the given value without notifying listeners. */
	public void setOptions(String ms, Vector v ) {
		
		// Detaching first stops removeAllItems and setSelectedItem from firing actionPerformed,
		// which would overwrite m_value and notify listeners in the middle of the rebuild.
		removeActionListener(this);
		removeAllItems();
		
		// Options are wrapped in ComboItem in the order given; the vector must not be null.
		for(int i = 0 ; i < v.size();i++) {
			addItem(new ComboItem(v.get(i)));
		}
		setSelectedItem( new ComboItem(ms) );
		addActionListener(this);	
	}
	
	public void commit() {
		m_value = getSelectedValue();
		for(int i = 0 ; i < listeners.size();i++) {
			((ParamChangeListener)listeners.get(i)).onChanged();
		}
	}

	public void addListener(ParamChangeListener phandler ) {
		listeners.add(phandler);
	}
	

        @Override
	public void actionPerformed(ActionEvent e) {
		// Each selection event re-reads the value and notifies listeners, even if the same item is
		// picked again.
		m_value = getSelectedValue();
		for(int i = 0 ; i < listeners.size();i++) {
			((ParamChangeListener)listeners.get(i)).onChanged();
		}
	}

	public String getValue() {
		return m_value;
	}
	
        @Override
	public String getValue2() {
		return m_value;
	}

        @Override
	public void setValue2(String s) {
		// An empty message leaves the display unchanged.
		if(!s.isEmpty()) {
			// Under Synthetica, all items are first reset to valid, and then only the selected
			// item is flagged; other look and feels colour the whole box red.
			if ( HLookAndFeel.isSyntheticaLNF()  ) {
				for(int i = 0 ; i < getAllItems().size();i++)
					((ComboItem)getItemAt(i)).setInvalid(false);
				
				// getSelectedIndex is -1 when nothing is selected, and getItemAt then returns
				// null, which this check skips.
				if(getItemAt(getSelectedIndex()) != null)
					((ComboItem)getItemAt(getSelectedIndex())).setInvalid(!s.isEmpty());
			}else{
				setForeground(Color.red); 
			}
			setToolTipText("<html> " + PsConfigUtils.wrapText(this, s) + " </html>");
		}
		
	}

	@Override
	public String getError() {
		return null;
	}

	@Override
	public void focusGained(FocusEvent e) {
			
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Losing focus commits the current selection, and listeners hear of it even when the value
		// did not change.
		commit();
	}

}
