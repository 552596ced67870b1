/*
 * Tests the io helpers with JUnit 4: number checks and zero padding in FormatTools, extension
 * handling, copying and resource reading in FileTools, and the two chooser filters. The
 * TemporaryFolder rule gives each test a new folder and deletes it afterwards. One test starts a
 * second JVM that runs this class's own main method, so that a jar built during the test is on
 * that JVM's class path.
 */
package org.lanvatia.qualscape.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lanvatia.qualscape.io.exceptions.NegativeNumberException;
import org.lanvatia.qualscape.io.filefilters.TreeXmlFilter;
import org.lanvatia.qualscape.io.filefilters.TxtFilter;

public class LibraryToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void formatToolsMainPrintsItsThreeResults() {
		// The real stream is kept so that the finally block can restore it even if main throws;
		// otherwise later tests would print into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			FormatTools.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Splitting on \R makes the check hold whether the platform ends lines with \n or \r\n;
		// exactly three printed lines are expected.
		assertArrayEquals(new String[] { "5", "-1025.568E-8 is numeric? true",
				"01', '02', '03', '04', '05', '06', '07', '08', '09', '10" },
				printed.toString().split("\\R"));
	}

	@Test
	public void numbersTakeOneSignAndPadsRefuseNegativeExtra() {
		assertTrue(FormatTools.isInteger("+5") && FormatTools.isInteger("-5"));
		// A lone sign, or two signs in a row, is not an integer.
		assertFalse(FormatTools.isInteger("+") || FormatTools.isInteger("-")
				|| FormatTools.isInteger("+-3"));
		assertTrue(FormatTools.isNumeric("1e+5"));
		// A point with no digit after it, and a second point, are both refused.
		assertFalse(FormatTools.isNumeric("5.") || FormatTools.isNumeric("1.2.3"));
		NegativeNumberException e = assertThrows(NegativeNumberException.class,
				() -> FormatTools.intArrayToStringHavingSameCharLength(new int[] { 1 }, '0', -2));
		// The NegativeNumberException constructor puts the number and the parameter name into the
		// message, which here ends "The number -2 was given as extraFillNumber!".
		assertTrue(e.getMessage().contains("-2 was given as extraFillNumber"));
	}

	@Test
	public void fileToolsHandleExtensionsCopiesAndResources() throws Throwable {
		File upper = new File(folder.getRoot(), "tree.TXT");
		// assertSame checks identity, so an extension that differs only in case must be accepted
		// without building a new File.
		assertSame(upper, FileTools.checkAddExtensionToFile(upper, "txt"));
		// "tree.TXT" loses ".txt" despite the case, and then gains "xml", giving tree.xml in the
		// same folder.
		assertEquals(new File(folder.getRoot(), "tree.xml"), FileTools.checkAddExtensionToFile(
				FileTools.removeExtension(upper, ".txt"), "xml"));

		File source = folder.newFile();
		File longer = folder.newFile();
		FileTools.writeStringToFile("short", source);
		FileTools.writeStringToFile("a much longer text", longer);
		// Copying the short file over the longer one must leave none of the old text behind: the
		// result is "short", not "short" followed by the rest of the longer text.
		FileTools.copyFile(source, longer);
		assertEquals("short", FileTools.textfileContentToString(longer));

		// A missing resource gives this message as the result instead of an exception.
		assertEquals("Resource not found in the jar: no/such.txt",
				FileTools.textFileURLToString("no/such.txt"));
	}

	/** Prints a resource as FileTools reads it, for the JVM started below. */
	public static void main(String[] args) {
		// print, not println, so the captured output equals the resource text exactly.
		System.out.print(FileTools.textFileURLToString(args[0]));
	}

	@Test
	public void compressedResourceInAJarIsReadWhole() throws Exception {
		StringBuilder text = new StringBuilder();
		// Seed 1 gives the same text on every run, about 100,000 characters of base-36 numbers.
		Random random = new Random(1);
		while (text.length() < 100000)
			text.append(Integer.toString(random.nextInt(), 36)).append(' ');
		File jar = folder.newFile("licence.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// The entry sits at the jar root, so the resource name "licence.txt" finds it; a
			// JarOutputStream entry is deflated by default.
			out.putNextEntry(new ZipEntry("licence.txt"));
			out.write(text.toString().getBytes());
		}
		// The jar comes before the test class path, so its licence.txt is found first; errors of
		// the child JVM go to this test's error output.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				jar + File.pathSeparator + System.getProperty("java.class.path"),
				getClass().getName(), "licence.txt").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// readAllBytes returns only once the child closes its output, and the whole text must come
		// back unchanged.
		assertEquals(text.toString(), new String(java.getInputStream().readAllBytes()));
	}

	@Test
	public void filtersAcceptTheirOwnFiles() {
		assertTrue(new TreeXmlFilter().accept(new File("a.TREE.xml")));
		assertFalse(new TreeXmlFilter().accept(new File("a.xml")));
		// The temporary folder is a directory, so TxtFilter lets it through.
		assertTrue(new TxtFilter().accept(folder.getRoot()));
		assertTrue(new TxtFilter().accept(new File("tree.TXT")));
		assertFalse(new TxtFilter().accept(new File("tree.xml")));
	}
}
