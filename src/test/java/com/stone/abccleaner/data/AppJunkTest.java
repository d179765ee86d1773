/*
 * Exercises AppJunk scanning and cleaning on files under shadow external storage. The first test
 * shows that a ******** segment matches folders like the two 32-character names here but not
 * "short". Each match becomes its own group with one entry per file, files in subfolders included,
 * while .nomedia is left out. The second test shows plain folders taken whole, *.log matched in
 * the glob's own folder only, and clean deleting what was found.
 */
package com.stone.abccleaner.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.stone.abccleaner.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppJunkTest {

    private static AppJunk.JunkGroup group(AppJunk junk, String path, int fileType) {
        // Attaches the group to junk before scan and returns it, so a test can read its entries
        // and size afterwards.
        AppJunk.JunkGroup group = new AppJunk.JunkGroup(path, "", fileType);
        junk.addGroup(group);
        return group;
    }

    @Test
    public void deepScanExpandsTheWildcardPerMatchingFolderAndListsEachFile() throws Exception {
        TestSupport.fresh();
        // Two 32-character names that the wildcard should match; the "short" folder below should
        // not match.
        String a = "tencent/MicroMsg/0123456789abcdef0123456789abcdef/";
        String b = "tencent/MicroMsg/fedcba9876543210fedcba9876543210/";
        TestSupport.file(a + "image2/1.jpg", 10);
        TestSupport.file(a + "image2/sub/2.jpg", 20);
        TestSupport.file(a + "image2/.nomedia", 5);
        TestSupport.file(b + "image2/3.jpg", 30);
        TestSupport.file("tencent/MicroMsg/short/image2/4.jpg", 40);
        TestSupport.file(a + "voice2/v.amr", 7);

        // The true flag enables the deep scan that expands ******** in paths; the second test
        // builds without it.
        AppJunk junk = new AppJunk("com.tencent.mm", true);
        group(junk, "tencent/MicroMsg/********/image2", 1);
        group(junk, "tencent/MicroMsg/********/voice2", 2);
        junk.scan();

        // 67 = 10 + 20 + 30 from image2, plus 7 from voice2; .nomedia (5) and the short folder's
        // 40 are not counted.
        assertEquals(67, junk.getSize());
        // One group per matching folder, here a and b.
        assertEquals(2, junk.getGroups(1).size());
        int files = 0;
        for (AppJunk.JunkGroup group : junk.getGroups(1)) {
            assertTrue(!group.path.contains("********") && !group.path.contains("short"));
            files += group.entries.size();
        }
        // The three files are 1.jpg and sub/2.jpg under a, and 3.jpg under b.
        assertEquals(3, files);
        assertEquals(7, junk.getGroups(2).get(0).size);
    }

    @Test
    public void plainScanTakesFoldersWholeGlobsBySuffixAndTemplatesWithoutNamesLiterally() throws Exception {
        TestSupport.fresh();
        TestSupport.file("tencent/msflogs/a.log", 10);
        TestSupport.file("tencent/msflogs/b.txt", 20);
        TestSupport.file("tencent/msflogs/sub/c.log", 40);
        TestSupport.file("cache/x/y.tmp", 100);
        TestSupport.file("cache/z.tmp", 200);
        TestSupport.file("tencent/MobileQQ/********/photo/q.jpg", 400);

        // Without the flag, ******** is taken as a literal folder name, and q.jpg's folder has
        // exactly that name.
        AppJunk junk = new AppJunk("com.tencent.mobileqq");
        AppJunk.JunkGroup glob = group(junk, "tencent/msflogs/*.log", 4);
        AppJunk.JunkGroup folder = group(junk, "cache", 4);
        group(junk, "tencent/MobileQQ/********/photo", 1);
        junk.scan();

        // Only a.log matches: b.txt misses the suffix, and sub/c.log lies below the glob's folder.
        assertEquals(1, glob.entries.size());
        assertEquals(10, glob.size);
        // The folder is a single entry of 100 + 200 bytes rather than one entry per file.
        assertEquals(1, folder.entries.size());
        assertEquals(300, folder.size);
        // 10 from the glob, 300 from the folder and 400 from the literal photo path.
        assertEquals(710, junk.getSize());
        assertNull(junk.getGroups(4));

        junk.clean();
        // Cleaning deleted both the folder entry and the glob match from disk.
        assertTrue(!new File(folder.entries.get(0).path).exists() && !new File(glob.entries.get(0).path).exists());
    }
}
