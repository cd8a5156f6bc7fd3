package info.text.pdf;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class ExtractPDFText {

	/**
	 * Returns the whole text of the PDF with its line breaks kept, since Util.getParagraphs splits
	 * on them.
	 */
	public static String extractPDF(File file) throws IOException {
		// try-with-resources closes the document even when extraction throws.
		try (PDDocument document = Loader.loadPDF(file)) {
			return new PDFTextStripper().getText(document);
		}
	}
}
