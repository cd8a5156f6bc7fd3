package info.text.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

public class UtilTest {

	/**
	 * A paragraph closes on a line whose character before the last is a single '.'; a blank or
	 * short line drops what was gathered, a one-word line is passed over, and an ellipsis drops
	 * its line.
	 */
	@Test
	void splitsParagraphs() throws Exception {
		// "Primeira linha sem fim" joins the next line, which ends ". " and closes it; the blank
		// line drops "começo perdido"; "Título" is skipped; "ele disse..." is dropped; "fim sem
		// ponto." has 'o' before its last character, so it never closes.
		assertEquals(List.of("Primeira linha sem fim terminou aqui.", "novo parágrafo.", "outra frase."),
				Util.getParagraphs("Primeira linha sem fim\r\nterminou aqui. \r\ncomeço perdido \n\nTítulo\n"
						+ "novo parágrafo. \nele disse... \noutra frase. \nfim sem ponto."));
	}

	/**
	 * The word is cleaned like the text; matches may overlap and sit inside longer words.
	 */
	@Test
	void countsWordsInsideTheText() {
		// "aa" sits at positions 0 and 1 of "aaa", giving 2.
		assertEquals(2, Util.countingWordIntoText("aaa", "aa"));
		// " Ação" cleans to "acao", found inside comunicacao and informacao.
		assertEquals(2, Util.countingWordIntoText("a comunicacao e a informacao", " Ação"));
		assertEquals(0, Util.countingWordIntoText("", "ação"));
	}

	@Test
	void removesPunctuationAccentsNumbersAndStopWords() {
		// "A" and "da" are stop words and 42 is a number; the trailing space stays.
		assertEquals("comunicacao equipe falhou ", Util.clearTextWithStopWordsRemoving("A Comunicação, da equipe: 42 falhou!"));
	}

	/**
	 * Offsets are token positions; each pattern token must start the text token in its place.
	 */
	@Test
	void findsPatternOffsets() throws Exception {
		assertEquals(List.of(0, 1), Util.getPatternOffsets("Ciência", "ciência Ciência"));
		assertEquals(List.of(1), Util.getPatternOffsets("dados de", "dados dados de"));
		// "data*" matches databases and "base" starts "based", so the match is at token 1.
		assertEquals(List.of(1), Util.getPatternOffsets("data* base", "the databases based"));
		// No token follows "falha", so "no" has nothing to match.
		assertEquals(List.of(), Util.getPatternOffsets("falha no", "sem falha"));
	}
}
