/*
 * Checks the group-name field of a ParameterGroupPanel. It accepts the group's own original name,
 * rejects a name already used on the page or an empty one, and sets the field's tooltip to a
 * resource description of the reason.
 */
package ui.dlg.coregen.icon;

import java.util.ArrayList;

import ui.dlg.definition.base.GroupUtils;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

class GroupNameValidator implements IconValidator {

    final ParameterGroupPanel owner;

    GroupNameValidator(ParameterGroupPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean validate(String text, IconPathField field) {
        // The name passed in when editing passes even though it already exists on the page, so
        // keeping the name is not flagged as a duplicate.
        if( owner.groupName != null && text.contentEquals(owner.groupName) ) {
            return true; // this group name was passed in
        }        
        ArrayList<String> existingGroupNames = GroupUtils.getGroupNames(owner.getPageData(), owner.pageName);
        // The duplicate check runs before the empty check, so an empty name matching an existing
        // empty group name gets the duplicate tooltip.
        if(existingGroupNames.contains(text)) { 
          String error = "Group name entered already exists on this page. Please enter a unique name.";
          field.setToolTipText(HResourceUtils.getDescription(ResourceStrings.CreateParameterGroupPanel_GROUP_NAME_ENTERED_ALREADY_EXISTS_ON));
          return false;
        } else if( text.isEmpty() ) {
          String error = "Group name cannot be empty. Please enter a valid group name.";
          field.setToolTipText(HResourceUtils.getDescription(ResourceStrings.CreateParameterGroupPanel_GROUP_NAME_CANNOT_BE_EMPTY_PLEASE_ENTER));
          return false;
        }
        return true;
    }
    
}
