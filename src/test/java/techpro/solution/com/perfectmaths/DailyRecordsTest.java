/*
 * Walks utility.DBHelper through one table's whole life on a fresh Robolectric database: insert,
 * read by id, count, update, list and delete. scoreOf reads a row's score-time column and returns
 * null when no row has that id.
 */
package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import techpro.solution.com.perfectmaths.utility.DBHelper;

/** The daily records store, utility.DBHelper. */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordsTest {

    private static String scoreOf(DBHelper db, int id) {
        Cursor row = db.getData(id);
        try {
            // moveToFirst is false when the id matches no row, which yields null; the finally
            // block closes the cursor on both paths.
            return row.moveToFirst() ? row.getString(row.getColumnIndex(DBHelper.PM_COLUMN_SCORE_TIME)) : null;
        } finally {
            row.close();
        }
    }

    @Test
    public void rowsAreInsertedReadCountedUpdatedListedAndDeleted() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.getAllRecords().isEmpty());
        // Rows get ids 1 and 2 in insertion order, which the reads by id below rely on.
        assertTrue(db.insertRecord("1", "00:00:12", "Summation", ""));
        assertTrue(db.insertRecord("3", "00:00:30", "Division", "pro"));
        assertEquals(2, db.numberOfRows());
        assertEquals("00:00:12", scoreOf(db, 1));

        assertTrue(db.updateRecord(1, "2", "00:00:09", "Subtraction", ""));
        assertEquals("00:00:09", scoreOf(db, 1));
        // getAllRecords lists the third argument of each row in id order, so the update shows up
        // in place.
        assertEquals(List.of("Subtraction", "Division"), db.getAllRecords());

        // deleteRecord returns the number of rows removed: 1 the first time, and 0 once the row is
        // gone.
        assertEquals(1, (int) db.deleteRecord(2));
        assertEquals(0, (int) db.deleteRecord(2));
        assertEquals(1, db.numberOfRows());
        assertNull(scoreOf(db, 2));
        assertEquals(List.of("Subtraction"), db.getAllRecords());
        db.close();
    }
}
