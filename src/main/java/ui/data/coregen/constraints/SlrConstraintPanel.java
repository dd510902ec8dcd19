/*
 * Shows the "slr" view of a component model as a diagram and colors each block by the
 * SLR_ASSIGNMENT value stored for it. A fixed palette is mapped to the names SLR0 to SLR15 plus
 * "None". Colors are reapplied after every layout and whenever the store reports a change.
 */
package ui.data.coregen.constraints;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//
// Panel that display blocks 
//
public class SlrConstraintPanel extends DiagramPanel {

    ArrayList palette;
    HashMap slrColors;

    public SlrConstraintPanel(ComponentModel model) {
        super(model);
        this.viewName = "slr";

        // initSlrColorMap reads palette, so the palette must be built first.
        initPalette();
        initSlrColorMap();
        store.addChangeListener(new SlrChangeListener(this));
        
    }

    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
        applySlrColors();
    }

    public void applySlrColors() {
        // Only SLR_ASSIGNMENT parameters matter: the group names the block, the value picks the
        // color. For example, value "SLR2" gives the third palette color, GREEN, as the border and
        // "SLR2" as the note. Unknown values and groups with no block are skipped.
        List<Parameter> params = store.getParamsOfType(viewName);
        for (Parameter p : params) {
            if (p.getName().equals("SLR_ASSIGNMENT")) {
                DiagramBlock b = (DiagramBlock)itemsByName.get(p.getGroup());
                String value = p.getValue();
                if (b != null && slrColors.containsKey(value)) {
                    Color c = (Color)slrColors.get(value);
                    b.setBorderColor(c);
                    b.setNote(value);
                    repaint();
                }
            }
        }
    }

    public void initPalette() {
        int [][] basecolor = { { 2, 63, 165 }, { 125, 135, 185 },{ 190, 193, 212 }, { 214, 188, 192 }, 
          { 142, 6, 59 }, { 74, 111, 227 }, { 133, 149, 225 }, { 181, 187, 227 }, {230, 175, 185},
          {224, 123, 145}, { 211, 63, 106 }, { 17, 198, 56 }, { 141, 213, 147 }, { 198, 222, 199 }, 
          {234, 211, 198},{240, 185, 141}, {239, 151, 8}, { 15, 207, 192 }, { 156, 222, 214 },
          { 213, 234, 231 }, {243, 225, 235}, {246, 196, 225}, {247, 156, 212}
        };
        
        // Seven named colors followed by the 23 RGB entries give 30 colors in all.
        palette = new ArrayList();
        palette.add(Color.BLUE);
        palette.add(Color.ORANGE);
        palette.add(Color.GREEN);
        palette.add(Color.MAGENTA);
        palette.add(Color.CYAN);
        palette.add(Color.PINK);
        palette.add(Color.YELLOW);
        
        for (int [] c : basecolor) {
            palette.add(new Color(c[0],c[1],c[2]));
        }
        
    }

    public final void initSlrColorMap() {
        slrColors = new HashMap();
        int numColors = 16;
        for (int i=0;i < numColors; i++) {
            String slrName = "SLR"+i;
            // With 16 names and 30 colors the modulo never wraps, so each SLR name gets its own
            // color.
            Color slrC = (Color)palette.get(i % palette.size());
            slrColors.put(slrName, slrC);
        }
        slrColors.put("None", Color.LIGHT_GRAY);
    }
    
}
