package net.allano.ui;

import javax.swing.ListModel;

/**
 * <p>This interface creates a data model for {@link javax.swing.JList list} component
 * containing checkbox elements.  The user of this list is able to select or
 * unselect one or more checkbox elements in any combination.</p>
 *
 */
public interface CheckBoxListModel extends ListModel
{
	/**
	 * Returns boolean with the checkbox element status (checked = true,
	 * unchecked = false).
	 *
	 */
	public boolean isElementChecked( int index );

	/**
	 * Sets the status for an element of the list model.
	 *
	 */
	public void setElementChecked( int index, boolean status );

	/**
	 * Returns the number of checked elements.
	 *
	 */
	public int getCheckedElementsCount();
}
