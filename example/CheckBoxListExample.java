/*
 * Shows a checkbox list over a shared model, with a label below it counting the checked rows. A
 * listener on the model rewrites the label on every add, remove or change event, so clicks, key
 * toggles and rows added after display all keep the count current. All setup runs on the Swing
 * event thread through invokeLater.
 */
import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import net.allano.ui.DefaultCheckBoxListModel;
import net.allano.ui.JCheckBoxList;

/**
 * Shows a JCheckBoxList and the count of its checked rows. A click in a row's checkbox, or the
 * space key on the selected row, toggles it and the count follows.
 */
public class CheckBoxListExample
{
	private static final DefaultCheckBoxListModel model = new DefaultCheckBoxListModel();
	private static final JLabel count = new JLabel();

	private static void showCount()
	{
		// With the first three rows, Apples and Cherries checked, this reads "Checked: 2 of 3".
		count.setText( "Checked: " + model.getCheckedElementsCount() + " of " + model.getSize() );
	}

	public static void main( String[] args )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				model.addElement( "Apples", true );
				model.addElement( "Bananas", false );
				model.addElement( "Cherries", true );
				model.addListDataListener( new ListDataListener() {
					public void intervalAdded( ListDataEvent e ) { showCount(); }
					public void intervalRemoved( ListDataEvent e ) { showCount(); }
					public void contentsChanged( ListDataEvent e ) { showCount(); }
				});
				// Needed because the three rows above were added before the listener, so no event
				// has set the label yet.
				showCount();

				JFrame frame = new JFrame( "JCheckBoxList example" );
				frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
				frame.add( new JScrollPane( new JCheckBoxList( model ) ), BorderLayout.CENTER );
				frame.add( count, BorderLayout.SOUTH );
				frame.setSize( 300, 200 );
				frame.setVisible( true );

				// A row added to the showing list appears at once.
				model.addElement( "Dates", false );
			}
		});
	}
}
