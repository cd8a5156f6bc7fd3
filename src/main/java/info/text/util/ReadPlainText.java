package info.text.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ReadPlainText {

	/**
	 * Returns the UTF-8 text of the file in the given folder. A file that cannot be read is only
	 * printed, and its content is empty.
	 */
	public static String getContent(String path, String fileName) {
		try {
			// Paths.get joins folder and name. Malformed UTF-8 bytes decode to replacement
			// characters.
			return new String(Files.readAllBytes(Paths.get(path, fileName)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Callers cannot tell an unreadable file from an empty one.
		return "";
	}
}
