/*
 * Editor kinds a field can declare; ParamField builds editors only for COMBO, TEXT and CHECK.
 */
package ui.data.coregen.psconfig;

public enum FieldType {
	COMBO,
	TEXT,
	CHECK,
	RADIO,
	SPIN,
	NONE
};
