package org.lanvatia.qualscape.gui;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * An undecorated window, centred on the screen, showing an image
 * 	and a version text while a program starts.
 */
public class SplashScreen extends JWindow {

	/** Automatically generated UID */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the constructor of the splash screen.<br>
	 * @param image the image shown
	 * @param version the version text shown under the image
	 */
	public SplashScreen(ImageIcon image, String version) {

		super();
		getContentPane().add(new JLabel(image), BorderLayout.CENTER);
		getContentPane().add(new JLabel("Version " + version,
				SwingConstants.CENTER), BorderLayout.SOUTH);
		// Sizing must come first: setLocationRelativeTo(null) centres the window from its current
		// size, so centring before pack would place a window of no size.
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Hides and disposes the splash screen, so that it keeps no program running.
	 */
	public void close() {

		setVisible(false);
		dispose();
	}
}
