/*
 * Builds a frequency table of every space-separated token in the first PDF under files/input after
 * stop-word cleaning, then prints it as Term;Frequency rows in sorted order. execute must run
 * before print, which only reads termMap.
 */
package info.text.test;

import info.text.pdf.ExtractPDFText;
import info.text.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RelevantTermsGeneration {
	private Map<String,Integer> termMap = new TreeMap<String,Integer>();
	
	private String extractTextFromPDF() throws IOException {
		String text = "";
		List<File> files = Util.findFiles(new File("files/input"), ".*.pdf");
		if(files.size() > 0) {
			text = ExtractPDFText.extractPDF(files.get(0)).replaceAll("[\n]", "").replaceAll("[\r]", "");
		}
		
		return text;
	}
	
	private void execute() throws IOException {		
		String text = extractTextFromPDF();		
		text = Util.clearTextWithStopWordsRemoving(text);
		
		// Runs of spaces produce empty tokens, counted under the key "", so "a  b" splits into
		// "a", "", "b"; even empty text yields one empty token.
		String[] terms = text.split(" ");
		
		String pTerm = "";
		for(String term : terms) {
			pTerm = term.trim();
			if(!termMap.containsKey(pTerm)) {
				termMap.put(pTerm, 1);
			}else {
				termMap.put(pTerm, termMap.get(pTerm) + 1);
			}
		}		
	}
	
	private void print() {
		System.out.println("Term;Frequency");
		for(String term : termMap.keySet()) {
			System.out.println(term + ";" + termMap.get(term));
		}
	}
	
	public static void main(String[] args) {
		RelevantTermsGeneration rtg = new RelevantTermsGeneration();
		
		try {
			rtg.execute();
			rtg.print();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
