package net.allano.ui;

import javax.swing.AbstractListModel;

/**
 * This abstract class is the base class for implementations of the
 * {@link CheckBoxListModel CheckBoxListModel} interface.
 *
 */
public abstract class AbstractCheckBoxListModel extends AbstractListModel implements CheckBoxListModel
{
}
