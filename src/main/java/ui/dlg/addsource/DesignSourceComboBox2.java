/*
 * A combo box of source file types, by default the enabled types that DesignSourceFilter accepts,
 * showing each type's icon.
 */
package ui.dlg.addsource;

import java.util.Arrays;
import java.util.Collection;

import ui.data.design.SrcFileType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HUtils;
import ui.utils.swing.combobox.HComboBox;

public class DesignSourceComboBox2 extends HComboBox {

    public DesignSourceComboBox2( HResource tooltip) {
        this(null, tooltip);
    }

    /**
     * A null collection means the filtered default list. Any other collection is added as given,
     * in its iteration order, and must hold only SrcFileType values or the cast in the loop fails.
     */
    public DesignSourceComboBox2( Collection sources, HResource tooltip) {
        super(tooltip);
        if (sources == null) {
            sources = buildDefaultSources();
        }
        assert sources != null;
        for (SrcFileType src : (Collection<SrcFileType>) sources) {
            addItem(src);
        }

    }

    public SrcFileType getSelectedSource() {
        return (SrcFileType) getSelectedItem();
    }

    public void setSelectedSource( SrcFileType type) {
        setSelectedItem(type);
    }

    private Collection buildDefaultSources() {
        // Keeps only the enabled types that are HDL or memory files and are also viewable and
        // user-settable.
        return HUtils.filter(Arrays.asList(SrcFileType.getEnabledTypes()), new DesignSourceFilter(this));
    }

    @Override
    protected HIcon getIconForObject( Object sourceObject) {
        if (sourceObject instanceof SrcFileType) {
            return ((SrcFileType) sourceObject).getIcon();
        }
        // Items that are not SrcFileType get no icon.
        return null;
    }

    @Override
    public String getCaption( Object item) {
        return super.getCaption(item);
    }
}
