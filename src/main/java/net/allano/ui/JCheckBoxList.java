/*
 * Extends JList so that rows are checked through a CheckBoxListModel. A click near a row's left
 * edge, or the space key on the selection, flips that row's status through setElementChecked, and
 * the default renderer reads the status back through isElementChecked when painting. setModel
 * accepts only CheckBoxListModel implementations, which the listeners' casts depend on.
 */
package net.allano.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * <p>This class provides a JList component whose elements are rendered as
 * checkboxes that can be toggled by mouse click or the space key.</p>
 *
 */
public class JCheckBoxList extends JList
{
	/**
	 * Pixels from the list's left edge that count as a click on the checkbox.
	 */
	private static final int CHECKBOX_WIDTH = 12;

	public JCheckBoxList( CheckBoxListModel model )
	{
		super(model);

		setCellRenderer( new DefaultCheckBoxListCellRenderer() );

		addMouseListener( new MouseAdapter()
		{
			public void mouseClicked( MouseEvent e )
			{
				// locationToIndex returns -1 when no row can be found, so such clicks are ignored.
				if ( e.getX() <= CHECKBOX_WIDTH && locationToIndex( e.getPoint() ) >= 0 ) // They clicked in a row's checkbox area
				{
					int index = locationToIndex( e.getPoint() );
					CheckBoxListModel clm = (CheckBoxListModel) getModel();
					// The clicked row is selected as well as toggled.
					setSelectedIndex( index );
					clm.setElementChecked( index, !clm.isElementChecked( index ) );
					repaint();
				}
			}
		});

		addKeyListener( new KeyAdapter()
		{
			public void keyPressed( KeyEvent e )
			{
				if ( e.getKeyCode() == KeyEvent.VK_SPACE && !isSelectionEmpty() )
				{
					// getSelectedIndex gives the smallest selected row, so with several rows
					// selected only that one flips.
					int index = getSelectedIndex();
					CheckBoxListModel clm = (CheckBoxListModel) getModel();
					clm.setElementChecked( index, !clm.isElementChecked( index ) );
					repaint();
				}
			}
		});
	}

	public JCheckBoxList()
	{
		this( new DefaultCheckBoxListModel() );
	}

	public boolean isElementChecked( int index )
	{
		return ((CheckBoxListModel) getModel()).isElementChecked( index );
	}

	public void setModel( ListModel model )
	{
		try
		{
			// The cast serves only as a type check. A null model casts without error and is
			// replaced below by an empty default model.
			CheckBoxListModel clm = (CheckBoxListModel) model;
		}
		catch ( ClassCastException cce )
		{
			throw new IllegalArgumentException("the checkbox list model must be an implementation of CheckBoxListModel");
		}

		if ( model == null )
			model = new DefaultCheckBoxListModel();
		super.setModel( model );
	}
}
