/*
 * Check box editor that keeps its state as the string "1" or "0". It starts selected when the
 * given value is "1" or "true". On every click or explicit commit, it rewrites the stored string
 * and notifies each ParamChangeListener. setValue2 ignores error text, and getError always returns
 * null.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class ParamCheckBox extends ResourceCheckBox implements ActionListener, StatusSource {
	String m_value;
	private Vector listeners;
	
	public ParamCheckBox(String value, HResource r) {
		super(r);
		// Registered before listeners exists, but initialize only calls setSelected, which fires
		// no action event, so construction notifies nobody.
		addActionListener( this );
		m_value = value;
		listeners = new Vector();
		initialize();		
	}
	
	protected void initialize() {
		// Matching is exact and case-sensitive: "True" or "yes" start unselected, and a null value
		// throws NullPointerException.
		if(m_value.equals("1") || m_value.equals("true"))
			setSelected(true);
		else
			setSelected(false);
	}
	
	public void addListener( ParamChangeListener h) {
		listeners.add(h);
	}
	
	/**
	 * Performs the same work as a click, so callers can push the current selection into m_value
	 * and notify listeners without an event.
	 */
	public void commit() {
		if(isSelected() ) {
			m_value = "1";

		}else
			m_value = "0";
		for(int i = 0 ; i < listeners.size();i++) {
			((ParamChangeListener)listeners.get(i)).onChanged();
		}
	}	
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		if(isSelected() ) {
			m_value = "1";

		}else
			m_value = "0";
		for(int i = 0 ; i < listeners.size();i++) {
			((ParamChangeListener)listeners.get(i)).onChanged();
		}
	}

        @Override
	public String getValue2() {
		return m_value;
	}

        @Override
	public void setValue2(String s) {}

        @Override
	public String getError() {
		return null;
	}
	
}
