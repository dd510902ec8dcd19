/*
 * Adapter that lets one ChangeHandler react to several Swing event kinds. A single instance can be
 * registered as an item, caret, change or list selection listener, and every event reaches
 * onChange with the event details dropped.
 */
package ui.dlg.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards item, caret, change and list selection events to a single handler.
 */
public class ChangeForwarder implements ItemListener, CaretListener, ChangeListener, ListSelectionListener
{
	/**
	 * The handler is stored as given; a null handler makes each forwarded event throw
	 * NullPointerException.
	 */
	public ChangeForwarder(ChangeHandler handler)
	{
		m_handler = handler;
	}
    
    @Override
    public void caretUpdate(CaretEvent event)
    {
    	m_handler.onChange();
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
    	m_handler.onChange();
	}
	
	@Override
	public void stateChanged(ChangeEvent event)
	{
		m_handler.onChange();
	}
	
	@Override
	public void valueChanged(ListSelectionEvent event)
	{
		m_handler.onChange();
	}
	
	// Members
	private ChangeHandler m_handler;
}
