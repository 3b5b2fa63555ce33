/*
 * Loads RDF files into a single Jena model, picking the serialization from each file's extension.
 * Every call adds to the same model, which getModel returns.
 */
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.File;
import java.util.HashMap;

public class ModelLoader {
	public enum DataFormats{
		rdfxml("RDF/XML"),
		ntriples("N-TRIPLE"),
		turtle("TURTLE"),
		n3("N3");
		
		public String lang;
		DataFormats(String lang){
			this.lang = lang;
		}
	}


	
	/**
	 * Keys are lowercase extensions without the dot, and lookup is case-sensitive, so "data.TTL"
	 * is read as RDF/XML.
	 */
	private static final HashMap<String, DataFormats> extensions = new HashMap<String, DataFormats>();
	static{
		extensions.put("ttl", DataFormats.turtle);
		extensions.put("rdf", DataFormats.rdfxml);
		extensions.put("nt", DataFormats.ntriples);
		extensions.put("n3", DataFormats.n3);
	}
	
	private Model model;

	public Model getModel() {
		return model;
	}
	
	public ModelLoader(){
		this(ModelFactory.createDefaultModel());
	}
	
	public ModelLoader(Model model){
		this.model = model;
	}

	
	public void loadData(String rdfFile){
		DataFormats lang = DataFormats.rdfxml;
		
		// The extension is the text after the last dot, so "a.b.nt" gives "nt". A name with no dot
		// or an unknown extension keeps RDF/XML.
		if (rdfFile.lastIndexOf('.')!=-1){
			String ext = rdfFile.substring(rdfFile.lastIndexOf('.')+1);
			if (extensions.containsKey(ext))
				lang = extensions.get(ext);
		}
		
		loadData(rdfFile, lang);
	}
	
	
	/**
	 * Read in a file an add it to the model.
	 * 
	 * @param format
	 *            the serialization of the file: RDF/XML, TURTLE, N-TRIPLE or N3
	 */
	public void loadData(String rdfFile, DataFormats format){
		// File.toURI makes the path absolute against the working directory before Jena reads it.
		model.read(new File(rdfFile).toURI().toString(), format.lang);
	}
}
