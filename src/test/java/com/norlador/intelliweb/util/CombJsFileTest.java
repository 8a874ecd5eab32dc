/*
 * Builds a project tree under a temporary folder, points user.dir at it, runs CombJsFile.main and
 * reads the merged scripts it writes into the tmp folder. Each script folder yields one file that
 * holds its fileoverview.txt text followed by its .js files, with @author lines dropped. All
 * folders are then joined into the client file, which replaces the earlier content.
 */
package com.norlador.intelliweb.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CombJsFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
    }

    private String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
    }

    @Test
    public void mergesJsPerFolderThenIntoClientFile() throws Exception {
        // the layout the tool expects: <user.dir>\WebContent\resources\js\<group>\*.js
        File js = new File(tmp.getRoot(), "p\\WebContent\\resources\\js");
        File tmpDir = new File(tmp.getRoot(), "p\\WebContent\\resources\\tmp");
        write(new File(js, "core"), "fileoverview.txt", "// core\n/* @author x */\n");
        write(new File(js, "core"), "a.js", "var a;\n");
        write(new File(js, "form"), "fileoverview.txt", "// form\n");
        // The upper-case extension shows that .JS files are picked up as well.
        write(new File(js, "form"), "b.JS", "var b;\n// @author y\n");
        write(tmpDir, "intelliweb-client.js", "old\n");
        String userDir = System.getProperty("user.dir");
        // user.dir is swapped only for the run and restored in finally, so later tests see the
        // real working directory.
        System.setProperty("user.dir", new File(tmp.getRoot(), "p").getPath());
        try {
            CombJsFile.main(new String[0]);
        } finally {
            System.setProperty("user.dir", userDir);
        }
        assertEquals("// core\nvar a;\n", read(tmpDir, "com.norlador.intelliweb.client.core.js"));
        assertEquals("// form\nvar b;\n", read(tmpDir, "com.norlador.intelliweb.client.form.js"));
        String client = read(tmpDir, "intelliweb-client.js");
        // The folder order is not fixed, so either order of the two folder blocks is accepted.
        assertTrue(client, client.equals("// core\nvar a;\n// form\nvar b;\n")
                || client.equals("// form\nvar b;\n// core\nvar a;\n"));
    }
}
