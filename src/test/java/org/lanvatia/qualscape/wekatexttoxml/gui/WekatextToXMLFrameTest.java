/*
 * Drives WekatextToXMLFrame through its Swing components, as a user would: components are found by
 * type and text, clicks are queued on the event thread, and Window.getWindows is polled until a
 * dialog appears or goes. The first test checks start-up through the splash screen; the second
 * chooses files, converts them and checks the written XML and the messages shown. A display is
 * required.
 */
package org.lanvatia.qualscape.wekatexttoxml.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lanvatia.qualscape.gui.LicenseTextArea;
import org.lanvatia.qualscape.gui.SplashScreen;
import org.lanvatia.qualscape.io.XmlDecisionTree;
import org.lanvatia.qualscape.io.filefilters.TxtFilter;

/**
 * Drives the window as a user does; needs a display (xvfb-run).
 */
public class WekatextToXMLFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startShowsSplashThenWindowWithIconTabsAndLicense() throws Exception {
		AtomicReference<WekatextToXMLFrame> frame = new AtomicReference<>();
		// The constructor runs on its own thread so that the splash can be seen while it is up;
		// after join the splash must already be disposed.
		Thread start = new Thread(() -> frame.set(new WekatextToXMLFrame(true)));
		start.start();
		SplashScreen splash = waitFor(() -> showing(SplashScreen.class));
		// SplashScreen builds this label from "Version " followed by the version it is given.
		assertNotNull(find(splash, JLabel.class, l -> "Version 0.1.5".equals(l.getText())));
		start.join();
		// close() disposes the splash, so it is no longer displayable.
		assertFalse(splash.isDisplayable());

		WekatextToXMLFrame window = frame.get();
		assertTrue(window.isShowing());
		assertEquals("WekatextToXML - 0.1.5", window.getTitle());
		assertEquals(32, window.getIconImage().getWidth(null));
		JTabbedPane tabs = find(window, JTabbedPane.class, t -> true);
		assertEquals(2, tabs.getTabCount());
		assertEquals("WekatextToXML", tabs.getTitleAt(0));
		assertEquals("License", tabs.getTitleAt(1));
		assertTrue(find(window, LicenseTextArea.class, a -> true).getText()
				.startsWith("WekatextToXML - Freeware licence"));
		window.dispose();
	}

	@Test
	public void chooseThenConvertWritesXmlBesideTextOrShowsError() throws Exception {
		File text = folder.newFile("tree.txt");
		Files.copy(getClass().getResourceAsStream("/tree.txt"), text.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		File prose = folder.newFile("prose.txt");
		Files.write(prose.toPath(), "Just a few words, and no tree at all.\n".getBytes());
		// false starts without a splash, so the constructor can run on this thread.
		WekatextToXMLFrame window = new WekatextToXMLFrame(false);
		// The first JLabel in depth-first order shows either the chosen file name or the prompt.
		JLabel label = find(window, JLabel.class, l -> true);
		JButton convert = button(window, "Convert to XML...");

		choose(window, text, true);
		assertEquals("tree.txt", label.getText());
		assertTrue(convert.isEnabled());
		assertEquals("WekaTree text file successfully converted to XML.",
				answer(convert, JOptionPane.INFORMATION_MESSAGE));
		File xml = new File(folder.getRoot(), "tree.xml");
		assertTrue(Files.readAllLines(xml.toPath()).get(3).startsWith("\t\t<Test"));
		Map<String, String> values = new HashMap<>();
		values.put("outlook", "overcast");
		assertEquals("yes", new XmlDecisionTree(xml).getDecision(values));

		// a file highlighted in the chooser, then cancelled, is not chosen
		choose(window, text, false);
		// Cancelling puts the prompt back and disables Convert.
		assertEquals("Select the Weka text file...", label.getText());
		assertFalse(convert.isEnabled());

		// prose.txt holds no tree line, so the conversion fails before anything is written, which
		// the missing prose.xml confirms.
		choose(window, prose, true);
		assertEquals("Could not convert. Launch from a terminal to see logs.",
				answer(convert, JOptionPane.ERROR_MESSAGE));
		assertFalse(new File(folder.getRoot(), "prose.xml").exists());
		window.dispose();
	}

	/** Clicks "...", then picks the file in the chooser and approves or cancels. */
	private static void choose(Window window, File file, boolean approve) throws Exception {
		JLabel label = find(window, JLabel.class, l -> true);
		// The old text lets the final wait tell when the chooser's result has reached the label,
		// so each call must change the label or it times out.
		String before = label.getText();
		// invokeLater keeps a modal chooser from blocking this thread.
		SwingUtilities.invokeLater(button(window, "...")::doClick);
		JFileChooser chooser = waitFor(() -> {
			Window dialog = showing(JDialog.class);
			return dialog == null ? null : find(dialog, JFileChooser.class, c -> true);
		});
		assertTrue(chooser.getFileFilter() instanceof TxtFilter);
		// The chooser is driven on the event thread, where Swing components are to be touched.
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			if (approve) {
				chooser.approveSelection();
			} else {
				chooser.cancelSelection();
			}
		});
		waitFor(() -> showing(JDialog.class) == null
				&& !before.equals(label.getText()) ? label : null);
	}

	/** Clicks the button, closes the message dialog that follows and gives its message. */
	private static Object answer(JButton button, int messageType) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		JOptionPane pane = waitFor(() -> {
			Window dialog = showing(JDialog.class);
			return dialog == null ? null : find(dialog, JOptionPane.class, p -> true);
		});
		assertEquals(messageType, pane.getMessageType());
		// Setting the value closes the option pane's dialog as an OK click does.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		waitFor(() -> showing(JDialog.class) == null ? pane : null);
		return pane.getMessage();
	}

	private static JButton button(Container c, String text) {
		// Only an exact text matches; the first in depth-first order wins.
		return find(c, JButton.class, b -> text.equals(((AbstractButton) b).getText()));
	}

	/**
	 * Gives the first showing window of that type, or null so that waitFor keeps polling.
	 */
	private static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/**
	 * Depth first: a matching component is returned before its own children are searched, and null
	 * means none was found.
	 */
	private static <T> T find(Container c, Class<T> type, Predicate<T> test) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T waitFor(Supplier<T> supplier) throws InterruptedException {
		// 200 tries of 50 ms wait about 10 seconds before the AssertionError fails the test.
		for (int i = 0; i < 200; i++) {
			T value = supplier.get();
			if (value != null) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
