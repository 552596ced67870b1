/*
 * Shows the freeware license text in a read-only, word-wrapped area with white text on a
 * blue-green background and a 10-pixel inner margin.
 */
package org.lanvatia.qualscape.gui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

import org.lanvatia.qualscape.io.FileTools;

public class LicenseTextArea extends JTextArea {
	private final static long serialVersionUID = 1L;
	/**
	 * Read once when the class loads; FileTools returns a message string when the resource is
	 * missing or unreadable, so the area would then show that message.
	 */
	final private static String licenseString = FileTools
			.textFileURLToString("org/lanvatia/qualscape/gui/Freeware.txt");
	public LicenseTextArea() {
		
		super(licenseString);
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(false);
		this.setForeground(Color.WHITE);
		this.setBackground(new Color(60,158,158));
		 this.setBorder(
	                BorderFactory.createEmptyBorder(10, 10, 10, 10));

	}
}
