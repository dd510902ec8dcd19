package ui.views.target.specifier;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.event.DocumentListener;

import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelector;
import ui.resource.PaResourceKeysTtoZ;
import ui.views.ViewContext2;

/**
 * "To" specifier for a single end point, with no list buttons.
 */
public class ToTargetSpecifier extends TargetSpecifier
{
	/**
	 * A panel for an end point
	 * @param context The context
     * @param reduceMode The reduce mode flag
	 * @param parent The parent form
     * @param docListener The document listener to add to list of fields
     * @param itemListener The item listener to add to list of combo boxes
	 */
	public ToTargetSpecifier(ViewContext2 context, boolean reduceMode,  Component parent,
    DocumentListener docListener, ItemListener itemListener)
    {
		super(context, reduceMode, parent, docListener, itemListener);

        label.setText("To: ", PaResourceKeysTtoZ.ToTargetSpecifierPanel_TO);
        label.setDisplayedMnemonic('T');
	}
	
	/**
     * Creates a new dialog for setting an end point
     * @param context The context
     * @param reduceMode The reduce mode flag
     * @param parent The parent form
     * @return The object selector
	 */
	@Override
	protected ObjectSelector createTargetPanel(ViewContext2 context, boolean reduceMode, Component parent)
	{
		// allow these types
		ArrayList<ObjectType> allowedType = new ArrayList<ObjectType>(4);
		allowedType.add(ObjectType.TIMING_CELL);
		allowedType.add(ObjectType.CLOCK);
		allowedType.add(ObjectType.INSTANCE_PIN);
		allowedType.add(ObjectType.PORT);
		
		// Index 2 is INSTANCE_PIN, matching the start-point default.
		ObjectType defaultType = allowedType.get(2);
		boolean isTableReduceMode = false;
		String dialogTitle = "Specify End Points";
		String instructions = "Specify a list of path endpoints or clocks";
		// tipPrefix is unlike the From and Through specifiers: it is never written to
		// HResourceUtils.ms_tipUseCaption, so the value a previous specifier left there stays in
		// effect.
		String tipPrefix = "Specify end points";

		PaResourceKeysTtoZ tooltipCaptionKey = PaResourceKeysTtoZ.ToTargetSpecifierPanel_SPECIFY_LIST_OF_PATH_ENDPOINTS;
		PaResourceKeysTtoZ titleKey = PaResourceKeysTtoZ.ToTargetSpecifierPanel_SPECIFY_END_POINTS;

		ObjectSelector objectSelector = new ObjectSelector(context, allowedType, defaultType, isTableReduceMode, dialogTitle, parent, titleKey, instructions, tooltipCaptionKey, true);
		return objectSelector;
	}
}
