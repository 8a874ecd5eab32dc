/*
 * A command-line build step that merges the JavaScript sources under WebContent/resources/js into
 * bundle files in WebContent/resources/tmp. First it empties tmp, then parseFile walks the js tree
 * into the shared jsFileEntries list. Sources are grouped by the name of their parent directory.
 * Each group file is seeded with that directory's fileoverview.txt, and the group files are then
 * concatenated in creation order into intelliweb-client.js. Every copy step drops lines containing
 * "@author", and any exception prints its trace and exits with status 1.
 */
package com.norlador.intelliweb.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class CombJsFile {
    
    /**
     * The base path is the JVM's working directory joined with backslashes, which is Windows path
     * syntax.
     */
    private static String  resourceDir = System.getProperty("user.dir")+"\\WebContent\\resources\\";
    private static String  jsDir=resourceDir + "js";
    private static String  tmpDir=resourceDir + "tmp";
    private static String clientPackagePrefix="com.norlador.intelliweb.client.";
    
    /**
     * Each entry is "parentDirName|absolutePath", filled by parseFile and read by main.
     */
    private static List jsFileEntries=new ArrayList();

    public static void main(String[] args) {
    		
        try{
        	
        	File tmpFile = new File(tmpDir);
        	// All writes below append, so stale files in tmp must be cleared first. deleteDir
        	// removes files but not directories, so tmp itself survives and mkdir then simply
        	// returns false.
        	deleteDir(tmpFile);
       	    tmpFile.mkdir();
        		
	        parseFile(jsDir);           
	                
	        List ret=new ArrayList();
	        for (int i = 0; i < jsFileEntries.size(); i++) {        			
	    		
	        	String entryName = (String) jsFileEntries.get(i);
	        	// The group key is only the parent directory's name, so directories with the same
	        	// name in different places share one group file.
	        	String type=entryName.substring(0,entryName.indexOf("|"));
	        	String fileName = entryName.substring(entryName.indexOf("|")+1); 
	        	
	        	File fileTarget = new File(tmpDir + File.separator + clientPackagePrefix+type + ".js");
	            
	        	File fileIn = new File(fileName);
	        	
	        	BufferedReader in= null;
	        	BufferedWriter out= null;
	        	
	            // A group file is created, seeded and recorded in ret only on its first source.
	            // This makes ret list each group once, in the order groups first appear.
	            if (!fileTarget.exists()) {
	                System.out.println("合并的目标文件"+fileTarget.getAbsolutePath()+"不存在，新建........");
	                fileTarget.createNewFile();
	                ret.add(fileTarget.getAbsolutePath());
	                
	                System.out.println("合并fileoverview文件："+fileIn.getName());
	                
	                // fileoverview.txt sits beside the source and is not collected by parseFile,
	                // because parseFile only picks up ".js" names.
	                String foview =  fileIn.getParent()+File.separator+"fileoverview.txt";
	                if (new File(foview).exists()) {
	                    in = new BufferedReader(new FileReader(new File(foview)));
	                    out = new BufferedWriter(new FileWriter(fileTarget, true));
	                    
	                    String line = in.readLine();
	                    while (line != null) {	                	
	                    	// A line is skipped if "@author" appears anywhere in it. Kept lines
	                    	// are rewritten with "\n", whatever their original line ending.
	                    	if(line.indexOf("@author")==-1){
	                    		out.write(line);
	                    		out.write("\n");
	                    	}	                		
	                        line = in.readLine();
	                    }
	                    in.close();
	                    out.close();
	                }
	                
	            }
	            
	            in = new BufferedReader(new FileReader(fileIn));
	            out = new BufferedWriter(new FileWriter(fileTarget, true));
	            
	            System.out.println("源文件："+fileIn.getName());	            
	            System.out.println("目标文件："+fileTarget.getName());
	            
	            String line = in.readLine();
	            while (line != null) {	                	
	            	if(line.indexOf("@author")==-1){
	            		out.write(line);
	            		out.write("\n");
	            	}	                		
	                line = in.readLine();
	            }
	
	            in.close();
	            out.close();
	        }
	        System.out.println("合并组文件成一个总文件intelliweb-client.js");
	        for (int i = 0; i < ret.size(); i++) {			
	    		
	        	String entryName = (String) ret.get(i);
	        	
	        	// The same overall target is used on every pass. It is created on the first pass
	        	// and appended to afterwards.
	        	File fileTarget = new File(tmpDir + File.separator + "intelliweb-client.js");
	        	File fileIn = new File(entryName);
	        	
	            if (!fileTarget.exists()) {
	            	fileTarget.createNewFile();
	            }
	            
	            BufferedReader in = new BufferedReader(new FileReader(fileIn));
	            BufferedWriter out = new BufferedWriter(new FileWriter(fileTarget, true));
	            System.out.println("组文件："+fileIn.getName());	            
	            System.out.println("总文件："+fileTarget.getName());
	            String line = in.readLine();
	            while (line != null) {	              
	            	if(line.indexOf("@author")==-1){
	            		out.write(line);
	            		out.write("\n");
	            	}
	                    
	                line = in.readLine();
	            }
	            in.close();
	            out.close();
	            
	        }
        }catch (Exception e){
            e.printStackTrace();
            // A non-zero exit status lets a calling build script detect the failure.
            System.exit(1);
        }
        
    }
    
    /**
     * Recursive walk. A missing path adds nothing, and the ".JS" check ignores case. Entry order
     * follows File.listFiles, which guarantees no ordering.
     */
    public static void parseFile(String fileName){
    	  	
    	File file = new File(fileName);
    	
    	if(file.exists()){
    		File files[] =file.listFiles();
    		
    		for(int i=0;files!=null && i<files.length;i++){
    			if(files[i].isDirectory()){
    				parseFile(files[i].getAbsolutePath());
    			}else{
    				if(files[i].getName().toUpperCase().endsWith(".JS")){
    					jsFileEntries.add(files[i].getParentFile().getName()+'|'+files[i].getAbsolutePath());
    				}    				
    			}
    		}
    	}    	
    }
    
    /**
     * Deletes f if it is a file. Otherwise it deletes the files inside f and recurses into its
     * subdirectories, which are left in place but emptied. A missing path gives a null listing and
     * returns.
     */
    public static void deleteDir(File f) {
        if (f.isFile() && f.exists()) {
        	f.delete();
          } else {
            File fz[] = f.listFiles();
            if(fz==null){
              return;
            }else{
              for (int i = 0; i < fz.length; i++) {
                  if (fz[i].exists()) {
                      if (fz[i].isDirectory()) {
                          // Writes the digit 1 to standard output for each subdirectory visited.
                          System.out.print(1);
                          deleteDir(fz[i]);
                      } else {
                    	  fz[i].delete();
                      }
                  }
              }
	          
          }
        }
    }
}
