import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.InfModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.reasoner.ReasonerRegistry;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Executes SPARQL queries over RDF files using the JENA API.
 * You can either specify a SPARQL query as a file ("query.sparql") or type it at the stdin.
 * 
 * Call it this way: java sparqlquery data1.ttl data2.owl query.sparql
 * OR
 * java sparqlquery data1.ttl data2.owl < query.sparql
 * 
 * Two consecutive empty lines stop the SPARQL query, so you can type as many lines as you please into your query.
 *
 */
public class SparqlQueryExecutor {
	private ModelLoader loader;
	private InfModel imodel = null;
	
	public SparqlQueryExecutor(){
		loader = new ModelLoader();
		// The inference model is built over the loader's model before any file is loaded, so data
		// added later through loadData is still seen by queries.
		imodel = ModelFactory.createInfModel(ReasonerRegistry.getOWLReasoner(), loader.getModel());
	}
	
	public void loadData(String rdfFile){
		loader.loadData(rdfFile);
	}
	
	public void loadData(String rdfFile, ModelLoader.DataFormats format){
		loader.loadData(rdfFile, format);
	}
	
	/**
	 * Executes a query
	 */
	public void executeQuery(String queryString) throws IOException {
		// Only SELECT queries are executed; any other query form fails at execSelect.
		Query query = QueryFactory.create(queryString);
        QueryExecution qexec = QueryExecutionFactory.create(query, imodel) ;
        try {
          ResultSet results = qexec.execSelect() ;
          // TODO: clean up putput results in some way
          for ( ; results.hasNext() ; )
          {
            QuerySolution solution = results.next() ;
            System.out.println(solution.toString());
          }
      } finally { qexec.close() ; }
	}
	
	/**
	 * Read until two consecutive empty lines (or an empty first line)
	 * or the end of the stream.
	 */
	private static String readCommand(InputStream is) throws IOException{
		// Reads with the platform default charset.
		BufferedReader inread = new BufferedReader(new InputStreamReader(is));
		
		String line="";
		boolean emptyLine=true;
		StringBuilder queryString = new StringBuilder();
		do{
			// Records whether the previous line was empty before reading the next, so the loop
			// ends after two empty lines in a row. Because line starts as "", an empty first line
			// also ends it.
			emptyLine = line.length()==0;
			line = inread.readLine();
			if (line == null) // end of input
				break;
			// Empty lines are dropped from the query text; continue still evaluates the loop
			// condition.
			if (line.length()==0) // skip empty lines
				continue;
			
			queryString.append(line);
			queryString.append("\n");
		}while( (line.length()!=0) || !emptyLine );

		return queryString.toString();
	}
	
	private static String readFile(String filePath) throws IOException{
		File file = new File(filePath);
		// The buffer is sized from the file length, and the cast limits this to files under 2 GB.
		byte[] buffer = new byte[(int) file.length()];
		BufferedInputStream f = new BufferedInputStream(new FileInputStream(file));
		f.read(buffer);
		f.close();
		// Decodes the bytes with the platform default charset.
		return new String(buffer);
	}
	
	private static void loadModel(SparqlQueryExecutor sqe, String[] files, int start, int end){
		// Both bounds are inclusive.
		for(int i=start; i<=end; ++i)
			sqe.loadData(files[i]);
	}
	
	public static void main(String[] args) throws IOException {
		SparqlQueryExecutor sqe = new SparqlQueryExecutor();
		// Only the last argument can be a query file.
		String queryFile = (args.length==0 ? null : args[args.length-1]);

		int end = args.length-1;
		int start = 0;
		boolean queryOnStdIn = true;
		if ((queryFile!=null) && (queryFile.lastIndexOf('.')!=-1)){
			// a "sparql" extension marks a query file rather than an RDF file
			String ext = queryFile.substring(queryFile.lastIndexOf('.')+1); 
			if (ext.equals("sparql")){
				queryOnStdIn = false;
				// Excludes the query file from the data files. With args {"a.ttl", "q.sparql"},
				// end becomes 0 and only "a.ttl" is loaded.
				end--;
			}
		}
		
		// Triggers when there are no arguments, or when the only argument is a query file.
		if (end - start < 0){
			System.out.println("sparqltool.jar data-files [query.sparql]\n\n" +
					"	data-files are rdf files (recognized extensions: ttl, rdf, n3, nt)\n" +
					"	[query.sparql] an optional query file with \"sparql\" as extension.\n" +
					"\n" +
					"	If no query file is specified, the query is read on standard input until double-return.");
			return;
		}
		
		loadModel(sqe, args, start, end);
		
		String queryString;
		if (queryOnStdIn)
			queryString = readCommand(System.in);
		else
			queryString = readFile(queryFile);

		sqe.executeQuery(queryString);
	}

}
