/*
 * Reads the RDF files named on the command line into one model through ModelLoader and chooses a
 * Jena reasoner from the flags. It then checks the inferred model for consistency. If the model is
 * consistent, it prints it as Turtle; otherwise it lists each inconsistency and prints no model.
 */
import com.hp.hpl.jena.rdf.model.InfModel;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.reasoner.Reasoner;
import com.hp.hpl.jena.reasoner.ReasonerRegistry;
import com.hp.hpl.jena.reasoner.ValidityReport;

import java.io.IOException;
import java.util.Iterator;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.varia.NullAppender;

public class InferAll {
	/**
	 * Loads the RDF files given on the command-line to a Jena model and then  
	 * writes the inferred model to standard output.
	 */
    public static void main(String args[]) throws IOException {
    	// A NullAppender drops all log4j output, so standard output carries only the Turtle data
    	// or the report.
    	BasicConfigurator.configure(new NullAppender());
    	ModelLoader loader = new ModelLoader();
    	boolean useRDFSReasoner = false;

    	if (args.length==0) {
    		System.out.println("usage: java -jar infertool.jar [--rdfs] [--owlfull] data-files\n" +
    				"\t By default --owlfull is assumed meaning that inference will be done using JENA's OWL reasoner (which is incomplete!)\n" +
    				"\t If --rdfs is specified, then reasoning will only be done on subproperty, subclass, domain and range (no axiomatic triples)\n" +
    				"\t data-files is a list of white-space sperated filenames from which the inference should be drawn.");
    		return;
    	}

    	// Flags and file names may come in any order, because the reasoner is chosen only after
    	// the loop. With flags alone the model stays empty and is still reasoned over.
    	for (String arg : args) {
    		if (arg.equals("--rdfs"))
    			useRDFSReasoner = true;
    		else if (arg.equals("--owlfull")) {
    			// nothing (now default btw)
    		} else
    			loader.loadData(arg);
    			
    	}
    	
    	Model model = loader.getModel();
    	Reasoner reasoner = null;
    	if (useRDFSReasoner)
    		reasoner = ReasonerRegistry.getRDFSSimpleReasoner();
    	else
    		reasoner = ReasonerRegistry.getOWLReasoner();
    	
    	InfModel infModel = ModelFactory.createInfModel(reasoner, model);
    	ValidityReport reports = infModel.validate();
    	// On any inconsistency the reports are printed and the method returns before writing the
    	// model.
    	if (!reports.isValid()){
    		System.out.println("The file contain the following inconsistencies: ");
    		for (Iterator<ValidityReport.Report> it = reports.getReports(); it.hasNext();)
    			System.out.println(" - "+it.next());
    		return;
    	}

    	// The language name "TURTLE" comes from the same enum that is used for loading.
    	infModel.write(System.out, ModelLoader.DataFormats.turtle.lang);
	}
}
