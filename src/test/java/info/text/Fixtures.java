package info.text;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Input files for the tests, and a run of a program's main in a working directory of its own.
 */
public class Fixtures {

	/**
	 * A one-page PDF, one text line per argument.
	 */
	public static File pdf(File file, String... lines) throws IOException {
		// Makes missing parent folders so tests can name nested paths directly.
		file.getParentFile().mkdirs();
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				content.beginText();
				// A Standard 14 font needs no embedded font file. Its encoding must still hold
				// every character shown, here including the Portuguese accents.
				content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 10);
				// Starts near the top-left of the default page; each later line moves 14 points
				// down.
				content.newLineAtOffset(40, 750);
				for (String line : lines) {
					content.showText(line);
					content.newLineAtOffset(0, -14);
				}
				content.endText();
			}
			document.save(file);
		}
		return file;
	}

	/**
	 * A workbook whose first sheet holds the rows; a Number becomes a numeric cell, anything else
	 * a text cell.
	 */
	public static File xlsx(File file, Object[]... rows) throws IOException {
		file.getParentFile().mkdirs();
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			XSSFSheet sheet = workbook.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					// Numbers are stored as doubles, so cells reads 2 back as "2.0".
					if (rows[r][c] instanceof Number) {
						row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
					} else {
						row.createCell(c).setCellValue(String.valueOf(rows[r][c]));
					}
				}
			}
			workbook.write(out);
		}
		return file;
	}

	/**
	 * The first sheet's cells, row by row: text as it is, numbers as String.valueOf(double), blank
	 * cells as "".
	 */
	public static List<List<String>> cells(File file) throws IOException {
		List<List<String>> rows = new ArrayList<List<String>>();
		// InvalidFormatException is rethrown as IOException to fit the signature.
		try (XSSFWorkbook workbook = new XSSFWorkbook(file)) {
			for (Row row : workbook.getSheetAt(0)) {
				List<String> cells = new ArrayList<String>();
				for (Cell cell : row) {
					// The row iterator skips cells that were never created. Only a blank cell that
					// exists gives "".
					cells.add(cell.getCellType() == CellType.NUMERIC ? String.valueOf(cell.getNumericCellValue()) : cell.getStringCellValue());
				}
				rows.add(cells);
			}
		} catch (InvalidFormatException e) {
			throw new IOException(e);
		}
		return rows;
	}

	public static File text(File file, String content) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Runs the class's main in a new JVM with the test classpath, in the given working directory,
	 * and returns what it printed.
	 */
	public static String run(File workDir, Class<?> main, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		// Same JVM and classpath as the tests, so the program finds the test resources and JDBC
		// drivers.
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		// UTF-8 on the child's side matches the UTF-8 decoding below, so accented output compares
		// as printed.
		command.add("-Dfile.encoding=UTF-8");
		command.add("-Dsun.stdout.encoding=UTF-8");
		command.add(main.getName());
		for (String arg : args) {
			command.add(arg);
		}
		// stderr is merged, so stack traces appear in the returned text.
		Process process = new ProcessBuilder(command).directory(workDir).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			// Drained before waitFor, because a child that fills an unread pipe blocks and never
			// exits.
			in.transferTo(out);
		}
		process.waitFor();
		return out.toString(StandardCharsets.UTF_8);
	}
}
