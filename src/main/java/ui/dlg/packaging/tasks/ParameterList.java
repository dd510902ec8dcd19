/*
 * Raw ArrayList of file group types whose contains test matches by view name instead of object
 * equality; other lookups such as indexOf and remove keep ArrayList's equals-based matching.
 */
package ui.dlg.packaging.tasks;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.coregen.FileGroupType;

/**
 * Simplified list type for Core Generator FileGroupType entries.
 * 
 */
public class ParameterList extends ArrayList {

    /**
     * With no arguments this varargs form gives an empty list.
     */
    public ParameterList(final FileGroupType... items) {
        super();

        for (FileGroupType item : items) {
            add(item);
        }
    }

    public ParameterList(final Collection items) {
        super(items);
    }

    public void addItems(final FileGroupType... items) {
        for (FileGroupType item : items) {
            add(item);
        }
    }

    @Override
    public boolean contains(Object object) {
        boolean result = false;
        // Anything that is not a FileGroupType, null included, is reported as absent.
        if(object instanceof FileGroupType) {
            FileGroupType languageObj = (FileGroupType)object;
            for(FileGroupType language : (Iterable<FileGroupType>)this) {
                if (language.getViewName().equals(languageObj.getViewName())) {
                    result = true;
                    break;
                }
            }
        }  
        
        return result;  
    }
    
}
