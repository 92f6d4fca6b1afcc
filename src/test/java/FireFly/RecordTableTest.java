/*
 * Checks RecordTable, a fixed-size table of name and score rows kept ascending and stored in the
 * record store. An insert at or below the lowest score is dropped, and a higher one pushes the
 * lowest out. Names are cut or padded to the width, and rows saved by one table are read back by
 * the next table of the same name.
 */
package FireFly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RecordTableTest
{
    /**
     * names holds every row's name in order, 4 characters per row.
     */
    static void assertRows(RecordTable table, String names, int... scores)
    {
        for (int i = 0; i < scores.length; i++)
        {
            assertEquals(scores[i], table.getScore(i));
            assertEquals(names.substring(i * 4, i * 4 + 4), table.getName(i));
        }
    }

    @Test
    void insertKeepsScoresAscendingAndDropsTheLowestRow() throws Exception
    {
        // Booting the emulator makes its record store available.
        Phone.newGame();
        RecordTable table = new RecordTable("T", 3, 4);
        table.insert("AAAA", 10);
        table.insert("CCCC", 30);
        table.insert("BBBB", 20);
        assertRows(table, "AAAABBBBCCCC", 10, 20, 30);

        // 5 is below the lowest score and 10 only ties it, so both inserts change nothing.
        table.insert("LOW", 5);
        table.insert("SAME", 10);
        assertRows(table, "AAAABBBBCCCC", 10, 20, 30);

        // TOPMOST is cut to TOPM, and the lowest row, 10, leaves.
        table.insert("TOPMOST", 40);
        assertRows(table, "BBBBCCCCTOPM", 20, 30, 40);
        table.insert("MID", 25);
        // MID is padded with a space; 25 pushes out 20 and sorts below 30.
        assertRows(table, "MID CCCCTOPM", 25, 30, 40);
    }

    @Test
    void savedRowsAreLoadedByTheNextTable() throws Exception
    {
        Phone.newGame();
        RecordTable table = new RecordTable("R", 2, 4);
        // 70000 is above 65535, so the saved score must keep more than 16 bits.
        table.insert("ABCD", 70000);
        table.insert("WXYZ", 300);
        assertRows(new RecordTable("R", 2, 4), "WXYZABCD", 300, 70000);
    }
}
