/*
 * Tests a JCheckBoxList and its DefaultCheckBoxListModel without a display, calling model methods
 * and feeding synthetic mouse and key events to the list. Before each test, setUp builds four
 * rows: c checked, d and f unchecked, g checked. It then attaches a listener that logs every
 * ListDataEvent as text. Each test compares states(), which renders the rows, and the event log
 * through assertEvents, which also empties it.
 */
package net.allano.ui;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives a JCheckBoxList over a DefaultCheckBoxListModel as a caller does, without a display.
 */
public class JCheckBoxListTest
{
	private DefaultCheckBoxListModel model;
	private JCheckBoxList list;
	private List events = new ArrayList();

	@Before
	public void setUp()
	{
		model = new DefaultCheckBoxListModel();
		model.addElement( "c", true );
		model.addElement( "d", false );
		model.addElement( "f", false );
		model.addElement( "g", true );
		list = new JCheckBoxList( model );
		// Attached after the four adds, so the log starts empty in every test.
		model.addListDataListener( new ListDataListener() {
			public void intervalAdded( ListDataEvent e ) { record( e ); }
			public void intervalRemoved( ListDataEvent e ) { record( e ); }
			public void contentsChanged( ListDataEvent e ) { record( e ); }
		});
	}

	private void record( ListDataEvent e )
	{
		// Indexed by event type, which for ListDataEvent is 0 for changed, 1 for added and 2 for
		// removed; removing rows 1 to 2 logs "removed 1-2".
		events.add( new String[] { "changed", "added", "removed" }[e.getType()] + " " + e.getIndex0() + "-" + e.getIndex1() );
	}

	private void assertEvents( String... expected )
	{
		assertEquals( Arrays.asList( expected ), events );
		events.clear();
	}

	// Each row as its element followed by + when checked and - when not.
	private String states()
	{
		String result = "";
		for ( int i = 0; i < model.getSize(); i++ )
			result += ( i > 0 ? " " : "" ) + model.getElementAt( i ) + ( model.isElementChecked( i ) ? "+" : "-" );
		return result;
	}

	private void click( int x, int row )
	{
		// Aims at the vertical middle of the row's cell, so x alone decides whether the checkbox
		// area is hit.
		Rectangle cell = list.getCellBounds( row, row );
		list.dispatchEvent( new MouseEvent( list, MouseEvent.MOUSE_CLICKED, 0, 0, x, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1 ) );
	}

	private void press( int keyCode )
	{
		KeyEvent e = new KeyEvent( list, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED );
		// Calls the list's key listeners directly, so no focus or shown window is needed; key
		// bindings are not reached this way.
		for ( KeyListener listener : list.getKeyListeners() )
			listener.keyPressed( e );
	}

	@Test
	public void showsEachRowAsCheckboxWithItsTextAndState()
	{
		for ( int i = 0; i < model.getSize(); i++ )
		{
			JCheckBox box = (JCheckBox) list.getCellRenderer().getListCellRendererComponent( list, model.getElementAt( i ), i, false, false );
			assertEquals( model.getElementAt( i ), box.getText() );
			assertEquals( model.isElementChecked( i ), box.isSelected() );
		}
	}

	@Test
	public void clickInCheckboxAreaSelectsAndTogglesAndFurtherRightDoesNotToggle()
	{
		// Clicks at x 12 on row 1 and at x 0 on row 3 toggle d on and g off, while x 13 on row 2
		// only moves the selection, so the checkbox area ends between 12 and 13 pixels.
		click( 12, 1 );
		assertEquals( 1, list.getSelectedIndex() );
		click( 0, 3 );
		assertEquals( 3, list.getSelectedIndex() );
		click( 13, 2 );
		assertEquals( "c+ d+ f- g-", states() );
		assertEvents( "changed 1-1", "changed 3-3" );
	}

	@Test
	public void spaceTogglesLowestSelectedRowOnly()
	{
		// With rows 1 and 2 selected, space toggles only row 1; Enter, and space with nothing
		// selected, change nothing, hence a single event.
		list.setSelectionInterval( 1, 2 );
		press( KeyEvent.VK_SPACE );
		press( KeyEvent.VK_ENTER );
		list.clearSelection();
		press( KeyEvent.VK_SPACE );
		assertEquals( "c+ d+ f- g+", states() );
		assertEvents( "changed 1-1" );
	}

	@Test
	public void addedRowsAreToldWithTheirIndexesAndShown()
	{
		int height = list.getPreferredSize().height;
		model.addElement( "h", true );
		model.add( 0, "b", false );
		// Arguments run element, state, index; after b goes in at 0 the rows are b c d f g h, so e
		// at 3 lands before f.
		model.insertElementAt( "e", true, 3 );
		assertEvents( "added 4-4", "added 0-0", "added 3-3" );
		assertEquals( "b- c+ d- e+ f- g+ h+", states() );
		assertEquals( height / 4 * 7, list.getPreferredSize().height );
	}

	@Test
	public void readsStatesByIndexAndByElement()
	{
		assertTrue( model.isElementChecked( 0 ) );
		assertFalse( model.isElementChecked( "d" ) );
		assertTrue( model.isElementChecked( "g" ) );
		assertTrue( list.isElementChecked( 3 ) );
		assertEquals( 2, model.getCheckedElementsCount() );
		// An element not in the list throws rather than reading as unchecked.
		assertThrows( NoSuchElementException.class, () -> model.isElementChecked( "x" ) );
	}

	@Test
	public void setElementCheckedFiresOnlyWhenStateChanges()
	{
		model.setElementChecked( 1, true );
		// Repeating a state, or checking row 0, which is already checked, fires no event.
		model.setElementChecked( 1, true );
		model.setElementChecked( 0, true );
		assertEquals( "c+ d+ f- g+", states() );
		assertEvents( "changed 1-1" );
	}

	@Test
	public void replacingRowsFiresContentsChanged()
	{
		// set returns the element it replaced; setElementAt takes element, state, then index.
		assertEquals( "d", model.set( 1, "e", true ) );
		model.setElementAt( "h", false, 3 );
		assertEquals( "c+ e+ f- h-", states() );
		assertEvents( "changed 1-1", "changed 3-3" );
	}

	@Test
	public void removeRangeKeepsTheRowsAroundIt()
	{
		// Both ends are inclusive, so d and f go in one event.
		model.removeRange( 1, 2 );
		assertEquals( "c+ g+", states() );
		assertEvents( "removed 1-2" );
	}

	@Test
	public void removingRowsTakesTheirStatesAlong()
	{
		assertEquals( "d", model.remove( 1 ) );
		// After d is removed, f has moved to index 1, so this also logs "removed 1-1"; the absent
		// x returns false and logs nothing.
		assertTrue( model.removeElement( "f" ) );
		assertFalse( model.removeElement( "x" ) );
		assertEquals( "c+ g+", states() );
		model.removeElementAt( 0 );
		assertEquals( "g+", states() );
		assertEvents( "removed 1-1", "removed 1-1", "removed 0-0" );
	}

	@Test
	public void shrinkingAndClearingFireOnlyForRowsGone()
	{
		// Shrinking to 2 drops rows 2 and 3 in one event; growing back to 3 adds an unchecked null
		// row, which renders with empty text. The second clear and the second removeAllElements
		// find an empty model and log nothing.
		model.setSize( 2 );
		assertEquals( "c+ d-", states() );
		model.setSize( 3 );
		assertEquals( "c+ d- null-", states() );
		assertEquals( 1, model.getCheckedElementsCount() );
		assertEquals( "", ((JCheckBox) list.getCellRenderer().getListCellRendererComponent( list, null, 2, false, false )).getText() );
		model.clear();
		model.clear();
		model.addElement( "h", true );
		model.removeAllElements();
		model.removeAllElements();
		assertEquals( 0, model.getCheckedElementsCount() );
		assertEvents( "removed 2-3", "added 2-2", "removed 0-2", "added 0-0", "removed 0-0" );
	}

	@Test
	public void lookupsGiveListIndexesAndElements()
	{
		// A second d at index 4 makes forward and backward searches differ: indexOf from 2 finds
		// 4, and lastIndexOf from 3 finds 1.
		model.addElement( "d", true );
		assertEquals( "d", model.get( 1 ) );
		assertEquals( "f", model.elementAt( 2 ) );
		assertEquals( "g", model.getElementAt( 3 ) );
		assertEquals( "c", model.firstElement() );
		assertEquals( "d", model.lastElement() );
		assertEquals( Arrays.asList( "c", "d", "f", "g", "d" ), Collections.list( model.elements() ) );
		assertEquals( 1, model.indexOf( "d" ) );
		assertEquals( 4, model.indexOf( "d", 2 ) );
		assertEquals( 4, model.lastIndexOf( "d" ) );
		assertEquals( 1, model.lastIndexOf( "d", 3 ) );
		assertEquals( -1, model.indexOf( "x" ) );
		assertEquals( -1, model.indexOf( "c", 1 ) );
		assertEquals( -1, model.lastIndexOf( "g", 2 ) );
		assertTrue( model.contains( "g" ) );
		assertFalse( model.contains( "x" ) );
		assertEquals( 5, model.size() );
		assertEquals( 5, model.getSize() );
		assertFalse( model.isEmpty() );
		model.ensureCapacity( 20 );
		assertTrue( model.capacity() >= 20 );
		model.trimToSize();
		// Capacity counts rows, yet copyInto, toArray and toString give each row as two entries,
		// its element and then its state, so five rows fill ten slots.
		assertEquals( 5, model.capacity() );
		Object[] copy = new Object[10];
		model.copyInto( copy );
		assertEquals( Arrays.asList( "c", true, "d", false, "f", false, "g", true, "d", true ), Arrays.asList( copy ) );
		assertArrayEquals( copy, model.toArray() );
		assertEquals( "[c, true, d, false, f, false, g, true, d, true]", model.toString() );
	}

	@Test
	public void setModelTakesOnlyCheckBoxListModels()
	{
		final boolean[] checked = new boolean[2];
		// A minimal array-backed model shows that clicks and the space key toggle through
		// setElementChecked on any checkbox list model.
		list.setModel( new AbstractCheckBoxListModel() {
			public int getSize() { return 2; }
			public Object getElementAt( int index ) { return "row " + index; }
			public boolean isElementChecked( int index ) { return checked[index]; }
			public void setElementChecked( int index, boolean status ) { checked[index] = status; }
			public int getCheckedElementsCount() { return 0; }
		});
		click( 0, 1 );
		list.setSelectedIndex( 0 );
		press( KeyEvent.VK_SPACE );
		assertTrue( checked[0] && checked[1] );
		// A plain list model is refused, while null, like the no-argument constructor, gives an
		// empty DefaultCheckBoxListModel.
		assertThrows( IllegalArgumentException.class, () -> list.setModel( new DefaultListModel() ) );
		list.setModel( null );
		assertTrue( list.getModel() instanceof DefaultCheckBoxListModel );
		assertEquals( 0, list.getModel().getSize() );
		assertTrue( new JCheckBoxList().getModel() instanceof DefaultCheckBoxListModel );
		assertEquals( 0, new JCheckBoxList().getModel().getSize() );
	}
}
