/*
 * Checks the XML that WekaTextfileToXMLTextfile writes: the exact nesting and escaping for
 * /tree.txt, tab indents and plain operators when both flags are set, and the closing of several
 * levels at once, read back through XmlDecisionTree.
 */
package org.lanvatia.qualscape.wekatexttoxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lanvatia.qualscape.io.XmlDecisionTree;

public class WekaTextfileToXMLTextfileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Copies the tree resource into a fresh file, checks that conversion reports success, and
	 * gives the XML lines.
	 */
	private List<String> convert(boolean withTabulation, boolean replaceText) throws Exception {
		File text = folder.newFile();
		Files.copy(getClass().getResourceAsStream("/tree.txt"), text.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		File xml = folder.newFile();
		assertTrue(new WekaTextfileToXMLTextfile(text, xml, withTabulation, replaceText)
				.writeXmlFromWekaText());
		return Files.readAllLines(xml.toPath());
	}

	@Test
	public void nestsEachLineInTheTestOfTheLineAboveWithOneBarLess() throws Exception {
		List<String> xml = convert(false, false);
		// subList(1, ...) skips the declaration, since it names the platform charset, which
		// differs from machine to machine.
		assertEquals(String.join("\n",
				"<DecisionTree>",
				"<Test attribute=\"outlook\" operator=\"=\" value=\"sunny\">",
				"<Test attribute=\"humidity\" operator=\"&lt;=\" value=\"75\">",
				"<Output decision=\"yes\"/>",
				"</Test>",
				"<Test attribute=\"humidity\" operator=\"&gt;\" value=\"75\">",
				"<Output decision=\"no\"/>",
				"</Test>",
				"</Test>",
				"<Test attribute=\"outlook\" operator=\"=\" value=\"overcast\">",
				"<Output decision=\"yes\"/>",
				"</Test>",
				"<Test attribute=\"outlook\" operator=\"=\" value=\"rainy\">",
				"<Test attribute=\"windy\" operator=\"=\" value=\"TRUE\">",
				"<Output decision=\"no\"/>",
				"</Test>",
				"<Test attribute=\"windy\" operator=\"=\" value=\"FALSE\">",
				"<Output decision=\"yes\"/>",
				"</Test>",
				"</Test>",
				"</DecisionTree>"),
				String.join("\n", xml.subList(1, xml.size())));
	}

	@Test
	public void indentsWithTabsAndWritesPlainOperatorsWhenAsked() throws Exception {
		List<String> xml = convert(true, true);
		assertEquals("\t\t<Test attribute=\"humidity\" operator=\"<=\" value=\"75\">", xml.get(3));
		assertEquals("\t\t\t<Output decision=\"yes\"/>", xml.get(4));
		assertEquals("\t</Test>", xml.get(9));
	}

	@Test
	public void closesEveryLevelWhenADeepBranchEnds() throws Exception {
		File text = folder.newFile("deep.txt");
		// The "c = z" leaf sits at depth 2; "b > 1" then closes one Test, and "a = w" closes "a =
		// x". The counts in brackets must not reach the decisions.
		Files.write(text.toPath(), String.join("\n",
				"a = x",
				"|   b <= 1",
				"|   |   c = y: p (1.0)",
				"|   |   c = z: q (1.0/0.5)",
				"|   b > 1: r (2.0)",
				"a = w: s (1.0)").getBytes());
		File xml = folder.newFile("deep.xml");
		assertTrue(new WekaTextfileToXMLTextfile(text, xml, true, false).writeXmlFromWekaText());
		XmlDecisionTree tree = new XmlDecisionTree(xml);
		Map<String, String> values = new HashMap<>();
		values.put("a", "x");
		values.put("b", "0");
		values.put("c", "z");
		// a=x, b=0 (<= 1), c=z gives q; b=2 gives r; a=w gives s, whatever b and c hold.
		assertEquals("q", tree.getDecision(values));
		values.put("b", "2");
		assertEquals("r", tree.getDecision(values));
		values.put("a", "w");
		assertEquals("s", tree.getDecision(values));
	}
}
