/*
 * Menu listener that opens FormatCommentDialog for one comment on the canvas, both fixed when the
 * menu item was built.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Comment;

/**
 * Format Comment menu item: opens the format dialog of the comment.
 */
class FormatCommentAction implements ActionListener {
    final DesignController owner;
    final BlockCanvas canvas;
    final Comment comment;

    FormatCommentAction(DesignController owner, BlockCanvas canvas, Comment comment) {
        this.owner = owner;
        this.canvas = canvas;
        this.comment = comment;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every click builds a new dialog.
        new FormatCommentDialog(canvas, comment).showDialog();
    }
}
