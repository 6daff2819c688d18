import ZenveLin.com.sag.Itrac;
import ZenveLin.com.sag.NonDirFileFilter;

import java.io.File;

/**
 * For each argument: the names of a directory's files kept by NonDirFileFilter, else the map of
 * that iTrac issue.
 */
public class ItracExample {
	
	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			File dir = new File(arg);
			if (dir.isDirectory()) {
				for (File file : dir.listFiles(new NonDirFileFilter())) {
					System.out.println(file.getName());
				}
			} else {
				System.out.println(Itrac.getItracInfo(arg));
			}
		}
	}
	
}
