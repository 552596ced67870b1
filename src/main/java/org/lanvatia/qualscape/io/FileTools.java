package org.lanvatia.qualscape.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class FileTools {
	public static File checkAddExtensionToFile(File aFilename,
			String anExtension) {
		// Normalizes "txt" to ".txt" before the case-insensitive suffix check, so "a.TXT" is
		// returned unchanged.
		anExtension = addsDotBeforeExtension(anExtension);
		String name = aFilename.getName().toLowerCase();

		if (name.endsWith(anExtension.toLowerCase()))
			return aFilename;

		return new File(aFilename.getAbsolutePath() + anExtension);

	}

	public static String addsDotBeforeExtension(String anExtension) {

		// Throws on an empty extension, since charAt(0) has no character to read.
		if (anExtension.charAt(0) != '.') {
			anExtension = "." + anExtension;
		}

		return anExtension;
	}

	public static File removeExtension(File aFilename, String anExtension) {
		anExtension = addsDotBeforeExtension(anExtension);
		// The match is case-insensitive but the cut keeps the original case of the path, since
		// only the index comes from the lowercased copy.
		String name = aFilename.getAbsolutePath().toLowerCase();

		if (name.endsWith(anExtension.toLowerCase())) {
			String aFilePath = aFilename.getAbsolutePath().substring(0,
					name.lastIndexOf(anExtension.toLowerCase()));

			return new File(aFilePath);
		} else {
			return aFilename;
		}

	}

	public static void copyFile(File sourceFile, File destinationFile)
			throws Throwable {
		// Both channels, and their files, are closed even when an exception escapes.
		try (FileChannel sourceChannel = new RandomAccessFile(sourceFile, "r").getChannel();
				FileChannel destinationChannel = new RandomAccessFile(destinationFile, "rw")
						.getChannel()) {
			long transferredCount = 0;
			long size = sourceChannel.size();
			// with partial transfers loop
			while ((transferredCount += destinationChannel.transferFrom(sourceChannel,
					transferredCount, size - transferredCount)) < size) {
			}
			// drop leftover bytes of a longer existing destination
			destinationChannel.truncate(size);
			// flush the content to disk
			destinationChannel.force(true);
		}

	}

	public static String textFileURLToString(String textFileURLString) {
		try (InputStream is = ClassLoader.getSystemResourceAsStream(textFileURLString)) {
			if (is == null)
				return "Resource not found in the jar: "
						+ textFileURLString;
			// A compressed resource may come in several reads, so all of them are taken; bytes
			// are decoded with the platform charset.
			byte[] b = is.readAllBytes();
			return new String(b);
		} catch (IOException e) {
			e.printStackTrace();
			return "File read error: " + textFileURLString;
		}

	}

	public static String textfileContentToString(File filename) {
		try (FileInputStream fis = new FileInputStream(filename)) {
			// Read whole, as resources are; errors become message strings returned in place of
			// the content.
			return new String(fis.readAllBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "File not found... " + filename.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return "Error while reading file: " + filename.getAbsolutePath();
		}

	}

	/**
	 * @return true once the file is written, false when writing failed
	 */
	public static boolean writeStringToFile(String fileStringContent,
			File outputFile) {
		// Overwrites any existing file, using the platform default encoding.
		try (FileWriter outputFileWriter = new FileWriter(outputFile)) {
			outputFileWriter.write(fileStringContent);
		} catch (IOException e) {
			System.out.println("Error while writting "
					+ outputFile.getAbsolutePath());
			e.printStackTrace();
			return false;
		}
		return true;

	}
}
