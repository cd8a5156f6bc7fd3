/*
 * Loads taxonomy rows from a spreadsheet with ReadStudy.get and prints each row's dimension,
 * factor and term fields with a running count starting at 1, to check that the file parses.
 */
package info.text.test;

import info.text.model.DimensionLine;
import info.text.util.ReadStudy;

import java.io.IOException;
import java.util.List;

public class TestTaxonomyFileLoad {

	public static void main(String[] args) {
		String file = "files/study/Termos Text Mining-V-300822.xlsx";
		List<DimensionLine> dimensionList = null;
		int ctr = 0;
		
		try {
			dimensionList = ReadStudy.get(file,0,0,0);
			for(DimensionLine dimension : dimensionList) {
				System.out.println(++ctr + " - DimensionId: " + dimension.getDimensionId() + 
						           " - Dimension: " + dimension.getDimension() +
						           " - FactorId: " + dimension.getFactorId() +
						           " - Factor: " + dimension.getFactor() +
						           " - TermId: " + dimension.getTermId() + 
						           " - Preferred Term: " + dimension.getPreferredTerm() +
						           " - Search Term: " + dimension.getSearchTerm()
						           );
			}
		}catch(IOException e) {
			// Only IOException is handled; any other exception from the read propagates out of
			// main.
			e.printStackTrace();
		}		
	}
}
