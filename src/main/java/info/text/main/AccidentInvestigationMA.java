/*
 * Runs one text-mining pass over an accident investigation report and stores the results in a
 * database. It reads connection settings from a properties file, extracts the PDF text and splits
 * it into paragraphs, and turns a taxonomy spreadsheet into dimensions, factors and terms. It then
 * finds which terms occur in each paragraph and counts pairs of terms whose occurrences lie within
 * a window of each other. Eight chart files are read from the visualization folder and stored with
 * the rest. All state lives in instance fields that execute fills in a fixed order: paragraphs
 * must exist before loadTaxonomy runs, and the study id must be set before loadTaxonomy copies it
 * into dimensions, paragraphs and the visualization.
 */
package info.text.main;

import info.text.control.DimensionController;
import info.text.control.FactorController;
import info.text.control.ParagraphController;
import info.text.control.ParagraphTermController;
import info.text.control.RelationController;
import info.text.control.StudyController;
import info.text.control.TermController;
import info.text.control.VisualizationController;
import info.text.model.ConnectionProperty;
import info.text.model.Dimension;
import info.text.model.DimensionLine;
import info.text.model.Factor;
import info.text.model.Paragraph;
import info.text.model.ParagraphTerm;
import info.text.model.Relation;
import info.text.model.Study;
import info.text.model.Term;
import info.text.model.Visualization;
import info.text.pdf.ExtractPDFText;
import info.text.util.ReadPlainText;
import info.text.util.ReadStudy;
import info.text.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * The lists and the relation map only ever grow, so one instance holds the data of exactly one
 * run.
 */
public class AccidentInvestigationMA {
	
	/**
	 * Stays null until loadConfigParameters succeeds, and execute then hands the same object to
	 * every controller.
	 */
	private ConnectionProperty connProperty = null;
	
	//control
	private StudyController sc = new StudyController();
	/**
	 * Every controller gets its connection in execute before any getMaxId, clean or persist call
	 * is made on it.
	 */
	private DimensionController dc = new DimensionController();
	private FactorController fc = new FactorController();
	private TermController tc = new TermController();
	private ParagraphController pc = new ParagraphController();
	private ParagraphTermController ptc = new ParagraphTermController();
	private RelationController rc = new RelationController();
	private VisualizationController vc = new VisualizationController();
	
	//config parameters
	private String driver = "com.mysql.cj.jdbc.Driver";
	/**
	 * Each of these values is overwritten by loadConfigParameters before any connection is used,
	 * with null for a key the file lacks.
	 */
	private String url = "jdbc:mysql://127.0.0.1:3306/bd?createDatabaseIfNotExist=true";
	private String user = "root";
	private String password = "<password>";
	private String schema = "accident_investigation";
	/**
	 * Largest absolute offset difference that still counts as a co-occurrence, and the limit is
	 * inclusive. With 30, offsets 100 and 130 form a pair, while 100 and 131 do not.
	 */
	private int window = 30;
	
	//files parameters
	private String studyDescription = "Estudo p-48";
	/**
	 * Has no setter, and the path is resolved against the working directory.
	 */
	private String configFile = "files/config/config.properties";
	/**
	 * main replaces this and the report file in both of its branches, so these defaults are never
	 * the ones used.
	 */
	private String taxonomyFile = "files/taxnomy/Termos Text Mining-V-300822.xlsx";
	private String reportFile = "files/input/relatorio_investigacao_11-02-15.pdf";
	/**
	 * Folder that loadTaxonomy reads its eight chart files from, looked up by fixed names.
	 */
	private String visualizationPath = "files/json/";
	
	private Study study = new Study();
	/**
	 * Holds the whole report once line breaks are removed and the text is cleaned, and it is used
	 * only for term frequencies in execute.
	 */
	private String text = "";

	private List<Dimension> dimensionList = new ArrayList<Dimension>();
	private List<Factor> factorList = new ArrayList<Factor>();
	private List<Term> termList = new ArrayList<Term>();
	private List<String> paragraphs = new ArrayList<String>();
	/**
	 * Gets one entry per paragraph and matching term. Entries are appended paragraph by paragraph,
	 * so the entries of one paragraph sit next to each other, and the relation loop depends on
	 * that.
	 */
	private List<ParagraphTerm> paragraphTermList = new ArrayList<ParagraphTerm>();
	/**
	 * The outer key is one term id, the inner key is the other term id, and the value is the
	 * co-occurrence count. TreeMap keeps both levels in ascending id order when they are
	 * persisted.
	 */
	private Map<Integer, Map<Integer, Integer>> relationMap = new TreeMap<Integer, Map<Integer, Integer>>();
	
	private Visualization visualization = new Visualization();
	
	public String getStudyDescription() {
		return studyDescription;
	}

	public void setStudyDescription(String studyDescription) {
		this.studyDescription = studyDescription;
	}	
	
	public String getReportFile() {
		return reportFile;
	}

	public void setReportFile(String reportFile) {
		this.reportFile = reportFile;
	}

	public String getTaxonomyFile() {
		return taxonomyFile;
	}

	public void setTaxonomyFile(String taxonomyFile) {
		this.taxonomyFile = taxonomyFile;
	}

	public String getVisualizationPath() {
		return visualizationPath;
	}

	public void setVisualizationPath(String visualizationPath) {
		this.visualizationPath = visualizationPath;
	}	
	
	public Study getStudy() {
		return study;
	}	
	
	/**
	 * Values from the file override the field defaults. A missing key leaves its field null, and a
	 * missing window makes parseInt throw NumberFormatException, which is not caught here. A file
	 * that cannot be read stops the run with its IOException.
	 */
	private void loadConfigParameters() throws IOException {		
		Properties prop = new Properties();
		InputStream input = null;

		try {
			input = new FileInputStream(configFile);
			prop.load(input);
			driver = prop.getProperty("driver");
			url = prop.getProperty("url");
			user = prop.getProperty("user");
			password = prop.getProperty("password");
			schema = prop.getProperty("schema");
			window = Integer.parseInt(prop.getProperty("window"));
			
			this.connProperty = new ConnectionProperty(1, driver, url, user, password, schema);
			
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}	
	
	private void extractTextFromPDF() throws IOException {
		
		System.out.println("Extracting full text and paragraphs from accident report!!!");
		
		// An empty report path leaves text empty and paragraphs empty, so no paragraphs, paragraph
		// terms or relations are produced.
		if(!"".equalsIgnoreCase(getReportFile())) {
			this.text = ExtractPDFText.extractPDF(new File(getReportFile()));
			// Paragraphs are split from the raw text before line breaks are stripped on the next
			// line, so the split can still see those line breaks.
			this.paragraphs = Util.getParagraphs(this.text);
			this.text = this.text.replaceAll("[\n]", "").replaceAll("[\r]", "");
			this.text = Util.removeAccent(Util.clearText(this.text, true));
		}		
		
	}	

	/**
	 * Counts an undirected co-occurrence. If a map already exists under sourceId, it is used unless
	 * targetId already holds the pair. Otherwise the count goes under targetId if that key exists,
	 * and a new map under sourceId is created only when neither key exists.
	 */
	private void composeRelation(int sourceId, int targetId) {
		boolean hasInsert = false;
		int frequency = 0;
		
		// Example: with an empty map, (5,9) creates {5:{9:1}}. A later (9,5) skips this branch
		// because key 9 is absent, then finds 9 under 5 and raises the count to 2. A call of (5,7)
		// then gives {5:{9:2,7:1}}, and (3,5) lands under 5 as 3:1 because key 3 is absent.
		if(this.relationMap.containsKey(sourceId) && !(this.relationMap.containsKey(targetId) && this.relationMap.get(targetId).containsKey(sourceId))) {
			if(this.relationMap.get(sourceId).containsKey(targetId)) {
				Map<Integer, Integer> instance = this.relationMap.get(sourceId);
				frequency = instance.get(targetId);
				instance.put(targetId, ++frequency);
			}	
			else {
				Map<Integer, Integer> instance = this.relationMap.get(sourceId);
				instance.put(targetId, 1);
			}
			
			hasInsert = true;
		}
		
		if(!hasInsert) {
			if(this.relationMap.containsKey(targetId)) {
				if(this.relationMap.get(targetId).containsKey(sourceId)) {
					Map<Integer, Integer> instance = this.relationMap.get(targetId);
					frequency = instance.get(sourceId);
					instance.put(sourceId, ++frequency);
				}	
				else {
					Map<Integer, Integer> instance = this.relationMap.get(targetId);
					instance.put(sourceId, 1);
				}				
			}
			else {
				Map<Integer, Integer> instance = new TreeMap<Integer, Integer>();
				instance.put(targetId, 1);
				this.relationMap.put(sourceId, instance);
			}
				
		}
		
	}

	/**
	 * The new id is the stored maximum plus one, so this must run after the connections are set.
	 */
	private void setStudyData() {
		int studyId = this.sc.getMaxId();

		this.study.setId(++studyId);
		this.study.setDescription(getStudyDescription());
		this.study.setTaxonomyFile(getTaxonomyFile());
		this.study.setReportFile(getReportFile());
		this.study.setVisualizationPath(getVisualizationPath());

		System.out.println("Study: " + getStudyDescription());
	}
	
	/**
	 * Builds the in-memory model. Paragraph ids continue from the stored maximum: with a maximum
	 * of 40, the first paragraph gets 41.
	 */
	private void loadTaxonomy() throws Exception {
		
		int dimensionId = 0;
		int factorId = 0;
		int termId = 0;
		int paragraphId = 0;
		
		// Dimensions and factors are deduplicated by description text, so the ids from the first
		// line that names each one are kept.
		Set<String> dimensionSet = new HashSet<String>();
		Set<String> factorSet = new HashSet<String>();

		dimensionId = this.dc.getMaxId(); //define max dimension id
		factorId = this.fc.getMaxId(); //define max factor id
		termId = this.tc.getMaxId();
		paragraphId = this.pc.getMaxId();

		System.out.println("Initial study, dimensions, factors and terms processing!!!");
		
		System.out.println("Loading the json files");
		
		this.visualization.setStudyId(this.study.getId());
		
		// The chart files are appended in this fixed order, and the fourth one is a CSV file.
		String content = "";
		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico01.json");
		this.visualization.addContent(content);
	
		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico02.json");
		this.visualization.addContent(content);		

		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico03.json");
		this.visualization.addContent(content);		

		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico04.csv");
		this.visualization.addContent(content);		

		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico05.json");
		this.visualization.addContent(content);		

		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico06.json");
		this.visualization.addContent(content);
		
		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico07.json");
		this.visualization.addContent(content);
		
		content = ReadPlainText.getContent(this.study.getVisualizationPath(), "grafico08.json");
		this.visualization.addContent(content);
		
		System.out.println("Loading the taxonomy to carry out the study!!!");

		// The current maximum dimension, factor and term ids are passed in, and each returned line
		// supplies the ids used below.
		List<DimensionLine> dimensionLines = ReadStudy.get(getTaxonomyFile(), dimensionId, factorId, termId);
		
		for (DimensionLine dl : dimensionLines) {
			if (!dimensionSet.contains(dl.getDimension())) {
				Dimension dimension = new Dimension();

				dimension.setDimensionId(dl.getDimensionId());
				dimension.setStudyId(this.study.getId());
				dimension.setDescription(dl.getDimension());

				dimensionList.add(dimension);
				
				dimensionSet.add(dl.getDimension());
			}

			if (!factorSet.contains(dl.getFactor())) {
				Factor factor = new Factor();

				factor.setFactorId(dl.getFactorId());
				factor.setDimensionId(dl.getDimensionId());
				factor.setDescription(dl.getFactor());

				factorList.add(factor);
				
				factorSet.add(dl.getFactor());
			}
			
			// Every line adds a term, even when its text repeats an earlier line.
			Term term = new Term();
			
			term.setTermId(dl.getTermId());
			term.setFactorId(dl.getFactorId());
			term.setPreferredTerm(dl.getPreferredTerm());
			term.setSearchTerm(dl.getSearchTerm());
			
			termList.add(term);
			
		}
		
		System.out.println("Processing paragraphs!!!");
		
		for(String paragraphText : this.paragraphs) {
			Paragraph paragraph = new Paragraph();
			
			paragraphId++;
			
			paragraph.setParagraphId(paragraphId);
			paragraph.setStudyId(this.study.getId());
			paragraph.setText(paragraphText);
						
			this.study.addParagraph(paragraph);
		}

		System.out.println("Analyzing term occurrences into paragraphs!!!");

		int sum = 0;
		
		List<Integer> offsets = null;
		// Paragraphs form the outer loop and terms the inner one, which keeps each paragraph's
		// entries together in term-list order.
		for(Paragraph paragraph : this.study.getParagraphList()) {
			
			sum++;
			
			// Prints progress every 50 paragraphs, and the line after the loop prints the final
			// total.
			if(sum%50 == 0) {
				System.out.println("Total of processed paragraphs: " + sum);
			}

			for(Term term : termList) {
				
				offsets = Util.getPatternOffsets(term.getSearchTerm(), paragraph.getText());
				
				if(offsets.size() > 0) {
					ParagraphTerm prt = new ParagraphTerm();
										
					prt.setParagraphId(paragraph.getParagraphId());
					prt.setTermId(term.getTermId());
					prt.setOffsets(offsets.toString());
					prt.setOffsetList(offsets);
					paragraphTermList.add(prt);
				}
			}
		}
		
		System.out.println("Total of processed paragraphs: " + sum);
		
		int sourceTermId = 0, targetTermId = 0;
		int sourceParagraphId = 0, targetParagraphId = 0;
		
		int res = 0;
		
		System.out.println("Finding relations between terms!!!");
		List<Integer> sourceOffsetList = null, targetOffsetList = null;
		// Example: entries A(p1, term 2, [10]), B(p1, term 7, [35, 90]) and C(p2, …). For i=A, the
		// pair with B gives |10-35|=25≤30, so composeRelation(2,7) runs once, while |10-90|=80
		// adds nothing. Reaching C hits the break.
		for(int i=0; i<this.paragraphTermList.size()-1; i++) {
			sourceParagraphId = this.paragraphTermList.get(i).getParagraphId();
			sourceTermId = this.paragraphTermList.get(i).getTermId();
			sourceOffsetList = this.paragraphTermList.get(i).getOffsetList();
			for(int j=i+1; j<this.paragraphTermList.size(); j++) {
				targetParagraphId = this.paragraphTermList.get(j).getParagraphId();
				targetTermId = this.paragraphTermList.get(j).getTermId();
				targetOffsetList = this.paragraphTermList.get(j).getOffsetList();

				// Stops at the first entry from another paragraph, so relations are counted only
				// within a paragraph.
				if(sourceParagraphId != targetParagraphId) {
					break;
				}
				else {
					for(Integer offsetI : sourceOffsetList) {
						// Every pair of offsets within the window adds one, so two close
						// occurrences of the same term pair raise the count by 2.
						for(Integer offsetJ : targetOffsetList) {
							res = Math.abs(offsetI - offsetJ);
							
							if(res<=window) {
								composeRelation(sourceTermId, targetTermId);
							}
						}
					}
				}
				
			}
		}
		
	}		
	
	/**
	 * The order matters: configuration and connections come first, then the earlier study with
	 * this description is cleaned, then a new id is taken, the data is built, and finally it is
	 * persisted. Any exception stops the remaining steps and fails the run.
	 */
	private void execute() {
		try {
			loadConfigParameters();
			extractTextFromPDF();
			
			// All controllers share one connection property, and it must be set before clean and
			// before the getMaxId calls made later.
			this.sc.setConnection(this.connProperty);
			this.dc.setConnection(this.connProperty);
			this.fc.setConnection(this.connProperty);
			this.tc.setConnection(this.connProperty);
			this.pc.setConnection(this.connProperty);
			this.ptc.setConnection(this.connProperty);
			this.rc.setConnection(this.connProperty);
			this.vc.setConnection(this.connProperty);

			// Runs before setStudyData, so the new maximum id is read after the earlier study is
			// removed.
			this.sc.clean(getStudyDescription());
			
			setStudyData();
			
			System.out.println("Loading taxonomy!!!");
			loadTaxonomy();
			
			System.out.println("Persisting study!!!");
			this.study.setTaxonomyFile(taxonomyFile);
			this.study.setReportFile(reportFile);
			// Rows are stored in the order study, visualization, dimensions, factors, terms,
			// paragraphs, paragraph terms and relations, so each row comes after the rows whose
			// ids it carries.
			this.sc.persist(this.study);
			
			System.out.println("Persisting JSONs!!!");
			this.vc.persist(this.visualization);
			
			System.out.println("Persisting dimensions!!!");
			for(Dimension dimension : this.dimensionList) {
				this.dc.persist(dimension);
			}
			
			System.out.println("Persisting factors!!!");
			for(Factor factor : this.factorList) {
				this.fc.persist(factor);
			}
			
			System.out.println("Persisting terms!!!");
			int count = 0;
			for(Term term : this.termList) {
				// The frequency is counted over the whole cleaned text, not per paragraph, so it
				// can differ from the paragraph-term matches.
				count = Util.countingWordIntoText(this.text, term.getSearchTerm());
				term.setFrequency(count); 

				this.tc.persist(term);
			}
			
			System.out.println("Persisting paragraphs!!!");
			for(Paragraph paragraph : this.study.getParagraphList()) {
				this.pc.persist(paragraph, this.study);
			}
			
			System.out.println("Persisting paragraphs and terms!!!");
			for(ParagraphTerm prt : this.paragraphTermList) {
				this.ptc.persist(prt);
			}
			
			System.out.println("Persisting relations!!!");
			int frequency = 0;
			// Each pair is stored once, in the orientation composeRelation chose, in ascending
			// order of source and then target.
			for(Integer sourceId : this.relationMap.keySet()) {
				for(Integer targetId : this.relationMap.get(sourceId).keySet()) {
					frequency = this.relationMap.get(sourceId).get(targetId);
					
					Relation relation = new Relation();
					relation.setSourceId(sourceId);
					relation.setTargetId(targetId);
					relation.setCooccurrence(frequency);
					
					this.rc.persist(relation);
					
				}
			}
		} catch (Exception e) {
			// Wraps any failure with the study description, and the original exception is kept as
			// the cause.
			throw new IllegalStateException("The " + getStudyDescription() + " study failed", e);
		}		
	}
	
	public static void main(String[] args) {

		AccidentInvestigationMA mast = new AccidentInvestigationMA();
		
		// Exactly three arguments set the description, taxonomy and report. Any other count uses
		// the defaults, and the visualization path cannot be set from the arguments.
		if(args.length > 2 && args.length < 4) {
			mast.setStudyDescription(args[0]);
			mast.setTaxonomyFile(args[1]);
			mast.setReportFile(args[2]);
		}
		else {
			//default parameters
			mast.setStudyDescription("Estudo p-48");
			mast.setTaxonomyFile("files/taxonomy/Termos Text Mining-V-300822.xlsx");
			mast.setReportFile("files/input/relatorio_investigacao_11-02-15.pdf");
		}
		
		mast.execute();
		
		// Reached only when execute finished without an exception.
		System.out.println("The " + mast.getStudy().getDescription() +" study was successfully carried out!!!");
		
	}

}
