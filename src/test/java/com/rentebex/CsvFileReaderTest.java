package com.rentebex;

import static org.junit.Assert.assertEquals;

import com.rentebex.extra.CsvFileReader;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

public class CsvFileReaderTest {

    private static String read(String content) throws Exception {
        File csv = File.createTempFile("items", ".csv");
        csv.deleteOnExit();
        Files.write(csv.toPath(), content.getBytes("UTF-8"));
        return read(csv);
    }

    private static String read(File csv) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            CsvFileReader.readCsvFile(csv.getPath());
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void printsOneItemALineAfterTheHeader() throws Exception {
        assertEquals("Item [id=1, firstName=Ada, lastName=Lovelace]\nItem [id=2, firstName=Alan, lastName=Turing]\n",
                read("id,first name,last name\n1,Ada,Lovelace\n2,Alan,Turing\n"));
    }

    @Test
    public void aBadLineOrAMissingFilePrintsTheError() throws Exception {
        assertEquals("Error in CsvFileReader !!!\n", read("id,first name,last name\none,Ada,Lovelace\n"));
        assertEquals("Error in CsvFileReader !!!\n", read(new File("no-such.csv")));
    }
}
