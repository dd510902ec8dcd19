/*
 * Text editor for a parameter that accepts only hexadecimal input. The Enter key (through
 * TextKeyHandler), loss of focus on the inner field, and actionPerformed all run the same check.
 * If the text passes, it becomes the stored value and every ParamChangeListener is notified. If it
 * fails, the field is reset to the last stored value. setValue2 shows an error in red with the
 * message as a tooltip and keeps it for getError.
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
import ui.utils.swing.textfield.OverlayTextField2;

public class ParamTextField extends OverlayTextField2 implements ActionListener, FocusListener, StatusSource  {
	String m_value;
	String toolTip;
	private Border border;
	private Vector listeners;
	String error;
	
	public ParamTextField(String value, String toolTip, HResource r) {
		super(r);
		error = null;
		m_value = value;
		this.toolTip = toolTip;
		listeners = new Vector();
		// initialize runs after m_value and toolTip are assigned because it copies both into the
		// component; a null toolTip throws NullPointerException.
		initialize();	
		border =  this.getBorder();
		TextKeyHandler keyh = new TextKeyHandler(this);
		getInnerField().addKeyListener(keyh);		
		// The key and focus listeners attach to the inner field rather than to this wrapper.
		getInnerField().addFocusListener(this);
	}
	
	protected void initialize() {
		setText(m_value);
		if(!toolTip.isEmpty())
			setToolTipText("<html> " + PsConfigUtils.wrapText(this,toolTip) + " </html>");
	}
	
        @Override
	public void setValue2(String s) {
		// Empty messages are ignored; this class has no call that clears a stored error or the red
		// colour.
		if(!s.isEmpty()) {
			this.getInnerField().setForeground(Color.red); 
			setToolTipText("<html> " + PsConfigUtils.wrapText(this,s) + " </html>");
			// The raw message is stored here, and getError wraps it in HTML on each call.
			error = s;
		}
	}
	
        @Override
	public String getError() {
		if(error != null)
			return "<html> " + PsConfigUtils.wrapText(this,error) + " </html>";
		else
			return null;
	}
	
        public void setToolTip(String s) {
                setToolTipText("<html> " + PsConfigUtils.wrapText(this,s) + " </html>");
        }
	
	public void addListener(ParamChangeListener l) {
		listeners.add(l);
	}
	
        @Override
	public void focusGained(FocusEvent e) {
	}
	
        @Override
	public void focusLost(FocusEvent fev) {
		commit();
	}
	
	public void commit() {
		// Rejected text is rolled back to the last accepted value, and no listener is notified.
		if(verify()) {
			m_value = getText();
			for(int i = 0 ; i < listeners.size();i++) {
				((ParamChangeListener)listeners.get(i)).onChanged();
			}
		}else {
			setText(m_value);
		}
	}
	
        @Override
	public void actionPerformed(ActionEvent e) {
		if(verify()) {
			m_value = getText();
			for(int i = 0 ; i < listeners.size();i++) {
				((ParamChangeListener)listeners.get(i)).onChanged();
			}
		}else {
			setText(m_value);
		}
	}
	
        @Override
	public String getValue2() {
		return m_value;
	}

	public boolean verify() {
			// Every "0x" is removed, not only a prefix: "0x1F" becomes "1F" and passes, and "10x2"
			// becomes "12" and passes. "0X1F" fails, as do empty text and values above
			// 7FFFFFFFFFFFFFFF.
			String s = getInnerField().getText().replace("0x", "");
			boolean returnValue;
			try {
				Long.parseLong(s, 16);
				returnValue = true;
			}catch(NumberFormatException e) {
				
				returnValue = false;
			}
			
			return returnValue;		
	}


}
