/*
 * Reads the company list, the parameter-to-descriptor and descriptor-to-term tables, and each
 * company's documents mapped to parameters, then counts terms and writes spreadsheets. The single
 * argument picks the path. STATISTICS gathers each company's document texts and hands them to
 * TermCountingV1, whose descriptor-by-company table WriteContentV2 writes. GENERAL and PARAMETER
 * fill TermCounting's company-parameter matrix, which WriteContent writes as general or parameter
 * sheets.
 */
package info.text.main;

import info.text.model.CompanyDocument;
import info.text.model.DescriptorTerm;
import info.text.model.Document;
import info.text.model.ParameterDescriptor;
import info.text.search.TermCounting;
import info.text.search.TermCountingV1;
import info.text.util.General;
import info.text.util.LoadFile;
import info.text.util.ReadContent;
import info.text.util.Util;
import info.text.util.WriteContent;
import info.text.util.WriteContentV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes the per-company statistics sheets from the files under files/input: GENERAL or PARAMETER
 * sheets under files/output/companies, or STATISTICS, one descriptor-by-company sheet in
 * files/output.
 */
public class CompanyStatisticsMA {

	public static void main(String[] args) throws IOException {
		
		// A missing argument, extra arguments or any other word prints the usage line and returns
		// before any input file is read.
		if (args.length != 1 || !(General.OutputType.GENERAL.name().equals(args[0]) 
				|| General.OutputType.PARAMETER.name().equals(args[0]) || "STATISTICS".equals(args[0]))) {
			System.out.println("Usage: CompanyStatisticsMA GENERAL|PARAMETER|STATISTICS");
			return;
		}
		
		Map<String, String> companies = ReadContent.getCompany();
		ParameterDescriptor parameterDescriptor = ReadContent.readParameterDescriptorTerm();
		DescriptorTerm descriptorTerm = ReadContent.readDescriptorTerm();
		List<CompanyDocument> companyDocuments = LoadFile.getDescriptorFileMapping(companies, parameterDescriptor);
		
		if ("STATISTICS".equals(args[0])) {
			// A LinkedHashMap keeps the companies in the order companyDocuments lists them.
			Map<String, List<String>> contentByCompany = new LinkedHashMap<String, List<String>>();
			for (CompanyDocument companyDocument : companyDocuments) {
				List<String> texts = new ArrayList<String>();
				for (Document document : companyDocument.getDocumentList()) {
					texts.add(document.getText());
				}
				contentByCompany.put(companyDocument.getCompany(), texts);
			}
			
			TermCountingV1 termCounting = new TermCountingV1();
			termCounting.calculateStatistics(descriptorTerm, contentByCompany);
			
			// The output folder is created before the statistics sheet is written into it.
			Util.createDirectory("files/output");
			new WriteContentV2().write(companies, descriptorTerm, termCounting.getDescriptorByCompany());
		}
		else {
			// valueOf cannot fail here, since the check above admits only GENERAL and PARAMETER
			// besides STATISTICS.
			General.OutputType outputType = General.OutputType.valueOf(args[0]);
			
			TermCounting termCounting = new TermCounting();
			termCounting.calculateCompanyStatistics(parameterDescriptor, descriptorTerm, companyDocuments, outputType);
			
			if (outputType == General.OutputType.GENERAL) {
				new WriteContent().writeGeneral(companies, termCounting.getCompanyParameterMatrix(), parameterDescriptor);
			} else {
				new WriteContent().writeParameter(companies, termCounting.getCompanyParameterMatrix(), parameterDescriptor);
			}
		}
	}
}
