package org.lanvatia.qualscape.io.filefilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Implements a file chooser filter for Weka decision tree text files
 *
 */
public class TxtFilter
		extends FileFilter {
	
	@Override
	/**
	 * (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File f) {
		// Folders pass so that the chooser can go into them; the suffix is matched in any case.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
	}

	@Override
	/**
	 * (non-Javadoc)
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	public String getDescription() {
		// This label names Weka trees, yet accept passes any ".txt" file and every folder.
		return "Weka tree text files (*.txt)";
	}

}
