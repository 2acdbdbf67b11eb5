/*
 * Keeps records in a local SQLite table with an integer id and text columns level, score_time,
 * section_type and extra. It offers insert, lookup by id, row count, update, delete and a full
 * scan. SQLiteOpenHelper runs onCreate on first open to build the table. Each method opens the
 * database itself, so callers need nothing beyond a Context.
 */
package techpro.solution.com.perfectmaths.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper{
	
	   public static final String DATABASE_NAME = "PM_DailyRecords.db";
	   public static final String PM_TABLE_NAME = "daily_records";
	   public static final String PM_COLUMN_ID = "id";
	   public static final String PM_COLUMN_LEVEL = "level";
	   public static final String PM_COLUMN_SCORE_TIME = "score_time";
	   public static final String PM_COLUMN_SECTION_TYPE= "section_type";
	   public static final String PM_COLUMN_EXTRA = "extra";
	   private HashMap hp;
	   
	   public DBHelper(Context context)
	   {
	      // Schema version 1. Raising it makes onUpgrade drop the table, losing every stored row
	      // before the empty table is recreated.
	      super(context, DATABASE_NAME , null, 1);
	   }

	   @Override
	   public void onCreate(SQLiteDatabase db)
	   {
	      // id is an INTEGER PRIMARY KEY, so SQLite assigns it automatically when an insert leaves
	      // it out.
	      db.execSQL(
	      "create table daily_records (id integer primary key, level text,score_time text,section_type text, extra text)");
	   }

	   @Override
	   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	   {
	      db.execSQL("DROP TABLE IF EXISTS daily_records");
	      onCreate(db);
	   }
	   
	   /**
	    * Returns true without examining insert's result, which is the new row id or -1.
	    */
	   public boolean insertRecord (String level, String score_time,String section_type,String extra)
	   {
	      SQLiteDatabase db = this.getWritableDatabase();
	      ContentValues contentValues = new ContentValues();
	      contentValues.put("level", level);
	      contentValues.put("score_time", score_time);
	      contentValues.put("section_type", section_type);
	      contentValues.put("extra", extra);
	      db.insert(PM_TABLE_NAME, null, contentValues);
	      return true;
	   }
	   
	   /**
	    * The int id is concatenated into the SQL text. The caller receives an open Cursor
	    * positioned before the first row and must close it.
	    */
	   public Cursor getData(int id)
	   {
	      SQLiteDatabase db = this.getReadableDatabase();
	      Cursor res =  db.rawQuery( "select * from daily_records where id="+id, null );
	      return res;
	   }
	   
	   public int numberOfRows()
	   {
	      SQLiteDatabase db = this.getReadableDatabase();
	      // Counts every row with a COUNT query, then narrows the long result to int.
	      int numRows = (int) DatabaseUtils.queryNumEntries(db, PM_TABLE_NAME);
	      return numRows;
	   }
	   
	   /**
	    * Overwrites all four columns of the row with that id, storing NULL for any null argument.
	    * Returns true whether or not a row matched.
	    */
	   public boolean updateRecord(Integer id, String level, String score_time,String section_type,String extra)
	   {
	      SQLiteDatabase db = this.getWritableDatabase();
	      ContentValues contentValues = new ContentValues();
	      contentValues.put("level", level);
	      contentValues.put("score_time", score_time);
	      contentValues.put("section_type", section_type);
	      contentValues.put("extra", extra);
	      db.update(PM_TABLE_NAME, contentValues, "id = ? ", new String[] { Integer.toString(id) } );
	      return true;
	   }
	   
	   /**
	    * Returns how many rows were deleted: 0 when no row has that id.
	    */
	   public Integer deleteRecord(Integer id)
	   {
	      SQLiteDatabase db = this.getWritableDatabase();
	      return db.delete(PM_TABLE_NAME, 
	      "id = ? ", 
	      new String[] { Integer.toString(id) });
	   }
	   
	   
	   /**
	    * Returns only the section_type value of each row, in the order SQLite yields them. On an
	    * empty table moveToFirst fails, isAfterLast is already true, and an empty list comes back.
	    */
	   public ArrayList<String> getAllRecords()
	   {
	      ArrayList<String> array_list = new ArrayList<>();
	      SQLiteDatabase db = this.getReadableDatabase();
	      Cursor res =  db.rawQuery( "select * from daily_records", null );
	      res.moveToFirst();
	      while(res.isAfterLast() == false)
	      {
	         array_list.add(res.getString(res.getColumnIndex(PM_COLUMN_SECTION_TYPE)));
	            res.moveToNext();
	      }
	      res.close();
	      return array_list; 
	   }

	}
