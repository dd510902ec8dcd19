package ui.dlg.ipwizard;

import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 * The memory map or address space name field.
 *
 */
class ObjectNameField extends OverlayTextField2 {

	/**
	 * The page we are associated with.
	 */
	final ObjectNamePage page;
	
	/**
	 * Constructor
	 * 
	 * @param page the page we are associated with
	 * @param defaultMessage default null message
	 */
	ObjectNameField(ObjectNamePage page, HResource defaultMessage) {
		super(defaultMessage);
		
		this.page = page;
	}

	/** {@inheritDoc}
	 * @see ui.utils.swing.textfield.OverlayTextField2#updateValidity(javax.swing.text.Document)
	 */
	@Override
	protected void updateValidity(Document doc) {
    	// Any change to the document marks the name as edited, including changes made by the
    	// program through setText.
    	super.updateValidity(doc);

    	page.nameEdited = true;
	}
	

}
