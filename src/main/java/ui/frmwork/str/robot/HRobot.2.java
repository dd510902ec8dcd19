package ui.frmwork.str.robot;
import com.jidesoft.swing.CheckBoxList;
import java.awt.Component;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import ui.frmwork.HRobotTest;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.graphical.GraphicalView;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.collection.HCollectionUtils;
import ui.utils.debug.ExceptionListener;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.list.ListUtils2;
import ui.views.BaseView;
import ui.views.DockableViewFrame;
import ui.views.crossprobe.CrossProbe;
import ui.views.crossprobe.MessageTreePanel;
import ui.views.save.TaskBanner;

/**
 * Drives the Swing UI with an AWT Robot. Each select method clears stray dialogs, finds its target
 * by resource key or by name, logs the step and then clicks. A false return means the input was
 * invalid or no matching component was found.
 */
public class HRobot implements Runnable, HRobotTest, HTclEventListener, FrameworkEventListener, ExceptionListener
{
	/**
	 * Every raw mouse event goes through this robot, so it must be set before any mouse method is
	 * called.
	 */
	protected Robot m_awtRobot;
	
	/**
	 * Milliseconds the AWT Robot sleeps after each generated event. resetAutoDelay restores this
	 * value after a caller has changed it.
	 */
	protected static int DEFAULT_AUTO_DELAY = 65;
	
	protected boolean maximizeView(String strName)
	{
		// Clears any stray dialog before the lookup so that it cannot cover the target or take the
		// click.
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		BaseView view = (BaseView)findComponent(BaseView.class, (HResource)null, strName, false);
		if (view == null)
		{
			return false;
		}
		
		HRobotUtils.message("Maximize View InternalFrame (maximizeView): " + strName);
		
		view.getBaseTab().getWorkspace().setViewMaximized(true);

		_updateGui();

		return true;
	}
	
	/**
	 * The view is looked up by parent only. strName appears only in the log text, and only when
	 * parent is null.
	 */
	protected boolean maximizeView(HResource parent, String strName)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		// A null parent here means the search has neither a key nor a name to match on.
		BaseView view = (BaseView)findComponent(BaseView.class, parent, (String)null, false);
		if (view == null)
		{
			return false;
		}
		
		HRobotUtils.message("Maximize View InternalFrame (maximizeView): " + 
				(parent != null ? parent.getEnumName() : strName));
		
		view.getBaseTab().getWorkspace().setViewMaximized(true);

		_updateGui();

		return true;
	}

	protected boolean messagesViewCrossProbe(HResource parent, String strMsg)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree(parent, null);
		if (tree == null)
		{
			return false;
		}
		
		JPanel panel = SwingUtils.getJPanelAncestor(tree);
		// The tree must sit inside a MessageTreePanel, whose host is the target of the
		// cross-probe.
		if (panel == null || (panel instanceof MessageTreePanel) == false)
		{
			HRobotUtils.error("Error encountered: can't find MessagesTreePanel (" + parent.getEnumName() + "). Exiting Robot...", true);
			return false;
		}
		
		HRobotUtils.message("Messages View Cross Probe: " + parent.getEnumName() + ", " + strMsg);
		
		MessageTreePanel mtp = (MessageTreePanel)panel;

		// Waiting for idle both before and after the command lets the UI settle even when the
		// command completes asynchronously.
		_waitForIdle();

		CrossProbe.handleCommandMaybeAsync(mtp.getHost(), strMsg, false, true);

		_waitForIdle();

		return true;
	}
	
	protected boolean messagesViewCrossProbe(String strName, String strMsg)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree((HResource)null, strName);
		if (tree == null)
		{
			return false;
		}
		
		JPanel panel = SwingUtils.getJPanelAncestor(tree);
		if (panel == null || (panel instanceof MessageTreePanel) == false)
		{
			HRobotUtils.error("Error encountered: can't find MessagesTreePanel (" + strName + "). Exiting Robot...", true);
			return false;
		}
		
		HRobotUtils.message("Messages View Cross Probe: " + strName + ", " + strMsg);
		
		MessageTreePanel mtp = (MessageTreePanel)panel;

		_waitForIdle();

		CrossProbe.handleCommandMaybeAsync(mtp.getHost(), strMsg, false, true);

		_waitForIdle();

		return true;
	}
	
	protected boolean minimizeFrame(String strName)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		DockableViewFrame frame = (DockableViewFrame)findComponent(DockableViewFrame.class, (HResource)null, strName, false);
		if (frame == null)
		{
			return false;
		}
		
		HRobotUtils.message("Minimize Frame (minimizeFrame): " + strName);
		
		frame.minimizeFrame(true);
		
		_updateGui();

		return true;
	}
	
	protected boolean minimizeFrame(HResource parent, String strName)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		// As with maximizeView, the frame is found by parent only, and strName is used only for
		// logging.
		DockableViewFrame frame = (DockableViewFrame)findComponent(DockableViewFrame.class, parent, (String)null, false);
		if (frame == null)
		{
			return false;
		}
		
		HRobotUtils.message("Minimize Frame (minimizeFrame): " + 
				(parent != null ? parent.getEnumName() : strName));
		
		frame.minimizeFrame(true);
		
		_updateGui();

		return true;
	}
	
	/**
	 * Modifier keys are pressed before the click and released afterwards. bLeftClick is passed on
	 * only for a single click; popup and double clicks ignore it.
	 */
	protected void mouseClick(boolean bShiftKey, boolean bCtrlKey, boolean bAltKey, boolean bPopupClick,
				   			  boolean bDoubleClick, boolean bLeftClick)
	{
		if (bShiftKey)
		{
			typeShiftKey(true);
		}
		if (bCtrlKey)
		{
			typeControlKey(true);
		}
		if (bAltKey)
		{
			typeAltKey(true);
		}
		if (bPopupClick)
		{
			// Closes any open popup and waits up to 1000 ms so that the right click opens a fresh
			// menu.
			hideVisiblePopupMenu();
			
			_updateGui();
			_waitForIdle(1000);
			
			rightMouseClick();
			
			_waitForIdle();
		}
		else
		{
			if (bDoubleClick)
			{
				// Refreshing before and after the double click lets the UI settle between the two
				// steps.
				_updateGui();
				doubleClick();
				_waitForIdle(1000)
				;
				_updateGui();
			}
			else
			{
				leftMouseClick(bLeftClick);
			}
		}
		
		if (bShiftKey)
		{
			typeShiftKey(false);
		}
		if (bCtrlKey)
		{
			typeControlKey(false);
		}
		if (bAltKey)
		{
			typeAltKey(false);
		}
		
		_waitForIdle();
	}
	
	protected void mouseMove(int x, int y)
	{
		m_awtRobot.mouseMove(x, y);
	}
	
	protected void mouseMoveAndClick(int x, int y)
	{
		mouseMove(x, y);

		// BUTTON1_MASK is the left button. Press and release follow each other with no wait in
		// between.
		mousePress(InputEvent.BUTTON1_MASK);
		mouseRelease(InputEvent.BUTTON1_MASK);
	}
	
	/**
	 * A null inputType falls back to a plain left click. The modifier cases press the key and
	 * return without clicking, and nothing here releases the key.
	 */
	protected void mouseMoveAndClick(int x, int y, RobotInputType inputType)
	{
		if (inputType == null)
		{
			mouseMoveAndClick(x, y);
			return;
		}
		
		mouseMove(x, y);

		switch(inputType)
		{
			case SHIFT_KEY:
				typeShiftKey(true);
				break;
			case ALT_KEY:
				typeAltKey(true);
				break;
			case CTRL_KEY: 
				typeControlKey(true);
				break;
			case DOUBLE_CLICK:
				doubleClick();
				break;
			case POPUP_TRIGGER_CLICK:
				rightMouseClick();
				break;
			default:
				break;
		}
	}
	
	protected void mousePress(int buttonMask)
	{
		m_awtRobot.mousePress(buttonMask);
	}
	
	protected void mouseRelease(int buttonMask)
	{
		m_awtRobot.mouseRelease(buttonMask);
	}
	
	protected void mouseWheel(int wheelAmt)
	{
		m_awtRobot.mouseWheel(wheelAmt);
	}
	
	protected void out(String strMsg)
	{
		HSystem.out(strMsg);
	}
	
	protected void resetAutoDelay()
	{
		m_awtRobot.setAutoDelay(DEFAULT_AUTO_DELAY);
	}
	
	protected void runCommand(String strCmd)
	{
		_runCommand(strCmd);
	}
	
	protected boolean selectButton(HResource parent, String strName)
	{
		return selectButton(parent, strName, false);
	}
	
	protected boolean selectButton(HResource parent, String strName, boolean bInstSearchAll)
	{
		if (validateResourceName(parent, strName) == false)
		{
			return false;
		}
		
		// Part chooser keys skip the button search and select a tab by its title and index.
		// strName is not used for them, but validateResourceName still runs first.
		if (parent == PAResourceKey2.PartChooser_PARTS)
		{
			return selectTab((HResource)null, (HResource)null, "Parts", 0);
		}
		if (parent == PAResourceKey2.PartChooser_BOARDS)
		{
			return selectTab((HResource)null, (HResource)null, "Boards", 1);
		}
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		// Passing bInstSearchAll as true skips the synthetic selection, so the search always goes
		// to a real button.
		if (bInstSearchAll == false && ResourceSubstitutor.performSyntheticaSelection(this, resSubstitute, strSubstituteName, null) == true)
		{
			return true;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		return (button != null ? selectButton2(button, resSubstitute, strSubstituteName) : false);
	}
	
	protected boolean selectMoreButton(String strParent, String strTooltiptext)
	{
		// the button is found by its tooltip text
		if (Strings.isValid(strTooltiptext) == false)
		{
			return false;
		}
		
		ResourceButton3 moreButton = null;

		// Buttons in all windows are matched on the tooltip text first, and the first match wins.
		ArrayList arl = ComponentFinder.collectButtonsByTextInWindows(strTooltiptext, true, new ArrayList());
		if (arl.isEmpty())
		{
			// fall back to scanning the active dialog
			ArrayList<Component> result = (ArrayList<Component>)ComponentFinder.listInstances(ComponentFinder.findActiveDialog(null), ResourceButton3.class);
			// Fallback search in the active dialog only. If several buttons share the tooltip, the
			// last one found is kept.
			for (Component cp : result)
			{
				if (cp instanceof ResourceButton3 == false)
				{
					continue;
				}
				
				ResourceButton3 rb3 = (ResourceButton3)cp;
				String strTip = rb3.getToolTipText();

				if (strTooltiptext.equals(strTip) == true)
				{
					moreButton = rb3;
				}
			}
		}
		else
		{
			moreButton = (ResourceButton3)arl.get(0);
		}
		
		if (moreButton != null)
		{
			clickComponentCenter(moreButton);
		}
		
		// Returns true whenever the tooltip text is valid, whether or not a button was clicked.
		return true;
	}
	
	protected boolean selectButton(String strDialogTitleResKey, String strName)
	{
		if (Strings.isValid(strName) == false)
		{
			return false;
		}
		
		String strSubstituteDialog = ResourceSubstitutor.substituteText(this, null, strDialogTitleResKey);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, null, strName);

		if (ResourceSubstitutor.performSyntheticaSelection(this, null, strSubstituteName, null) == true)
		{
			return true;
		}
		
		// In this mode the dialog title matters only when it is "TaskBanner". Every other case
		// falls through to a plain search by name at 429.
		if (HRobotUtils.isWallE())
		{
			if (strSubstituteDialog.equals("TaskBanner"))
			{
				// only a button inside the task banner counts
				ArrayList arl = new ArrayList();
				ArrayList<AbstractButton> result = ComponentFinder.collectButtonsByTextInWindows(strSubstituteName, true, arl);
				// Only a button with a TaskBanner ancestor counts. If none of the matches is
				// inside a banner, the name search at 429 takes over.
				for (AbstractButton button : result)
				{
					TaskBanner taskBanner = (TaskBanner)ComponentFinder.findAncestorOfClass((Component)button, TaskBanner.class);
					if (taskBanner != null)
					{
						return (button != null ? selectButton2(button, null, strSubstituteName) : false);
					}
				}
			}
			
			
			return selectButton((HResource)null, strSubstituteName);
		}
		
		// Outside that mode, a button matching the dialog text is selected instead of strName. The
		// third argument is true only when the substituted name is not valid.
		if (Strings.isValid(strSubstituteDialog))
		{
			if (_getAbstractButton(null, strSubstituteDialog, (Strings.isValid(strSubstituteName) == false), false, true) != null)
			{
				return selectButton((HResource)null, strSubstituteDialog);
			}
		}
	
		return selectButton((HResource)null, strSubstituteName);
	}
	
	protected boolean selectCancelButton()
	{
		return dismissCancelDialogs(true);
	}
	
	protected boolean selectCheckBox(HResource parent, String strName)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		// The box is first selected through selectButton and then clicked at its centre.
		if (selectButton(resSubstitute, strSubstituteName) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		clickComponentCenter(button);
		
		return true;
	}
	
	protected boolean selectCheckBox(HResource parent, String strName, boolean bCheck)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		if (selectButton(resSubstitute, strSubstituteName) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		// Clicks only when the current state differs from bCheck, so calling this again with the
		// same value leaves the box as it is. The state is read after selectButton at 480 has
		// already run.
		if (bCheck && button.isSelected() == false)
		{
			clickComponentCenter(button);
		}
		else if (bCheck == false && button.isSelected() == true)
		{
			clickComponentCenter(button);
		}
		
		return true;
	}
	
	/**
	 * strDialog and strHeader are not used. The button is found by its substituted name alone, and
	 * the synthetic path is skipped at 512.
	 */
	protected boolean selectCheckBox(String strDialog, String strHeader, String strName, boolean bCheck)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, null);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		if (selectButton(resSubstitute, strSubstituteName, true) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		if (bCheck && button.isSelected() == false)
		{
			clickComponentCenter(button);
		}
		else if (bCheck == false && button.isSelected() == true)
		{
			clickComponentCenter(button);
		}
		
		return true;
	}
	
	protected boolean selectCheckBox(HResource parent, String strName, boolean bCheck, boolean bUncheck)
	{
		dismissUnexpectedOptionPane();
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, strName);
		
		if (selectButton(resSubstitute, strSubstituteName) == false)
		{
			return false;
		}
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, true, false);
		if (button == null)
		{
			return false;
		}
		
		isSameAsLastComponent(button);
		
		// If neither flag is set, nothing is clicked. If both are set on an unchecked box, the
		// first click checks it and the second unchecks it again.
		if (bCheck || bUncheck)
		{
			if (bCheck && button.isSelected() == false)
			{
				clickComponentCenter(button);
			}
			
			if (bUncheck && button.isSelected() == true)
			{
				clickComponentCenter(button);
			}
		}
		
		return true;
	}
	
	protected boolean selectCheckBoxList(HResource parent, String strName, int index)
	{
		return selectCheckBoxList(parent, strName, index, false, false, false, false, false);
	}

	protected boolean selectCheckBoxList(HResource parent, String strValue, int index,
										 boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
							   			 boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		CheckBoxList checkboxList = (CheckBoxList)findComponent(CheckBoxList.class, parent, (String)null, true);
		if (checkboxList == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select CheckBoxList (selectCheckBoxList): " + 
				(parent != null ? parent.getEnumName() : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		selectCheckBoxListItem(checkboxList, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}
	
	protected boolean selectCheckBoxTree(HResource parent, String strValue, int index, 
	   								boolean bEnsurePathDisplayed, boolean bRpc, TriState state)
	{
		return selectCheckBoxTree(parent, strValue, index, bEnsurePathDisplayed, bRpc, state, 
				 				  false, false, false, false, false);
	}
	
	protected boolean selectCheckBoxTree(HResource parent, String strValue, int index, 
	   								boolean bEnsurePathDisplayed, boolean bRpc, TriState state,
	   								boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
	   								boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree(parent, (String)null);
		if (tree == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select CheckBoxTree (selectCheckBoxTree): " + 
				(parent != null ? parent.getEnumName() : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		selectTreePath(tree, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick, false, bRpc);
		
		return true;
	}
	
	protected boolean selectCheckBoxTree(String strName, String strValue, int index, 
																boolean bEnsurePathDisplayed, boolean bRpc, TriState state)
	{
		return selectCheckBoxTree(strName, strValue, index, bEnsurePathDisplayed, bRpc, state, 
								  false, false, false, false, false);
	}
	
	protected boolean selectCheckBoxTree(String strName, String strValue, int index, 
	   								boolean bEnsurePathDisplayed, boolean bRpc, TriState state,
	   								boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
	   								boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JTree tree = _getTree((HResource)null, strName);
		if (tree == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select CheckBoxTree (selectCheckBoxTree): " + 
				strName + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		selectTreePath(tree, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick, false, bRpc);
		
		return true;
	}

	protected boolean selectCodeEditor(HResource parent, int lineNum, int offset)
	{
		return _selectCodeEditor(parent, (String)null, lineNum, offset, false,false,false,false,false);
	}
	
	protected boolean selectCodeEditor(HResource parent, int lineNum, int offset, 
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		return _selectCodeEditor(parent, (String)null, lineNum, offset, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
	}

	protected boolean selectCodeEditor(String strName, int lineNum, int offset)
	{
		return _selectCodeEditor((HResource)null, strName, lineNum, offset, false,false,false,false,false);
	}
	
	protected boolean selectCodeEditor(String strName, int lineNum, int offset, 
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		return _selectCodeEditor((HResource)null, strName, lineNum, offset, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
	}
	
	protected boolean selectComboBox(HResource parent, String strValue, int index)
	{
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteValue = ResourceSubstitutor.substituteText(this, resSubstitute, strValue);
		
		// The synthetic selection is tried before any dialog is dismissed. If it succeeds, no
		// dialog is touched.
		if (ResourceSubstitutor.performSyntheticaSelection(this, resSubstitute, strSubstituteValue, null) == true)
		{
			return true;
		}
		
		// The third flag is false here, unlike the other dismiss calls. The name-based variant at
		// 708 clears the fifth flag instead.
		dismissUnexpectedDialogs(true, true, false, true, true);
		
		JComboBox combo = (JComboBox)findComponent(JComboBox.class, resSubstitute, (String)null, true);
		if (combo == null)
		{
			return false;
		}

		HRobotUtils.message("Select ComboBox: " + 
				(resSubstitute != null ? resSubstitute.getEnumName() : "") + " " +
				strSubstituteValue);

		// Unlike the list and tree methods, this returns the result of selecting the item, not
		// just whether the combo box was found.
		return selectComboBoxItem(combo, strSubstituteValue, index);
	}
	
	protected boolean selectComboBox(String strName, String strValue, int index)
	{
		dismissUnexpectedDialogs(true, true, true, true, false);
		
		JComboBox combo = (JComboBox)findComponent(JComboBox.class, (HResource)null, strName, true);
		if (combo == null)
		{
			return false;
		}
		
		return selectComboBoxItem(combo, strValue, index);
	}

	protected boolean selectGraphicalView(String strLabel, int x, int y)
	{
		return selectGraphicalView(strLabel, x, y, false, false, false, false, false);
	}
	
	protected boolean selectGraphicalView(String strLabel, int x, int y,
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		GraphicalView gView = (GraphicalView)findComponent(GraphicalView.class, (HResource)null, strLabel, true);
		if (gView == null)
		{
			return false;
		}

		HRobotUtils.message("Select GraphicalView (selectGraphicalView): " + strLabel + x + ", " + y);

		clickGraphicalView(gView, x, y, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}

	protected boolean selectGraphicalView(HResource parent, int x, int y)
	{
		return selectGraphicalView(parent, x, y, false, false, false, false, false);
	}
	
	protected boolean selectGraphicalView(HResource parent, int x, int y,
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		GraphicalView gView = (GraphicalView)findComponent(GraphicalView.class, parent, (String)null, true);
		if (gView == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select GraphicalView (selectGraphicalView): " + 
				(parent != null ? parent.getEnumName() : "") + " " + x + ", " + y);

		clickGraphicalView(gView, x, y, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}
	
	/**
	 * strDialog is not used, and the label is found by its heading alone.
	 */
	protected boolean selectLabel(String strDialog, String strHeading)
	{
		return selectLabel((HResource)null, strHeading, false, false, false, false, false);
	}
	
	protected boolean selectLabel(HResource parent, String strHeading)
	{
		return selectLabel(parent, strHeading, false, false, false, false, false);
	}
	
	protected boolean selectLabel(HResource parent, String strHeading,
			boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			boolean bDoubleClick)
	{
		if (validateResourceName(parent, strHeading) == false)
		{
			return false;
		}
		
		JLabel label = (JLabel)findComponent(JLabel.class, parent, strHeading, true);
		if (label == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select Label (selectLabel): " + 
				(parent != null ? parent.getEnumName() : strHeading) + " (" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");
		
		clickCenterWithModifiers(label, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}
	
	protected boolean selectList(HResource parent, String strValue, int index)
	{
		return selectList(parent, strValue, index, false, false, false, false, false);
	}

	protected boolean selectList(HResource parent, String strValue, int index,
			   boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
			   boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		JList list = (JList)findComponent(JList.class, parent, (String)null, true);
		if (list == null)
		{
			return false;
		}
		
		HRobotUtils.message("Select List (selectList): " +
				(parent != null ? parent.getEnumName() : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");

		// Returns true once the list has been found, whatever selectListItem does.
		selectListItem(list, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}

	protected boolean selectList(String strName, String strValue, int index)
	{
		return selectList(strName, strValue, index, false, false, false, false, false);
	}

	protected boolean selectList(String strName, String strValue, int index,
								 boolean bShiftKey, boolean bAltKey, boolean bCtrlKey, boolean bLeftClick,
								 boolean bDoubleClick)
	{
		dismissUnexpectedDialogs(true, true, true, true, true);
		
		ArrayList arl = new ArrayList();
		
		JList list = (JList)findComponent(JList.class, (HResource)null, strName, true, arl);
		if (list == null)
		{
			return false;
		}
		else
		{
			// several lists match: take the one holding the value at the given index
			if (arl.size() > 1)
			{
				// Used only when several lists match the name. The first list that holds strValue
				// at exactly this index wins. If none does, the list that findComponent returned
				// is kept.
				for (Object obj : arl)
				{
					if (obj instanceof JList && ListUtils2.indexOfValue((JList)obj, strValue) == index)
					{
						list = (JList)obj;
						break;
					}
				}
			}
		}
		
		HRobotUtils.message("Select List (selectList): " + 
				(Strings.isValid(strName) ? strName : "") + " " + strValue + " " + "(" + 
				bShiftKey + ", " + bAltKey + ", " + bCtrlKey + ", " + bLeftClick + ", " + bDoubleClick + ")");

		selectListItem(list, strValue, index, bShiftKey, bAltKey, bCtrlKey, bLeftClick, bDoubleClick);
		
		return true;
	}

	protected boolean selectMenu(String strName)
	{
		return selectMenu((HResource)null, strName);
	}
	
	protected boolean selectMenu(HResource menuResKey, String menuLabel)
	{
		// Prompts are cleared and the UI is settled before the menu label is validated and
		// searched.
		dismissUnexpectedOptionPane();
		dismissCmdMsgDialog();
		dismissDontShowDialog();

		_waitForIdle();

		if (validateResourceName(menuResKey, menuLabel) == false)
		{
			return false;
		}
		
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, menuResKey);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, resSubstitute, menuLabel);
		
		AbstractButton button = _getAbstractButton(resSubstitute, strSubstituteName, true, false, false);
		if (button == null)
		{
			return false;
		}
		
		// This click opens the menu. The check after the next wait clicks once more if no menu is
		// showing, and returns true either way.
		selectButton2(button, resSubstitute, strSubstituteName);
		
		_waitForIdle();
		
		//
		// If no menu is showing after the click, click once more
		// and treat this as a success.
		//
		if(ComponentFinder.findShowingMenu(true) == null)
		{
			selectButton2(button, resSubstitute, strSubstituteName);
			_waitForIdle();
		}
		
		return true;
	}
	
	protected boolean selectMenu(String strOption, String strName)
	{
		dismissUnexpectedOptionPane();
		dismissCmdMsgDialog();
		dismissDontShowDialog();

		_waitForIdle();

		if (Strings.isValid(strName) == false)
		{
			return false;
		}
		
		String strSubstituteOption = ResourceSubstitutor.substituteText(this, null, strOption);
		String strSubstituteName = ResourceSubstitutor.substituteText(this, null, strName);
		
		// strName must resolve to a button even when the option is the one that ends up selected.
		if (_getAbstractButton(null, strSubstituteName, true, false, false) == null)
		{
			return false;
		}
		
		if (Strings.isValid(strSubstituteOption))
		{
			// A button matching the option takes precedence over strName.
			if (_getAbstractButton(null, strSubstituteOption, (Strings.isValid(strSubstituteName) == false), false, true) != null)
			{
				return selectMenu((HResource)null, strSubstituteOption);
			}
		}
		
		return selectMenu((HResource)null, strSubstituteName);
	}
	
	protected boolean selectMenuItem(String strValue)
	{
		return selectMenuItem((HResource)null, strValue);
	}
	
	protected boolean selectMenuItem(HResource parent, String strValue)
	{
		HResource resSubstitute = ResourceSubstitutor.substituteResource(this, parent);
		String strSubstituteValue = ResourceSubstitutor.substituteText(this, resSubstitute, strValue);
		
		List lsResources = ResourceSubstitutor.substituteList(this, resSubstitute);
		
		if (ResourceSubstitutor.performSyntheticaSelection(this, resSubstitute, strSubstituteValue, null) == true)
		{
			return true;
		}
		
		// revamp menus: open each parent menu in turn while it is showing
		if (HSystem.showRevampMenu() && HCollectionUtils.isValid(lsResources))
		{
			// Opens each parent menu in the substituted chain, stopping before the last entry,
			// which selectButton picks at 983. For a chain of three entries only entries 0 and 1
			// are opened. The loop stops at the first one whose menu is not showing.
			for (int i=0; i<lsResources.size()-1; i++)
			{
				HResource nextResource = (HResource)lsResources.get(i);
				if (isMenuShowing(nextResource, null) == false)
				{
					break;
				}
				
				selectMenu(nextResource, null);
			}
		}
		
		dismissUnexpectedOptionPane();
		
		_waitForIdle();
		
		// The final item goes through selectButton, which substitutes again and may take the
		// synthetic path. The waits on both sides let the menu close before the next step.
		boolean bRet = selectButton(resSubstitute, strSubstituteValue);
		_waitForIdle();
		
		return bRet;
	}
	
	protected boolean selectOKButton()
	{
		return dismissOkDialogs(true);
	}

	/**
	 * strDialog and strHeader are not used.
	 */
	protected boolean selectRadioButton(String strDialog, String strHeader, String strName)
	{
		// No window needed, search on each button
		return selectButton((HResource)null, strName);
	}
	
	protected boolean selectRadioButton(HResource parent, String strName)
	{
		dismissUnexpectedOptionPane();
		dismissCmdMsgDialog();
		
		// Clears option panes and command message dialogs first, then behaves like selectButton.
		return selectButton(parent, strName);
	}
	
	protected boolean selectSVGCanvas(HResource parent, String strLabel)
	{
		return selectSVGCanvas(parent, strLabel, false, false, false, false, false);
	}

}
