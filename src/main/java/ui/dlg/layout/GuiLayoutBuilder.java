package ui.dlg.layout;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import ui.frmwork.GuiBase;
import ui.frmwork.GuiElement;
import ui.frmwork.HCEDGuiCommonParent;
import ui.frmwork.HCEDGuiData;
import ui.frmwork.HCEDGuiGroup;
import ui.frmwork.HCEDGuiPage;
import ui.frmwork.HCEDGuiParam;
import ui.frmwork.HCEDGuiText;
import ui.frmwork.ParamTemplate;
import ui.frmwork.cedcmdi;
import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * Creates the layout components for CEDGui elements.
 * Each created component is stored in a LayoutCell inside a LayoutRow, which is added to a LayoutTab.
 */
public final class GuiLayoutBuilder
{
	private static GuiLayoutBuilder instance = null;
	private static final String WRAP_CONSTRAINT = "wrap";
	private static final String GAP_LEFT_CONSTRAINT = "gapleft 15";
	private static final String EMPTY_CONSTRAINT = "";

	private GuiLayoutBuilder()
	{
	}

	/**
	 * Makes this class a singleton.
	 *
	 * @return The singleton instance.
	 */
	public static GuiLayoutBuilder getInstance()
	{
		// Lazy creation with no synchronization, so only calls from one thread (such as the Swing
		// event thread) are assured a single instance.
		if (instance == null)
			instance = new GuiLayoutBuilder();

		return instance;
	}

	/**
	 * Creates a component to be added into a container, based on the widget type of a CEDGui parameter.
	 *
	 * @param guiElement The template passed to the created component.
	 * @param p The CEDGui parameter wrapped by the created component.
	 * @param widgetType The widget ID specifying the type of component to create.
	 * @return A component embedding a CEDGui parameter, or null if the widget ID was not recognized.
	 */
	protected LayoutParticipant createParamComponent(ParamTemplate guiElement, HCEDGuiParam p, int widgetType)
	{
		// standard input width, taken from a label with a sample text
		int minInputWidth = (int)new HLabel("0OOOOOOOOOOOOOOO", (HResource) null).getPreferredSize().getWidth();

		// Only text fields get the fixed width; the other widget types keep their own preferred
		// size.
		if (widgetType == HCEDGuiParam.TEXT_EDIT_TYPE)
		{
			GuiTextField textInput = new GuiTextField(guiElement, p, (HResource) null);
			// Width comes from the sample label and height from the field itself, so all text
			// inputs line up to one width.
			textInput.setPreferredSize(new Dimension(minInputWidth, (int) textInput.getPreferredSize().getHeight()));
			return textInput;
		}
		else if (widgetType == HCEDGuiParam.COMBO_BOX_TYPE)
		{
			return new ComboBoxParamEditor(guiElement, p, (HResource) null);
		}
		else if (widgetType == HCEDGuiParam.RADIO_GROUP_TYPE)
		{
			return new RadioChoicePanel(guiElement, p);
		}
		else if (widgetType == HCEDGuiParam.CHECK_BOX_TYPE)
		{
			return new CheckBoxParamEditor(guiElement, p, (HResource) null);
		}
		// Unknown widget IDs give null, and addComponent then adds the row with no cell for it.
		return null;
	}

	/**
	 * Creates text components to be added to the container.
	 *
	 * @param guiElement The template passed to the created component.
	 * @param text The Gui element to create a text/hypertext panel around.
	 * @return The GuiLabel or GuiTextPane/html component embedding instance.
	 */
	protected LayoutParticipant createTextComponent(ParamTemplate guiElement, HCEDGuiText text)
	{
		// hypertext gets a text pane, plain text a label
		if (text.isHyperText())
			return new GuiTextPane(guiElement, text, (HResource) null);
		return new GuiLabel(guiElement, text, (HResource) null);
	}

	/**
	 * Creates the component for a Gui element and adds it to the tab as a new row.
	 *
	 * @param tmpl The template passed to the created components.
	 * @param el The element to create a component for.
	 * @param tab The layout tab to add the new row to.
	 * @param disableFlag true if the component spans the whole row.
	 * @param hasTitleBorder true if the component spans the row when there are fewer than two columns.
	 * @param rowEnds Flag specifying if the element is the last row's element.
	 * @param colCounter Counts the number of columns in the current layout tab, for a dialog section.
	 */
	public void addComponent(ParamTemplate tmpl, GuiElement el, LayoutTab tab, boolean disableFlag, boolean hasTitleBorder, boolean rowEnds, int colCounter)
	{
		LayoutParticipant lpNew = null;
		// Every row ends with "wrap"; ",span" is added when the row is disabled, or titled with
		// fewer than two columns.
		String outerConstraints = WRAP_CONSTRAINT;
		if (disableFlag)
			outerConstraints += ",span";
		else if (hasTitleBorder && colCounter < 2)
			outerConstraints += ",span";

		// Differs from the span rule above: a titled row counts as spanning whatever colCounter
		// is.
		boolean spanning = disableFlag || hasTitleBorder;
		LayoutRow currentRow = new LayoutRow(spanning);
		// param component
		if (el instanceof HCEDGuiParam)
		{
			HCEDGuiParam param = (HCEDGuiParam)el;
			int widget = param.getWidget();
			lpNew = createParamComponent(tmpl, param, widget);
		}
		// text component
		else if (el instanceof HCEDGuiText)
		{
			lpNew = createTextComponent(tmpl, (HCEDGuiText)el);
		}
		else if (el instanceof HCEDGuiPage)
		{
			// The element is downcast through its native pointer rather than a Java cast, so the
			// common-parent view is used.
			HCEDGuiCommonParent param = (HCEDGuiCommonParent) cedcmdi.HCEDGuiCommon_downcast(GuiElement.getCPtr(el));
			HCEDBasePanel panel = new HCEDBasePanel(tmpl, param);
			// Unregister the tool tip
			ToolTipManager.sharedInstance().unregisterComponent(panel);

			boolean stretching = hasTitleBorder || disableFlag;
			// Pages use the six-argument cell with fillable true; rowEnds maps to a span of 1,
			// otherwise 0 (no span).
			currentRow.addCell(new LayoutCell(panel, stretching, false, rowEnds ? 1 : 0, 1, true));
		}
		else if (el instanceof HCEDGuiData)
		{
			// data elements get no component
		}
		else if (el instanceof HCEDGuiCommonParent)
		{
			HCEDGuiCommonParent param = (HCEDGuiCommonParent) cedcmdi.HCEDGuiCommon_downcast(GuiElement.getCPtr(el));
			// Groups with no child elements produce no cell, but an empty row is still added to
			// the tab.
			if (param.getGuiElements().size() > 0)
			{
				JPanel panel = null;
				if (el.getElementType() == GuiBase.GUI_CONTROLLED_PANE)
				{
					panel = new LayeredDialogPanel(tmpl, el);
				}
				else
				{
					// The Java instanceof test guards the native downcast; non-group parents leave
					// groupOpt null.
					HCEDGuiGroup groupOpt = (param instanceof HCEDGuiGroup)
						                      ? (HCEDGuiGroup) cedcmdi.HCEDGuiCommonParent_downcast(GuiElement.getCPtr(param))
						                      : null;
					if (groupOpt != null && groupOpt.isCollapsible())
					{
						panel = new CollapsibleParamPanel(tmpl, param, groupOpt.isStartCollapsed());
					}
					else
					{
						panel = new HCEDBasePanel(tmpl, param);
					}
				}
				boolean stretching = hasTitleBorder || disableFlag;
				currentRow.addCell(new LayoutCell(panel, stretching, false, rowEnds ? 1 : 0, 1));
			}
		}
		// Lay the created component out into the current row
		if (lpNew != null)
		{
			// Only param and text components reach here; panel cells were added to the row
			// directly above.
			lpNew.layoutInto(currentRow, disableFlag, hasTitleBorder, rowEnds, EMPTY_CONSTRAINT, outerConstraints, GAP_LEFT_CONSTRAINT);
		}

		// The row is added even when it holds no cell, for example for data elements.
		tab.addRow(currentRow);
	}

}
