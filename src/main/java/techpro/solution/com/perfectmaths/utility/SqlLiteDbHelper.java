package techpro.solution.com.perfectmaths.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The mashup exercise database. Each row of the asset mashup_exercises.csv is one exercise: the
 * id, the first number, then for each of the nine steps its sign, its number and the running
 * result, so column 28 holds the answer.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "PM_Exercises.db";
	public static final String DATA_FILE = "mashup_exercises.csv";
	public static final String TABLE_NAME = "exercises";
	public static final int COLUMN_COUNT = 29;

	private Context context;
	private SQLiteDatabase db;

	public SqlLiteDbHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder create = new StringBuilder("create table " + TABLE_NAME + " (c0 integer primary key");
		StringBuilder insert = new StringBuilder("insert into " + TABLE_NAME + " values (?");
		for (int column = 1; column < COLUMN_COUNT; column++) {
			// columns 2, 5, 8 ... hold the signs
			create.append(", c").append(column).append(column % 3 == 2 ? " text" : " integer");
			insert.append(", ?");
		}
		db.execSQL(create.append(")").toString());
		SQLiteStatement statement = db.compileStatement(insert.append(")").toString());
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE)));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0)
					continue;
				statement.clearBindings();
				String[] values = line.split(",");
				for (int column = 0; column < COLUMN_COUNT; column++)
					statement.bindString(column + 1, values[column].trim());
				statement.executeInsert();
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + DATA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void openDataBase() {
		db = getReadableDatabase();
	}

	/**
	 * The returned cursor already stands on the row with this id.
	 */
	public Cursor readRow(int id) {
		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where c0 = ?", new String[] { String.valueOf(id) });
		cursor.moveToFirst();
		return cursor;
	}
}
