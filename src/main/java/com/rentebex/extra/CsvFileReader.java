package com.rentebex.extra;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CsvFileReader {

    // Delimiter used in CSV file
    private static final String COMMA_DELIMITER = ",";

    // Item attributes index
    private static final int ITEM_ID_IDX = 0;
    private static final int ITEM_FNAME_IDX = 1;
    private static final int ITEM_LNAME_IDX = 2;
    private static final int ITEM_GENDER = 3;
    private static final int ITEM_AGE = 4;

    /**
     * The first line is a header and is skipped. Each later row needs an integer id and at least
     * three comma fields. Any failure is caught and printed, and the items read so far are never
     * printed.
     */
    public static void readCsvFile(String fileName)
    {
        BufferedReader fileReader = null;

        try
        {
            String line = "";
            List items = new ArrayList();

            //Create the file reader
            fileReader = new BufferedReader(new FileReader(fileName));

            // Read the CSV file header to skip it
            fileReader.readLine();

            //Read the file line by line
            while ((line = fileReader.readLine()) != null)
            {
                //Get all tokens available in line
                String[] tokens = line.split(COMMA_DELIMITER);
                // A line of only commas splits to an empty array and is skipped. A blank line
                // splits to one empty token, and parseInt then throws.
                if (tokens.length > 0)
                {
                    //Create a new item object and fill its data
                    Item item = new Item(Integer.parseInt(tokens[ITEM_ID_IDX]), tokens[ITEM_FNAME_IDX], tokens[ITEM_LNAME_IDX]);
                    items.add(item);
                }
            }
            //Print the new item list
            for (Object item : items)
            {
                System.out.println(item.toString());
            }
        }
        catch (Exception e)
        {
            System.out.println("Error in CsvFileReader !!!");
            e.printStackTrace();
        }
        finally
        {
            // The reader is closed on both the success and failure paths, and a failure to close
            // is reported on its own.
            try
            {
                if (fileReader != null)
                {
                    fileReader.close();
                }
            }
            catch (IOException e)
            {
                System.out.println("Error while closing fileReader !!!");
                e.printStackTrace();
            }
        }
    }
}
