/*
 * Accepts only paths that are not directories, so files and nonexistent paths pass.
 */
package ZenveLin.com.sag;

import java.io.File;
import java.io.FileFilter;

public class NonDirFileFilter implements FileFilter {
	
	@Override
	public boolean accept(File pathname){
		if (!pathname.isDirectory()) {
			return true;
		}
		return false;
	}
	
}
