/*
 * Static factories that build Swing labels, buttons, combo boxes, check boxes and text fields at
 * fixed pixel bounds with their enabled state already set. The bounds only take effect in a
 * container without a layout manager. Each call returns a new component.
 */
package org.lanvatia.qualscape.gui.widgets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class QualscapeWidgets {
	public static JLabel getJLabel(int x, int y, int width,int height,
			String labelText, boolean isEnabled) {
		JLabel aLabel = new JLabel(labelText);
		aLabel.setBounds(x, y, width, height);
		aLabel.setEnabled(isEnabled);
		return aLabel;
	}

	public static JButton getJButton(int x, int y, int width,int height,
			String buttonText, boolean isEnabled) {
		JButton aButton = new JButton(buttonText);
		aButton.setBounds(x, y, width, height);
		aButton.setEnabled(isEnabled);
		return aButton;
	}

	/**
	 * The text is wrapped in a one-element array, so the box starts with it as its only item, and
	 * that item is selected.
	 */
	public static JComboBox getJComboBox(int x, int y, int width,int height,
			String listText, boolean isEnabled) {

		String[] emptyList = { listText };
		JComboBox aComboBox = new JComboBox(emptyList);
		aComboBox.setBounds(x, y, width, height);
		aComboBox.setEnabled(isEnabled);

		return aComboBox;
	}

	/**
	 * The array becomes the item list; an empty array gives a box with no selection.
	 */
	public static JComboBox getJComboBox(int x, int y, int width, int height,
			String[] listText, boolean isEnabled) {

		JComboBox aComboBox = new JComboBox(listText);
		aComboBox.setBounds(x, y, width, height);
		aComboBox.setEnabled(isEnabled);
		return aComboBox;
	}

	public static JCheckBox getJCheckBox(int x, int y, int width, int height,
			String checkBoxText, boolean isEnabled, boolean isSelected) {
		JCheckBox aCheckBox = new JCheckBox(checkBoxText);
		aCheckBox.setBounds(x, y, width, height);
		aCheckBox.setEnabled(isEnabled);
		aCheckBox.setSelected(isSelected);
		return aCheckBox;
	}

	/**
	 * A disabled field is greyed and ignores input, while an enabled, non-editable field still
	 * lets the user select and copy its text.
	 */
	public static JTextField getJTextField(int x, int y, int width, int height,
			String fieldText, boolean isEnabled, boolean isEditable) {
		JTextField aTextField = new JTextField(fieldText);
		aTextField.setBounds(x, y, width, height);
		aTextField.setEnabled(isEnabled);
		aTextField.setEditable(isEditable);
		return aTextField;
	}


	
}
