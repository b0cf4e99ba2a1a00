/*
 * Paints each row of a list as one reused checkbox. The text, colours, font and enabled state are
 * copied from the list, and the tick comes from the list's checked status when the list is a
 * JCheckBoxList. JCheckBoxList installs this renderer in its constructor.
 */
package net.allano.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * This class provides an implementation of a renderer for a JCheckBoxList.
 */
public class DefaultCheckBoxListCellRenderer extends JCheckBox implements ListCellRenderer
{
	protected static final Border noFocusBorder = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );

	public DefaultCheckBoxListCellRenderer()
	{
		super();
		setOpaque( true );
	}

	/**
	 * Every row gets the same component back, so each property is reset on every call; a null
	 * value is shown as empty text.
	 */
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		setComponentOrientation( list.getComponentOrientation() );
		setForeground( isSelected ? list.getSelectionForeground() : list.getForeground() );
		setBackground( isSelected ? list.getSelectionBackground() : list.getBackground() );
		setFont( list.getFont() );
		setText( value == null ? "" : value.toString() );
		setEnabled( list.isEnabled() );
		if ( list instanceof JCheckBoxList )
			setSelected( ((JCheckBoxList) list).isElementChecked( index ) );
		// Focused rows take the look and feel's focus border, and other rows take the empty
		// one-pixel border.
		setBorder( cellHasFocus ? UIManager.getBorder( "List.focusCellHighlightBorder" ) : noFocusBorder );
		return this;
	}

	/**
	 * Adds only the javax.swing.plaf.UIResource marker interface to the renderer.
	 */
	public static class UIResource extends DefaultCheckBoxListCellRenderer implements javax.swing.plaf.UIResource
	{
	}
}
