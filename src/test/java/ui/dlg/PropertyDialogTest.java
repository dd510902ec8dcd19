package ui.dlg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import ui.utils.jide.property.StringProperty;

/** Options tables (strategy options, debug core options, report options) */
class PropertyDialogTest {

    /** A value edited in the table reaches the listener its owner gave (Apply enabled, options committed) */
    @Test
    void editedValueReachesTheOwnersListener() throws Exception {
        List<Object> heard = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            PropertyDialog dialog = new PropertyDialog(e -> heard.add(e.getNewValue()), null, null);
            ArrayList<Object> props = new ArrayList<>();
            props.add(new StringProperty("opt", "an option", "General", "a"));
            dialog.reloadFromList(props, true);
            TableModel model = dialog.getPropertyTable().getModel();
            for (int row = 0; row < model.getRowCount(); row++)
                if ("a".equals(model.getValueAt(row, 1)))
                    model.setValueAt("b", row, 1);
        });
        assertEquals(List.of("b"), heard);
    }
}
