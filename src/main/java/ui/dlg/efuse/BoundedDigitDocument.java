package ui.dlg.efuse;

import java.awt.Toolkit;
import java.lang.ref.WeakReference;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Accepts only digits 0 to 9, up to maxLength characters, and beeps on rejected input. Each
 * accepted insert or removal fires "memValue" on the dialog, which is held weakly so the document
 * does not keep it reachable.
 */
class BoundedDigitDocument extends PlainDocument {
	private WeakReference dialogRef;

	private int maxLength=Integer.MAX_VALUE;

	BoundedDigitDocument(KeyEntryPanel p,int maxLen) {
		dialogRef=new WeakReference(p);
		maxLength=maxLen;
	}

	@Override
	public void insertString(int offset,String str,AttributeSet attrSet)
	throws BadLocationException {
		boolean passed=true;

		// Check for valid input possibilities and ignore null strings
		if((str==null)||(str.isEmpty()))
			return;

		String strPrev=this.getText(0,this.getLength());

		// Only the current length is checked here, so a paste can be longer than the room left.
		if(this.getLength()<maxLength) {
			for(int i=str.length()-1;i>=0;i--) {
				if(str.charAt(i)<'0'||str.charAt(i)>'9') //Bound check
					{
					passed=false;
				}
			}
		} else {
			passed=false;
		}
		if(!passed) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			// Characters are inserted one at a time and any that would make the text longer than
			// maxLength are dropped. With maxLength 4 and length 2, pasting "123" at offset 2 keeps "12".
			if(str.length()>1) //We can hit this if we do a Ctrl-V
				{
				for(int i=0;i<str.length();i++) {
					if(this.getLength()<maxLength) {
						super.insertString(offset+i,str.substring(i,i+1),attrSet);
					}
				}
			} else {
				super.insertString(offset,str,attrSet);
			}
			((KeyEntryPanel)dialogRef.get()).firePropertyChange("memValue",false,true);
		}
	}

	/**
	 * Removals notify the dialog too, so edits that only delete are also seen.
	 */
	@Override
	protected void postRemoveUpdate(DefaultDocumentEvent p0) {
		super.postRemoveUpdate(p0);
		((KeyEntryPanel)dialogRef.get()).firePropertyChange("memValue",false,true);
	}
}
