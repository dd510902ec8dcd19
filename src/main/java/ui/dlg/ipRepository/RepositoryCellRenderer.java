/*
 * Renders each repository row as its path followed by the scope's display name in gray
 * parentheses, with the path as tooltip.
 */
package ui.dlg.ipRepository;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Color;

import javax.swing.JList;

import ui.data.coregen.IPRepository;
import ui.data.coregen.RepositoryScope;
import ui.utils.swing.SwingUtils;

class RepositoryCellRenderer extends StyledListCellRenderer
{
	final IpRepositoryPanel panel;

	final RepositoryListPanel repoList;

	RepositoryCellRenderer(RepositoryListPanel listPanel, IpRepositoryPanel parentPanel)
	{
		super();
		repoList = listPanel;
		panel = parentPanel;
	}

	protected void customizeStyledLabel(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Base styling runs first; the IPRepository case then overrides text, color and tooltip.
		super.customizeStyledLabel(list, value, index, isSelected, cellHasFocus);
		if (value instanceof IPRepository)
		{
			IPRepository repository = (IPRepository) value;
			String repositoryPath = repository.getRepositoryPath();
			RepositoryScope scope = RepositoryScope.fromId(repository.getScope());
			this.setToolTipText(repositoryPath);

			// Invalid repositories are colored by scope: an output repository only turns gray and
			// keeps the path tooltip, any other scope turns red and shows the reason it is not
			// valid.
			if (!repository.isValid())
			{
				if (scope == RepositoryScope.OUTPUTREPO)
				{
					setForeground(Color.GRAY);
				}
				else
				{
					this.setForeground(Color.RED);
					this.setToolTipText(repository.getNotValidReason());

				}
			}

			String text = scope.getDisplayName();
			this.setText(String.format("%s (%s)", repositoryPath, text));
			SwingUtils.setTextInParensGray(this);
		}

	}

}
