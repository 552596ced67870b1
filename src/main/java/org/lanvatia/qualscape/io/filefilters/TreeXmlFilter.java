package org.lanvatia.qualscape.io.filefilters;

import java.io.File;
import java.io.FileFilter;

/**
 * Implements a file filter for decision tree XML files
 *
 */
public class TreeXmlFilter
		implements FileFilter {
	
	@Override
	/**
	 * (non-Javadoc)
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File f) {
		// The name is lowercased so that ".TREE.XML" and mixed-case names are accepted too.
		String name = f.getName().toLowerCase();
		
		// Only the double suffix matches; a plain ".xml" file is rejected, and directories pass
		// only when named this way.
		return (name.endsWith(".tree.xml"));
	}

}
