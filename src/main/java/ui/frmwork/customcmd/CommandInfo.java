/*
 * Presents an editable custom command, kept in a CommandItem, through the framework's Command
 * interface in the TOOLS action set. The constructor starts from the copy() of a command that
 * CustomCommandsMgr already lists under the key, or from a new item, and numbers it one past the
 * manager's current items. Several properties are stored in CommandItem fields with other names:
 * the Tcl file path in the small icon path, the help link in the shortcut keys, enabled in visible
 * and run-proc in enabled. Icons come from the icon file path, scaled to 16 by 16, and fall back
 * to a built-in custom-command icon when that file is absent.
 */
package ui.frmwork.customcmd;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ui.CustomCommandsMgr;
import ui.frmwork.ActionGroup;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.file.HFileUtils;

public class CommandInfo implements Command {
	/**
	 * The wrapped command; almost every getter and setter below reads or writes it.
	 */
	private CommandItem cmd;
	private ImageIcon m_icon;
	/**
	 * The lookup key given to the constructor; getKey returns the display name instead, not this
	 * value.
	 */
	private String m_key;

	public CommandInfo(String key) {
		this.m_key = key;

		// If the command already exists in the manager's listing, make a copy. If not, just create a new command
		CommandItem reference = CustomCommandsMgr.sharedInstance().findCmd(key, false);
		if (null == reference) {
			cmd = new CommandItem();
		} else {
			cmd = reference.copy();
		}

		// Set the new command's position and icon
		cmd.setPosition(CustomCommandsMgr.sharedInstance().getCustomCommands().getItems().size() + 1);
		m_icon = HIcon.createImage(HIcon.CUSTOM_COMMAND.getIcon());
	}

	
	@Override
	public String getFullName() {
		// The full name joins the TOOLS command set with the display name.
		return WorkspaceCommand.formatFullName(getCommandSet(), getDisplayName());
	} 

	@Override
	public String getShortName(boolean refPlatform) {
		return getTooltip();
	}

	@Override
	public String getKey() {
		return getDisplayName();
	}

	@Override
	public HResource getResource() {
		return null;
	}

	@Override
	public String getDescription() {
		return getDisplayName();
	}

	@Override
	public String getCaption() {
		return getDisplayName();
	}

	@Override
	public String getHelpText() {
		return getTooltip();
	}

	@Override
	public ImageIcon getSmallIcon() {
		// Reads the icon file path and sizes it to 16 by 16 through loadIcon; without that file it
		// returns the built-in large custom-command icon.
		if (fileExists(cmd.getLargeIconPath())) {
			return loadIcon(cmd.getLargeIconPath());
		} else {
			return HIcon.CUSTOM_COMMAND.getLargeIcon();
		}
	}

	@Override
	public Icon getMediumIcon() {
		return getIcon();
	}

	@Override
	public Icon getLargeIcon() {
		return getIcon();
	}

	@Override
	public HIcon getIconSpec() {
		return null;
	}

    public int getPosition() {
        return cmd.getPosition();
    }

    public void setPosition(final int v) {
        cmd.setPosition(v);
    }

	public String getCommandName() {
		return cmd.getName();
	}

	public void setCommandName(String value) {
		cmd.setName(value);
		// The display name is filled from the command name only while it is empty, so a display
		// name chosen earlier is kept when the name changes.
		if (cmd.getDisplayName().isEmpty())
			cmd.setDisplayName(value);
	}

	public String getDisplayName() {
		return cmd.getDisplayName();
	}

	public void setDisplayName(String value) {
		cmd.setDisplayName(value);
	}

	public String getGroup() {
		return cmd.getGroup();
	}

	public void setGroup(String value) {
		cmd.setGroup(value);
	}

	public String getTclFilePath() {
		// The Tcl path lives in the item's small icon path field and comes back in OS-independent
		// form; the setter stores the value as given.
		return HFileUtils.getOSIndependentPath(cmd.getSmallIconPath());
	}

	public void setTclFilePath(String value) {
		cmd.setSmallIconPath(value);
	}

	public String getIconFilePath() {
		return HFileUtils.getOSIndependentPath(cmd.getLargeIconPath());
	}

	public void setIconFilePath(String value) {
		cmd.setLargeIconPath(value);
	}

	public String getTooltip() {
		return cmd.getTooltip();
	}

	public void setTooltip(String value) {
		cmd.setTooltip(value);
	}

	public String getHelpLink() {
		// The help link is kept in the item's shortcut keys field.
		return cmd.getShortcutKeys();
	}

	public void setHelpLink(String value) {
		cmd.setShortcutKeys(value);
}

	public char getMnemonic() {
		return cmd.getMnemonic();
	}

	public void setMnemonic(char value) {
		cmd.setMnemonic(value);
	}

	public String getShortcut() {
		return cmd.getShortcut();
	}

	public void setShortcut(String value) {
		cmd.setExtraText(value);
	}

	public String getAppName() {
		return cmd.getAppName();
	}

	public void setAppName(String value) {
		cmd.setAppName(value);
	}

	public long getLastModified() {
		return cmd.getLastModified();
	}

	public void setLastModified(long value) {
		cmd.setLastModified(value);
	}

	public boolean isEnabled() {
		// Enabled maps to the item's visible flag, while getRunProc below maps to the item's
		// enabled flag.
		return cmd.isVisible();
	}

	public void setEnabled(boolean value) {
		cmd.setVisible(value);
	}

	public boolean getRunProc() {
		return cmd.isEnabled();
	}

	public void setRunProc(boolean value) {
		cmd.setEnabled(value);
	}

	public ArgumentList getArgs() {
		return cmd.getParameters();
	}

	public void setArgs (ArgumentList args) {
		cmd.setParameters(args);
	}

	public Icon getIcon() {
		// Falls back to the icon built once in the constructor.
		if (fileExists(cmd.getLargeIconPath())) {
			return loadIcon(cmd.getLargeIconPath());
		} else {
			return m_icon;
		}
	}

	public boolean fileExists(String filePath) {
		File f = new File(filePath);
		// An empty path counts as missing whatever the disk holds.
		return !filePath.isEmpty() && f.exists();
	}

	public boolean hasTclFile() {
		// True for any non-null path, including an empty one or a file that does not exist.
		return cmd.getSmallIconPath() != null;
	}

	public String getName() {
		return getDisplayName() ;
	}

	/**
	 * Why the command cannot run now, or null. A custom command can always be started; a missing
	 * script file is reported when it runs (see CustomCommandsMgr.runCustomButton).
	 */
	public String getRunDisabledReason() {
		return null;
	}

	public String getKeyValue(){
		return m_key;
	}

	public void setKeyValue(String s)  {
		m_key = s;
	}

	@Override
	public ActionGroup getCommandSet() {
		return ActionGroup.TOOLS;
	}

	private ImageIcon loadSmallIcon(String path) {
		ImageIcon smallIcon = new ImageIcon(path);
		if (matchesSize(smallIcon, 12, 12)) {
			return smallIcon;
		} else {
			return scaleImage(smallIcon, 12, 12);
		}
	}

	public static ImageIcon loadIcon(String path) {
		// An image that is not exactly 16 by 16 is redrawn at that size without keeping its aspect
		// ratio: 32 by 16 becomes 16 by 16.
		ImageIcon icon = new ImageIcon(path);
		if (matchesSize(icon, 16, 16)) {
			return icon;
		} else {
			return scaleImage(icon, 16, 16);
		}
	}

	private static ImageIcon scaleImage(ImageIcon icon, int height, int width) {
		Image image = icon.getImage();
		// An ARGB buffer keeps the source image's transparency.
		BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		bi.createGraphics().drawImage(image, 0, 0, width, height, null);
		ImageIcon smallImage = new ImageIcon(bi);
		return smallImage;
	}
	private static boolean matchesSize(ImageIcon icon, int height, int width) {
		Image image = icon.getImage();
		// Image.getHeight and getWidth return -1 when the size is unknown, so an unreadable file
		// never matches and goes through scaling.
		int imageHeight = image.getHeight(null);
		int imageWidth = image.getWidth(null);
		return (height == imageHeight) && (width == imageWidth);
	}
}
