package org.lanvatia.qualscape.wekatexttoxml.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.lanvatia.qualscape.gui.LicenseTextArea;
import org.lanvatia.qualscape.gui.SplashScreen;

/**
 * This is the Wekatext to XML conversion window.
 */
public class WekatextToXMLFrame extends JFrame {

	/** Automatically generated UID */
	private static final long serialVersionUID = 1L;
	
	/** The license text pane */
	private JScrollPane licenseScrollPane = null;

	/** The version for this class */
	public static final String version = "0.1.5";

	/** The tabbed pane */
	private JTabbedPane tabbedPane; 

	/** The only panel on the tabbed pane */
	private WekatextToXMLPanel wekaToXMLPanel = null;

	/**
	 * This is the constructor for the wekatext-to-XML conversion window.<br>
	 * @param standalone tells whether or not the window is launched as
	 * 	a standalone application
	 */
	public WekatextToXMLFrame(boolean standalone) {

		// The version appears in the title bar, so changing the constant changes the window title.
		super("WekatextToXML - " + version);
		
		// The system class loader returns null for a missing path, and the icon is then built from
		// a null URL.
		ImageIcon wekatexttoxmlIcon = new ImageIcon(getResource(
				"org/lanvatia/qualscape/images/wekatexttoxmlicon.png"));
		this.setIconImage(wekatexttoxmlIcon.getImage());
		
		// Shows a splash screen only if the wekatexttoxml is standalone
		if (standalone) {

			ImageIcon wekatexttoxmlSplashScreenImage = new ImageIcon(getResource(
					"org/lanvatia/qualscape/images/wekatexttoxmlsplashscreen.jpg"));

			SplashScreen wekatexttoxmlSplash = new SplashScreen(
					wekatexttoxmlSplashScreenImage, version);
			wekatexttoxmlSplash.setVisible(true);
			
			// The layout is built while the splash is showing, so building time overlaps the fixed
			// wait.
			initialize();
			
			try {
				// This blocks the calling thread for three seconds; on the event thread the
				// interface freezes until it ends.
				Thread.sleep(3000);
				wekatexttoxmlSplash.close();
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Closing again here makes sure the splash goes away even after an interruption
			// skipped the first close.
			wekatexttoxmlSplash.close();
		}
		else {
			initialize();
		}
		
		// Made visible only after initialize, so the tabs are already in place when the window
		// first appears.
		setVisible(true);
	}

	/**
	 * This is a layout auto-generated method for the wekatext-to-XML
	 * 	conversion window.
	 */
	private void initialize() {
		
		// A tabbed pane for the wekatext-to-XML conversion tool
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		
		// This closes the conversion GUI instead of the main app GUI
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		Container cp = this.getContentPane();
		
		cp.add(tabbedPane, BorderLayout.CENTER);
		
		// The size leaves room around the panel, which sets its own bounds to 410 by 350.
		this.setSize(420, 360);
		cp.setBackground(Color.LIGHT_GRAY);

		// Adds the conversion panel
		tabbedPane.add(getWekatextToXMLPanel(), "WekatextToXML");
		
		// Adds the license text with the scroll panel
		tabbedPane.add(getLicenseScrollPane(), "License");
	}
	
	/**
	 * This is a getter method for the wekatext-to-XML tool.<br>
	 * 
	 * @return wekaToXMLPanel
	 */
	private WekatextToXMLPanel getWekatextToXMLPanel() {
		
		// Created lazily once; later calls reuse the same panel, which keeps its chosen files.
		if (wekaToXMLPanel == null){

			// Passing this frame lets the panel place its dialogs over this window; the panel
			// casts it back to this class.
			wekaToXMLPanel = new WekatextToXMLPanel(this);
		}
		
		return wekaToXMLPanel;
	}
	
	/**
	 * Gets the URL of a resource from the full name of the resource
	 *	(path + fileName + extension)
	 * @return resource the URL of the given resource
	 */
	public URL getResource(String resourceFullName) {
		
		// Lookup uses the system class loader, so the path is absolute from the classpath root
		// with no leading slash.
		return ClassLoader.getSystemResource(
				resourceFullName);
	}
	
	/**
	 * This is a getter method for the Scroll panel displaying the
	 * 	license.
	 * @return licenseScrollPane
	 */
	public JScrollPane getLicenseScrollPane() {
		
		// Built only once, so the license text is loaded on the first call only.
		if (licenseScrollPane == null){
			
			// Pane for the text area
			JTextArea licenseTextArea = new LicenseTextArea();
			
			// Pane for the scroll pane
			licenseScrollPane = new JScrollPane(licenseTextArea);
			// These bounds have no effect once the pane sits in the tabbed pane, whose layout
			// sizes it.
			licenseScrollPane.setBounds(30, 30, 100, 100);
		}
		
		return licenseScrollPane;
	}

	/**
	 * This launches the Weka text file to XML file converter.<br>
	 * @param args (the arguments)
	 */
	public static void main(String[] args) {
		

		// Launches the window
		new WekatextToXMLFrame(true);
	}
}
