/*
 * Writes a file whose UTF-8 bytes put a three-byte character across the 1024-byte mark, then
 * checks that FileUtil.readFile returns the exact text, with no character cut in two.
 */
package com.elvenor.commonbase.common.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsACharacterSplitAcrossTwoChunksWhole() throws Exception {
        StringBuilder text = new StringBuilder();
        // 1023 one-byte letters leave the next character one byte short of the boundary.
        for (int i = 0; i < 1023; i++) {
            text.append('a');
        }
        text.append("中文钱包"); // the first character's three bytes are 1023-1025
        File file = folder.newFile("keystore.json");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        assertEquals(text.toString(), FileUtil.readFile(file));
    }
}
