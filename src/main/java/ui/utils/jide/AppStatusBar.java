/*
 * Builds a JIDE status bar from left to right: an optional caller container, a main status text
 * that takes the leftover width, six hidden info slots, a progress item, editor caret and
 * overwrite items, user-time and file-type labels, a memory item and a resize grip. Callers turn
 * the editor items on with showEditorInfo and off with resetEditorInfo, and fill the info slots by
 * index. A transient message sets messageShowing, which StatusTextItem reads so that empty text
 * cannot wipe the message. The same text is passed to messageListener, so clearTransientStatus
 * later blanks the label only if that text is still shown.
 */
package ui.utils.jide;

import com.jidesoft.editor.status.CaretModelPositionStatusBarItem;
import com.jidesoft.editor.status.CaretOverwriteStatusBarItem;
import com.jidesoft.status.LabelStatusBarItem;
import com.jidesoft.status.MemoryStatusBarItem;
import com.jidesoft.status.ProgressStatusBarItem;
import com.jidesoft.status.ResizeStatusBarItem;
import com.jidesoft.status.StatusBar;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.SVGUtils;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.views.editor.CodeEditor2;

public class AppStatusBar extends StatusBar
{
	protected LabelStatusBarItem statusLabel;
	protected LabelStatusBarItem modeLabel;
	protected CaretModelPositionStatusBarItem caretPositionItem;
	protected CaretOverwriteStatusBarItem overwriteItem;
	protected LabelStatusBarItem fileTypeItem;
	protected LabelStatusBarItem userTimeItem;
	
	
	protected boolean messageShowing = false; // When true, the status label ignores empty text.
	/**
	 * Field initializers run before the constructor body, so both listeners already exist when
	 * initComponents builds the items.
	 */
	protected CaretStatusListener caretListener = new CaretStatusListener(this);
	protected MessageStatusListener messageListener = new MessageStatusListener(this);
	protected MemoryStatusBarItem memoryItem;
	protected boolean developerMode = false;
	private ProgressStatusBarItem progressItem;
	
	
	/**
	 * Holds the six LabelStatusBarItem slots made in initComponents; setInfoLabel reaches them by
	 * index 0 to 5.
	 */
	protected ArrayList infoLabels = new ArrayList();
	
	
	protected ResizeStatusBarItem resizeItem;
	
	
	public AppStatusBar()
	{
		super();
		initComponents(null, null);
	}
	
	
	public AppStatusBar(Container container, String align)
	{
		super();
		initComponents(container, align);
	}
	
	
	/**
	 * The steps run in order: the caller's container goes first, and the status label's "vary"
	 * constraint lets it take the spare width while every other item is "flexible".
	 * resetEditorInfo and setProductText run last because they use items created above.
	 */
	private void initComponents(Container container, String align)
	{
		if(container != null)
		{
			add(container, align);
		}
		
		statusLabel = new StatusTextItem(this, "Status");
		add(statusLabel, "vary");
		statusLabel.setDropTarget(null);
		
		for(int i = 0; i < 6; ++i)
		{
			LabelStatusBarItem item = new LabelStatusBarItem("InfoLabel");
			item.setPreferredWidth(100);
			item.setAlignment(SwingConstants.CENTER);
			item.setVisible(false);
			add(item, "flexible");
			infoLabels.add(item);
		}

		progressItem = new ProgressStatusBarItem();


        // The cancel button's parent panel is cast to JPanel so it can get a scaled 6-pixel right
        // gap.
        JPanel panel = (JPanel)progressItem.getCancelButton().getParent();

        AbstractButton button = progressItem.getCancelButton();
        button.setName("HStatusBar_ProgressStatusItem_" + button.getText());
        button.addActionListener(new CancelButtonListener(this, button));

        panel.setBorder(new ScaledEmptyBorder(0,0,0,6));
        add(progressItem, "flexible");
        progressItem.setVisible(false);

        caretPositionItem = new CaretLineColumnItem(this, "CARET_POSITION");
		add(caretPositionItem, "flexible");
		caretPositionItem.setVisible(false);
		
		overwriteItem = new ReadOnlyOverwriteItem(this, "OVERRIDE_INSERT");
		add(overwriteItem, "flexible");
		overwriteItem.setVisible(false);

		userTimeItem = new LabelStatusBarItem("UserLabelStatusTime");
		add(userTimeItem, "flexible");
		userTimeItem.setVisible(false);

		fileTypeItem = new LabelStatusBarItem("FileType");
		add(fileTypeItem, "flexible");
		fileTypeItem.setVisible(false);
		
		modeLabel = new LabelStatusBarItem(HSystem.getEnvUtils().getProductName() + " Mode");
		
		memoryItem = new MemoryStatusItem(this);
		// The garbage-collect icon is scaled and tinted white before it is set back on the memory
		// item.
		Image gcImage = HIcon.scale(memoryItem.getGcIcon()).getImage();
		memoryItem.setGcIcon(new ImageIcon(SVGUtils.tintImage(gcImage, Color.WHITE)));
		
		// The memory item is visible only in GUI developer mode; otherwise developerMode stays
		// false.
		if(HSystem.isGuiDeveloperMode())
		{
			developerMode = true;
		}
		memoryItem.setVisible(developerMode);
		
		add(memoryItem, "flexible");
		
		statusLabel.addKeyListener(new DebugToggleKeyAdapter(this));
		
		resizeItem = new ResizeStatusBarItem();
		add(resizeItem, "flexible");
		resizeItem.addMouseListener(new DoubleClickToggleAdapter(this));

		resetEditorInfo();
		setProductText("");
	}
	
	/**
	 * Does nothing when the editor opts out of status bar info; the editor must be non-null. It
	 * binds the caret and overwrite items to the editor and shows its file type name.
	 * updateInfoLabels(false) hides every info slot and clears the text of any slot that was
	 * visible. The bar is then laid out again.
	 */
	public void showEditorInfo(CodeEditor2 editor)
	{
		if(!editor.isShowStatusBarInfo())
		{
			return;
		}
		
		caretPositionItem.setVisible(true);
		caretPositionItem.setCodeEditor(editor);
		overwriteItem.setVisible(true);
		overwriteItem.setCodeEditor(editor);
		fileTypeItem.setVisible(true);
		fileTypeItem.setText(editor.getFileTypeName());
		updateInfoLabels(false);

		invalidate();
		doLayout();
	}
	
	/**
	 * Unbinds the caret and overwrite items by passing null, then hides them with the user-time
	 * and file-type items and every info slot.
	 */
	public void resetEditorInfo()
	{
		caretPositionItem.setVisible(false);
		caretPositionItem.setCodeEditor(null);
		overwriteItem.setVisible(false);
		overwriteItem.setCodeEditor(null);
		userTimeItem.setVisible(false);
		fileTypeItem.setVisible(false);
		updateInfoLabels(false);

		invalidate();
		doLayout();
	}
	
	/**
	 * Returns early when the label already holds the same valid text; text must be non-null
	 * because text.equals is called on it. The resize grip is hidden only for one fixed mode
	 * string. When the text is not valid, the label is hidden but keeps its old text.
	 */
	public void setProductText(String text)
	{
		String oldText = modeLabel.getText();
		if(Strings.isValid(oldText) && oldText.equals(text))
		{
			return;
		}
		
		resizeItem.setVisible(!text.equals("MIG I/O Pin Planning Flow"));
		modeLabel.setVisible(Strings.isValid(text));
		
		if(Strings.isValid(text))
		{
			modeLabel.setText(text);
		}

		invalidate();
		doLayout();
	}
	
	/**
	 * An index out of range is ignored. Valid text shows a hidden slot, or repaints a slot that is
	 * already visible. Other text hides the slot and leaves its stored text unchanged.
	 */
	public void setInfoLabel(int index, String text)
	{
		if(index < 0 || index >= infoLabels.size())
		{
			return;
		}
		if(Strings.isValid(text))
		{
			LabelStatusBarItem item = (LabelStatusBarItem)infoLabels.get(index);
			item.setText(text);
			if(!item.isVisible())
			{
				item.setVisible(true);
			}
			else
			{
				item.repaint();
			}
		}
		else
		{
			((LabelStatusBarItem)infoLabels.get(index)).setVisible(false);
		}
	}
	
	/**
	 * A label's visibility changes only when it differs from the target, and text is cleared only
	 * when a visible label is hidden. Example: a visible label holding "X" with showVisible false
	 * is hidden and set to null, while a hidden label holding "X" keeps its text.
	 */
	public void updateInfoLabels(boolean showVisible)
	{
		for(Object o : infoLabels)
		{
			LabelStatusBarItem item = (LabelStatusBarItem)o;
			boolean visible = showVisible && Strings.isValid(item.getText());
			
			if(item.isVisible() != visible)
			{
				item.setVisible(visible);
				
				if(!visible)
				{
					item.setText(null);
				}
			}
		}
	}
	
	/**
	 * HTML is turned into plain text first. setText goes through StatusTextItem, so while a
	 * transient message is showing, an empty or invalid message is dropped.
	 */
	public void displayStatus(String message, boolean html)
	{
		if(html)
		{
			message = HTMLUtils.htmlToPlainText(message);
		}
		
		statusLabel.setText(message);
		statusLabel.repaint();
	}
	
	/**
	 * While a transient message is showing, this empty text is ignored.
	 */
	public void clearStatus()
	{
		displayStatus("", false);
	}
	
	public String getStatus()
	{
		return statusLabel.getText();
	}
	
	public void displayTransientStatus(String message, boolean html)
	{
		showTransientStatus(message, html);
	}
	
	public LabelStatusBarItem getUserTimeItem()
	{
		return userTimeItem;
	}
	
	public ProgressStatusBarItem getProgressItem()
	{
		return progressItem;
	}
	
	/**
	 * The progress bar gets a minimum width of 175, and the label is fixed at 225 wide; both use
	 * the bar's preferred height.
	 */
	public void showProgress()
	{
		progressItem.setVisible(true);
		JProgressBar bar = progressItem.getProgressBar();

		Dimension entryBarMinimum = bar.getPreferredSize();
		bar.setMinimumSize(new Dimension(175, entryBarMinimum.height));

		JLabel progressLabel = progressItem.getProgressLabel();
		Dimension entryLabelMinimum = new Dimension(225, entryBarMinimum.height);
		progressLabel.setPreferredSize(entryLabelMinimum);
		progressLabel.setMaximumSize(entryLabelMinimum);
		progressLabel.setMinimumSize(entryLabelMinimum);

		progressItem.showProgress();
	}
	
	public void hideProgress()
	{
		progressItem.setVisible(false);
	}
	
	/**
	 * The flag is set before displayStatus, and the same text is handed to the listener so
	 * clearTransientStatus can compare against it.
	 */
	private void showTransientStatus(String str, boolean html)
	{
		messageShowing = true;
		displayStatus(str, html);
		messageListener.setValueAndRestart(str);
	}
	
	/**
	 * Always clears the flag, but blanks the label (with a single space) only if it still shows
	 * str. Example: the transient text "Saved" followed by displayStatus("Building"), then
	 * clearTransientStatus("Saved"), leaves "Building" in place.
	 */
	final void clearTransientStatus(final String str)
	{
		messageShowing = false;
		
		if(str != null && str.equals(statusLabel != null ? statusLabel.getText() : null))
		{
			displayStatus(" ", false);
		}
	}
	
	/**
	 * Both values are formatted with exactly two fraction digits in the default locale, for
	 * example x=3.14159 and y=2 give "X:3.14 Y:2.00".
	 */
	public void displayCoords(double x, double y)
	{
		DecimalFormat f = new DecimalFormat();
		f.setMinimumFractionDigits(2);
		f.setMaximumFractionDigits(2);
		f.format(x);
		
		displayStatus("X:" + f.format(x) + " Y:" + f.format(y), false);
		
	}
}
