package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import jc.ardhsainik.ardhsainikcanteen.Model.CourseModal;

/**
 * Local SQLite store for the rows behind CourseModal.
 */
public class DBHandler extends SQLiteOpenHelper {

    // below is the constructor for our DB Handler.
    public DBHandler(Context context) {

        super(context, DB_NAME, null, DB_VERSION);
    }

    // creating a constant variables for our database.
    // below variable is for our database name.
    private static final String DB_NAME = "coursedb";

    // below int is our database version
    private static final int DB_VERSION = 1;
    /**
     * This is separate from the autoincrement id. It holds the caller's item id and is UNIQUE.
     */
    private static final String ID = "iid";

    // below variable is for our table name.
    private static final String TABLE_NAME = "mycourses";

    // below variable is for our id column.
    private static final String ID_COL = "id";

    // below variable is for our course name column
    private static final String NAME_COL = "name";

    // below variable id for our course duration column.
    private static final String DURATION_COL = "duration";

    // below variable for our course description column.
    private static final String DESCRIPTION_COL = "description";
    private static final String DESC = "dsc";
    private static final String CUTPRICE = "cutprice";
    // below variable is for our course tracks column.
    private static final String TRACKS_COL = "tracks";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // readCourses reads columns by index in this order: id 0, iid 1, name 2, duration 3,
        // description 4, tracks 5, cutprice 6. Inserting a column in the middle shifts those
        // indices.
        String query = "CREATE TABLE " + TABLE_NAME + " ("
                + ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " TEXT UNIQUE ,"
                + NAME_COL + " TEXT,"
                + DURATION_COL + " TEXT,"
                + DESCRIPTION_COL + " TEXT,"
                + TRACKS_COL + " TEXT,"
                + CUTPRICE + " TEXT)";
        sqLiteDatabase.execSQL(query);
    }

    // this method is use to add new course to our sqlite database.
    public void addNewCourse(String courseName, String courseDuration,
                             String courseDescription, String courseTracks,String cutprice,int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // iid is UNIQUE, so a second add with the same id fails. SQLiteDatabase.insert returns -1
        // without throwing, and the first row stays unchanged.
        values.put(ID,id);
        values.put(NAME_COL, courseName);
        values.put(DURATION_COL, courseDuration);
        values.put(TRACKS_COL, courseTracks);
        values.put(DESCRIPTION_COL, courseDescription);
        values.put(CUTPRICE, cutprice);

        db.insert(TABLE_NAME, null, values);
        // The database is closed after each insert. The next call opens it again.
        db.close();

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // drops the existing table and creates it again.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns every stored row in table order, or an empty list when the table has no rows.
     */
    public ArrayList<CourseModal> readCourses() {
        // on below line we are creating a database for reading our database.
        SQLiteDatabase db = this.getReadableDatabase();

        // on below line we are creating a cursor with query to read data from database.
        Cursor cursorCourses = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

        // on below line we are creating a new array list.
        ArrayList<CourseModal> courseModalArrayList = new ArrayList<>();

        // moving our cursor to first position.
        if (cursorCourses.moveToFirst()) {
            do {
                // on below line we are adding the data from cursor to our array list.
                courseModalArrayList.add(new CourseModal(cursorCourses.getInt(1),
                        cursorCourses.getString(5),
                        cursorCourses.getString(4),
                        cursorCourses.getString(2),
                        cursorCourses.getString(3),
                        cursorCourses.getString(6)
                        ));
            } while (cursorCourses.moveToNext());
            // moving our cursor to next.
        }
        // at last closing our cursor
        // and returning our array list.
        cursorCourses.close();
        return courseModalArrayList;
    }


}
