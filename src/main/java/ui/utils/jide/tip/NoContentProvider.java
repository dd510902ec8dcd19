/*
 * Provider whose content is always null, so TipAttacher uses its content field instead.
 */
package ui.utils.jide.tip;

import java.awt.Component;

class NoContentProvider implements TipProvider {

    @Override
    public Component getContent() {
        return null;
    }

}
