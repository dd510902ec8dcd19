/*
 * Builds and shows the Presets popup menu of the IP customization dialog each time the action
 * fires. The menu holds a header naming the current preset, Save and Apply Configuration entries
 * for four specific IP names, and one item per valid preset. Each entry is wired to its own small
 * action class, which reaches the dialog through this action. Long preset lists use the scrollable
 * PresetsMenu instead of a plain context menu.
 */
package ui.dlg.ip;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.customizerjni.Preset;
import ui.customizerjni.PresetIterator;
import ui.customizerjni.PresetVector;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;

class PresetsAction extends AbstractAction
{
	final BlockDialog dialog;


	PresetsAction( BlockDialog dlg )
	{
		dialog = dlg;
		putValue( Action.ACTION_COMMAND_KEY, "ipPresets" );
		putValue( Action.SHORT_DESCRIPTION, "Presets" );
		putValue( Action.LONG_DESCRIPTION,
				  HResourceUtils.getDescription( ResourceStrings.CustomizeCoreDialog_PRESETS ) );
		putValue( Action.LARGE_ICON_KEY, HIcon.PROJECT_SETTINGS.getIcon() );
	}


	/*
	 * @see java.awt.event.ActionListener#actionPerformed( ActionEvent event )
	 */
	@Override
	public void actionPerformed( ActionEvent event )
	{
		PresetVector presets = dialog.coreInstance.getCustomizer().getPresets();
		JPopupMenu menu;
		// For example, 26 presets give the scrollable list with its fixed height, while 25 stay in
		// a plain ContextMenu.
		if ( presets.size() > 25 )
		{
			menu = new PresetsMenu( this, (HResource) null );
		}
		else
		{
			menu = new ContextMenu();
		}
		String useCaption;
		ResourceStrings captionKey;
		if ( dialog.coreInstance.getCustomizer().getCurrentPreset() != null )
		{
			// A trailing asterisk marks a current preset whose values the customizer reports as
			// modified.
			useCaption = "Current Preset: " + dialog.coreInstance.getCustomizer().getCurrentPreset().getDisplayName();
			if ( dialog.coreInstance.getCustomizer().isPresetModified() )
			{
				useCaption += "*";
			}
			captionKey = ResourceStrings.CustomizeCoreDialog_CURRENT_PRESET;
		}
		else
		{
			useCaption = "Current Preset: None";
			captionKey = ResourceStrings.CustomizeCoreDialog_CURRENT_PRESET_NONE;
		}
		MenuItem menuItem = new MenuItem( useCaption, captionKey );
		menuItem.setUseCaption( false );
		menuItem.setFocusable( false );
		// The header and its separator appear only when at least one preset exists, even when the
		// configuration entries below are added.
		if ( presets.size() > 0 )
		{
			menu.add( menuItem );
			menu.add( new JSeparator() );
		}
		// Only these four IP names get the save and apply entries; null IP data skips them.
		if ( dialog.coreInstance.getIPData() != null &&
			 (dialog.coreInstance.getIPData().getName().equals( "processing_system7" ) ||
			  dialog.coreInstance.getIPData().getName().equals( "high_speed_selectio_wiz" ) ||
			  dialog.coreInstance.getIPData().getName().equals( "usp_rf_data_converter" ) ||
			  dialog.coreInstance.getIPData().getName().equals( "zynq_ultra_ps_e" )) )
		{
			MenuItem menuItem2 = new MenuItem( "Save Configuration...",
											   ResourceStrings.CustomizeCoreDialog_SAVE_CONFIGURATION );
			// When the model cannot be saved, the entry stays visible but disabled, with no
			// listener attached.
			if ( !dialog.coreInstance.getCustomizer().getModel().isSaveable() )
			{
				menuItem2.setUseCaption( true );
				menuItem2.setEnabled( false );
			}
			else
			{
				menuItem2.setUseCaption( false );
				menuItem2.setEnabled( true );
				menuItem2.addActionListener( new SaveConfigurationAction( this ) );
			}
			menu.add( menuItem2 );
			MenuItem menuItem3 = new MenuItem( "Apply Configuration...",
											   ResourceStrings.CustomizeCoreDialog_APPLY_CONFIGURATION );
			menuItem3.setUseCaption( false );
			menuItem3.addActionListener( new ApplyConfigurationAction( this ) );
			menu.add( menuItem3 );
			menu.add( new JSeparator() );
		}
		if ( presets.size() != 0 )
		{
			PresetIterator presetIter = presets.createIterator();
			while ( presetIter.hasNext() )
			{
				Preset preset = presetIter.nextPreset();
				// Presets that report themselves invalid get no menu item.
				if ( !preset.isValid() )
				{
					continue;
				}
				MenuItem menuItem4 = new MenuItem( preset.getName(), (HResource) null );
				menuItem4.setUseCaption( false );
				// The action command holds the preset name, which PresetSelectAction passes to
				// applyPreset. The label shows the display name instead.
				menuItem4.setActionCommand( preset.getName() );
				menuItem4.setLabel( preset.getDisplayName() );
				menuItem4.addActionListener( new PresetSelectAction( this ) );
				menu.add( menuItem4 );
			}
		}
		// The menu is shown against the button that fired the action, using the offsets 25 and 30.
		SwingUtils.showPopup( menu, (Component) event.getSource(), 25, 30 );
	}
}
