package org.lanvatia.qualscape.wekatexttoxml;

import java.io.File;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.lanvatia.qualscape.io.FileTools;
import org.lanvatia.qualscape.io.FormatTools;

/**
 * This class converts a decision tree printed by Weka (J48) as text
 * 	into the XML decision tree file read by XmlDecisionTree.
 */
public class WekaTextfileToXMLTextfile {

	/**
	 * A tree line, once cleansed of its "|": attribute, operator, value and, for
	 * a leaf, ": decision" followed by its counts such as "(2.0/1.0)".
	 */
	private static final Pattern TREE_LINE = Pattern.compile(
			"(\\S.*?) (<=|>=|!=|<|>|=) (.*?)(?:: (.*?)(?: \\(.*\\))?)?");

	/** The Weka text file to read */
	private File wekaTextfile;

	/** The XML file to write */
	private File xmlTextfile;

	/** Whether each line is indented with a tab for each level of nesting */
	private boolean withTabulation;

	/** Whether '<' and '>' are written plain instead of '&lt;' and '&gt;' */
	private boolean replaceText;

	/**
	 * This is the constructor of the converter.<br>
	 * @param wekaTextfile the Weka tree text file
	 * @param xmlTextfile the XML file to write
	 * @param withTabulation indents the XML with tabulations
	 * @param replaceText writes '<' and '>' instead of '&lt;' and '&gt;'
	 */
	public WekaTextfileToXMLTextfile(File wekaTextfile, File xmlTextfile,
			boolean withTabulation, boolean replaceText) {
		this.wekaTextfile = wekaTextfile;
		this.xmlTextfile = xmlTextfile;
		this.withTabulation = withTabulation;
		this.replaceText = replaceText;
	}

	/**
	 * Reads the Weka text file and writes its tree as XML: each tree line
	 * 	becomes a Test element inside the Test of the nearest line above it
	 * 	with one "|" less, and a leaf holds an Output element.
	 * @return true once the XML file is written, false when the text
	 * 	file holds no tree line or the XML file can't be written
	 */
	public boolean writeXmlFromWekaText() {
		String text = FileTools.textfileContentToString(wekaTextfile);
		// FileTools writes with the platform charset, so the declaration names it
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\""
				+ Charset.defaultCharset().name() + "\"?>\n<DecisionTree>\n");
		int openTests = 0;
		boolean treeFound = false;

		for (String line : text.split("\\r?\\n")) {
			// Lines not shaped like a tree line are skipped. For example, "humidity <= 75: yes
			// (2.0)" gives humidity, "<=", 75 and yes, and the counts are dropped.
			Matcher m = TREE_LINE.matcher(FormatTools.cleansWekaTreeLine(line).trim());
			if (!m.matches()) {
				continue;
			}
			treeFound = true;
			// Bars are counted on the raw line, since the cleansed one has none left. For example,
			// "|   |   c = y" is at depth 2.
			int depth = FormatTools.countSequenceInString("|", line);
			// Closes the Tests of the lines at this depth or deeper
			for (; openTests > depth; openTests--) {
				appendLine(xml, openTests, "</Test>");
			}
			// A Test at depth d sits at level d + 1, below DecisionTree, so "|   b" gets two tabs.
			appendLine(xml, openTests + 1, "<Test attribute=\"" + xmlValue(m.group(1))
					+ "\" operator=\"" + xmlValue(m.group(2))
					+ "\" value=\"" + xmlValue(m.group(3)) + "\">");
			if (m.group(4) != null) {
				// A leaf holds its decision and is closed at once
				appendLine(xml, openTests + 2, "<Output decision=\"" + xmlValue(m.group(4)) + "\"/>");
				appendLine(xml, openTests + 1, "</Test>");
			} else {
				// An inner Test stays open until a later line at its depth or less, or the end of
				// the text.
				openTests++;
			}
		}
		if (!treeFound) {
			System.out.println("No Weka tree line found in "
					+ wekaTextfile.getAbsolutePath());
			// No XML file is written then, so a text without a tree leaves no file behind.
			return false;
		}
		// This closes the branches still open when the text ends.
		for (; openTests > 0; openTests--) {
			appendLine(xml, openTests, "</Test>");
		}
		xml.append("</DecisionTree>\n");
		return FileTools.writeStringToFile(xml.toString(), xmlTextfile);
	}

	/**
	 * Appends an element on a line of its own, indented if asked.
	 */
	private void appendLine(StringBuilder xml, int level, String element) {
		if (withTabulation) {
			xml.append(FormatTools.replicateString("\t", level));
		}
		xml.append(element).append('\n');
	}

	/**
	 * Escapes a text for an XML attribute value; '<' and '>' stay plain
	 * 	when they are to be replaced.
	 */
	private String xmlValue(String text) {
		// The ampersand must be escaped first, or the "&lt;" made below would turn into
		// "&amp;lt;".
		text = text.replace("&", "&amp;").replace("\"", "&quot;");
		if (replaceText) {
			return text;
		}
		return text.replace("<", "&lt;").replace(">", "&gt;");
	}
}
