/*
 * Copies a bus parameter's editable values into public fields so they can later be written onto a
 * parameter. writeTo writes them all; writeChangedTo writes only the fields that differ. modified
 * starts false, and both write methods set it to true.
 */
package ui.dlg.definition.create;

import ui.data.coregen.BusParameter;
import ui.data.coregen.StringVector;

class ParameterSnapshot {
	/**
	 * Filled by the constructor through getParamList with the source parameter's list entries.
	 */
	public StringVector					paramList;
	public String						helpText;
	public String						groupText;
	public String						typeText;
	public String						visibilityText;
	public String						editorText;
	public String						constraintText;
	public String						minText;
	public String						maxText;
	public String						formatText;
	public String						extraText;
	public String						m_name;
	public String						m_description;
	public String						m_displayName;
	public String						m_value;
	public String						defaultText;
	public String						unitText;
	public String						rangeText;
	public double					weight;
	public boolean					enabled;
	/**
	 * Set to true at the start of either write method, even if the write later stops on an
	 * exception.
	 */
	public boolean					modified;
	final BusDialog					dialog;
	/**
	 * Only reads from param; nothing is set on the source parameter.
	 */
	public ParameterSnapshot( BusDialog dialog, BusParameter	param) {
		this.dialog = dialog;
		this.modified = false;

		// save original values
		m_name = param.getName();
		m_description = param.getDescription();
		m_displayName = param.getDisplayName();
		m_value = param.getValue();

		paramList = new StringVector();
		param.getParamList( paramList );

		defaultText = param.getDefaultText();
		enabled = param.getEnablementValue();
		rangeText = param.getRangeText();
		unitText = param.getUnitText();
		weight = param.getWeight();

		helpText = param.getHelpText();
		groupText = param.getGroupText();
		typeText = param.getTypeText();
		visibilityText = param.getVisibilityText();
		editorText = param.getEditorText();
		constraintText = param.getConstraintText();
		minText = param.getMinText();
		maxText = param.getMaxText();
		formatText = param.getFormatText();
		extraText = param.getExtraText();
	}

	// unconditionally write all fields to the new parameter
	public void writeTo(BusParameter param) {
		// The name is not among the fields written, so the target keeps its own name. Any
		// exception ends the write quietly at the failing setter: fields set before it keep their
		// new values, and later fields are left as they were.
		try {
			modified = true;

			// reset original values
			param.setDescription( m_description );
			param.setDisplayName( m_displayName );
			param.setValue( m_value );

			param.setParamList( paramList );

			param.setDefaultText( defaultText );
			param.setEnablementValue( enabled );
			param.setRangeText( rangeText );
			param.setUnitText( unitText );
			param.setWeight( weight );

			param.setHelpText( helpText );
			param.setGroupText( groupText );
			param.setTypeText( typeText );
			param.setVisibilityText( visibilityText );
			param.setEditorText( editorText );
			param.setConstraintText( constraintText );
			param.setMinText( minText );
			param.setMaxText( maxText );
			param.setFormatText( formatText );
			param.setExtraText( extraText );
		} catch ( NumberFormatException exc2 ) {
		} catch ( Exception exc ) {
		}
	}

	// only change fields in the new parameter that are different than the originals
	public void writeChangedTo( BusParameter param ) {
		try {
			this.modified = true;

			// reset original values
			if ( !this.m_description.equals( param.getDescription() ) ) {
				param.setDescription( this.m_description );
			}
			if ( !this.m_displayName.equals( param.getDisplayName() ) ) {
				param.setDisplayName( this.m_displayName );
			}
			if ( !this.m_value.equals( param.getValue() ) ) {
				param.setValue( this.m_value );
			}

			StringVector	newParamList = new StringVector();
			param.getParamList( newParamList );
			boolean	unchanged;

			// The lists count as unchanged only if they have equal size and equal entries at every
			// index. For example, snapshot [A, B] against target [A, C] differs at index 1, so the
			// whole list is replaced.
			if ( newParamList.size() == this.paramList.size() ) {
				unchanged = true;

				for ( int i = 0; i < this.paramList.size(); i++ ) {
					if ( !this.paramList.get( i ).equals( newParamList.get( i ) ) ) {
						unchanged = false;
						break;
					}
				}
			} else {
				unchanged = false;
			}

			if ( !unchanged ) {
				param.setParamList( this.paramList );
			}

			if ( !this.defaultText.equals( param.getDefaultText() ) ) {
				param.setDefaultText( this.defaultText );
			}
			// enabled and weight are primitives compared with !=; for weight this is an exact
			// double comparison.
			if ( this.enabled != param.getEnablementValue() ) {
				param.setEnablementValue( this.enabled );
			}
			if ( !this.rangeText.equals( param.getRangeText() ) ) {
				param.setRangeText( this.rangeText );
			}
			if ( !this.unitText.equals( param.getUnitText() ) ) {
				param.setUnitText( this.unitText );
			}
			if ( this.weight != param.getWeight() ) {
				param.setWeight( this.weight );
			}

			if ( !this.helpText.equals( param.getHelpText() ) ) {
				param.setHelpText( this.helpText );
			}
			if ( !this.groupText.equals( param.getGroupText() ) ) {
				param.setGroupText( this.groupText );
			}
			if ( !this.typeText.equals( param.getTypeText() ) ) {
				param.setTypeText( this.typeText );
			}
			if ( !this.visibilityText.equals( param.getVisibilityText() ) ) {
				param.setVisibilityText( this.visibilityText );
			}
			if ( !this.editorText.equals( param.getEditorText() ) ) {
				param.setEditorText( this.editorText );
			}
			if ( !this.constraintText.equals( param.getConstraintText() ) ) {
				param.setConstraintText( this.constraintText );
			}
			if ( !this.minText.equals( param.getMinText() ) ) {
				param.setMinText( this.minText );
			}
			if ( !this.maxText.equals( param.getMaxText() ) ) {
				param.setMaxText( this.maxText );
			}
			if ( !this.formatText.equals( param.getFormatText() ) ) {
				param.setFormatText( this.formatText );
			}
			if ( !this.extraText.equals( param.getExtraText() ) ) {
				param.setExtraText( this.extraText );
			}
		} catch ( NumberFormatException exc2 ) {
		} catch ( Exception exc ) {
		}
	}
}
