/*
 * Checks XmlDecisionTree.getDecision on a tree that, before each test, is converted from the
 * /tree.txt resource by WekaTextfileToXMLTextfile, so converter and reader are tested together.
 * JUnit makes a new instance for each test, so values starts empty every time.
 */
package org.lanvatia.qualscape.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lanvatia.qualscape.io.exceptions.AttributeNotFoundInEntriesException;
import org.lanvatia.qualscape.io.exceptions.DecisionLeafNotReachedException;
import org.lanvatia.qualscape.io.exceptions.ExpectNumericException;
import org.lanvatia.qualscape.wekatexttoxml.WekaTextfileToXMLTextfile;

public class XmlDecisionTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private XmlDecisionTree tree;

	private final Map<String, String> values = new HashMap<>();

	@Before
	public void convertTheWekaTree() throws Exception {
		File text = folder.newFile("tree.txt");
		// newFile has already created the file, so REPLACE_EXISTING keeps Files.copy from failing
		// with FileAlreadyExistsException.
		Files.copy(getClass().getResourceAsStream("/tree.txt"), text.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		File xml = new File(folder.getRoot(), "tree.xml");
		new WekaTextfileToXMLTextfile(text, xml, false, false).writeXmlFromWekaText();
		tree = new XmlDecisionTree(xml.getPath());
	}

	@Test
	public void givesTheDecisionOfTheReachedLeaf() throws Exception {
		values.put("outlook", "sunny");
		values.put("humidity", "70");
		// sunny with humidity 70 takes the "<= 75" branch; 80 takes "> 75"; rainy with windy TRUE
		// gives "no", and the leftover humidity is not read.
		assertEquals("yes", tree.getDecision(values));
		values.put("humidity", "80");
		assertEquals("no", tree.getDecision(values));
		values.put("outlook", "rainy");
		values.put("windy", "TRUE");
		assertEquals("no", tree.getDecision(values));
	}

	@Test
	public void throwsWhereAnEntryIsMissingNotNumericOrMatchesNoBranch() {
		values.put("humidity", "70");
		// outlook has no entry yet.
		assertThrows(AttributeNotFoundInEntriesException.class, () -> tree.getDecision(values));
		values.put("outlook", "sunny");
		// Each text must be refused as a number before it is compared with 75.
		for (String notNumeric : new String[] { "high", "-", "+-3" }) {
			values.put("humidity", notNumeric);
			assertThrows(ExpectNumericException.class, () -> tree.getDecision(values));
		}
		// foggy matches no first-level branch.
		values.put("outlook", "foggy");
		assertThrows(DecisionLeafNotReachedException.class, () -> tree.getDecision(values));
	}
}
