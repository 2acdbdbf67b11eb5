/*
 * Holds the app's shared mutable state as static fields: section codes, key names for stored level
 * progress and tables, and the SCREEN_* settings for the screen being shown. None of the fields is
 * final, so any class can read or reassign them at any time. A value set for one screen stays
 * until something overwrites it. WeeklyChartData reads SCREEN_DB_NAME and
 * SCREEN_DB_RECORD_KEY_NAME to find where its history is kept, so both must be set before it is
 * used.
 */
package techpro.solution.com.perfectmaths.utility;

import java.util.ArrayList;

public class Utility {

    /**
     * A delay in milliseconds; 1000 is one second.
     */
    public static int auto_ans_delay_millis = 1000;
    public static String section_Multiplication = "1";
    public static String section_Substraction = "2";
    public static String section_Division = "3";
    public static String section_Mashup = "4";
    public static String section_Summation = "5";
    /**
     * Plain static longs with no default other than 0, shared by every screen that writes them.
     */
    public static long startTime;
    public static long endTime;
    /**
     * Starts at -1. The other SCREEN_* numbers start at 0 and the SCREEN_* strings start at null
     * until they are assigned.
     */
    public static int NXT_SCREEN = -1;
    public static int SCREEN_MIN_TIME_IN_SEC ;
    public static ArrayList<Integer> SCREEN_SERIES_COUNT = new ArrayList<>();
    public static String SCREEN_ANSWER ;
    public static int CURRENT_LEVEL ;


    public static String SUMMATION_LEVEL_STATUS = "sum_status";
    public static String SUBTRACTION_LEVEL_STATUS = "sub_status";
    public static String MULTIPLICATION_LEVEL_STATUS = "mul_status";
    public static String DIVISION_LEVEL_STATUS = "div_status";
    public static String MASHUP_LEVEL_STATUS = "mashup_status";

    public static int SCREEN_TXT_COLOR;
    public static int SCREEN_BG;
    public static String SCREEN_TITLE;
    public static String SCREEN_SUB_TITLE;
    /**
     * WeeklyChartData stores its history under this name with "_ALL" appended, using
     * SCREEN_DB_RECORD_KEY_NAME as the key.
     */
    public static String SCREEN_DB_NAME;
    public static String SCREEN_DB_RECORD_KEY_NAME;

    public static ArrayList<Integer> SERIES_COUNT = new ArrayList<>();

    public static String DB_SUMMATION ="sum";
    public static String DB_SUBTRACTION ="sub";
    public static String DB_MULTIPLICATION ="mul";
    public static String DB_DIVISION ="div";
    /**
     * Takes its value from SharedPref.MY_PREFS_NAME when this class is initialised rather than
     * from a literal, so it follows that constant if it changes.
     */
    public static String DB_MASHUP =SharedPref.MY_PREFS_NAME;

    public static String LEVEL1 = "lvl1";
    public static String LEVEL2 = "lvl2";
    public static String LEVEL3 = "lvl3";
    public static String LEVEL4 = "lvl4";
    public static String LEVEL5 = "lvl5";
    public static String LEVEL6 = "lvl6";
    public static String LEVEL7 = "lvl7";
    public static String LEVEL8 = "lvl8";
    public static String LEVEL9 = "lvl9";
    public static String LEVEL10 = "lvl10";
    public static String LEVEL11 = "lvl11";
    public static String LEVEL12 = "lvl12";
    public static String LEVEL13 = "lvl13";
    public static String LEVEL14 = "lvl14";
    public static String LEVEL15 = "lvl15";


    public static String MUL_BASIC_X_2 = "mul_2";
    public static String MUL_BASIC_X_3 = "mul_3";
    public static String MUL_BASIC_X_4 = "mul_4";
    public static String MUL_BASIC_X_5 = "mul_5";
    public static String MUL_BASIC_X_6 = "mul_6";
    public static String MUL_BASIC_X_7 = "mul_7";
    public static String MUL_BASIC_X_8 = "mul_8";
    public static String MUL_BASIC_X_9 = "mul_9";
    public static String MUL_PRO_X_11 = "mul_11";
    public static String MUL_PRO_X_15 = "mul_15";
    public static String MUL_PRO_X_19 = "mul_19";
    public static String MUL_PRO_X_25 = "mul_25";

    public static String DIV_BASIC_2 = "div_2";
    public static String DIV_BASIC_3 = "div_3";
    public static String DIV_BASIC_4 = "div_4";
    public static String DIV_BASIC_5 = "div_5";
    public static String DIV_BASIC_6 = "div_6";
    public static String DIV_BASIC_7 = "div_7";
    public static String DIV_BASIC_8 = "div_8";
    public static String DIV_BASIC_9 = "div_9";
    public static String DIV_PRO_15 = "div_15";
    public static String DIV_PRO_25 = "div_25";

    public static String TITLE = "title";
    public static String SUB_TITLE = "subtitle";
    public static String TXT_COLOR = "txtcolor";

    public static ArrayList<Integer> randomNo = new ArrayList<>();

    /**
     * Holds a Class object, not an instance, and stays null until assigned.
     */
    public static Class<?> ON_BACK_PRESS_CLASS_HOLDER ;
    public static int SCREEN_MUL_BY;
    public static int SCREEN_DIV_BY;
    public static int SCREEN_RANDOMA_NO_START_FROM;
    public static int SCREEN_RANDOMA_NO_LIMIT;
    public static String SCREEN_CONGO_MSG;

}
