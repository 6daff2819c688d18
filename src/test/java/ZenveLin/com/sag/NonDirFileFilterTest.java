/*
 * Checks that NonDirFileFilter rejects an existing directory and accepts both a real file and a
 * path that does not exist.
 */
package ZenveLin.com.sag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NonDirFileFilterTest {
	
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void refusesDirectoriesOnly() throws Exception {
		NonDirFileFilter filter = new NonDirFileFilter();
		assertFalse(filter.accept(folder.getRoot()));
		assertTrue(filter.accept(folder.newFile("a.txt")));
		assertTrue(filter.accept(new File(folder.getRoot(), "missing")));
	}
	
}
