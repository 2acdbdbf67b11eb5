/*
 * Keeps a per-day history of one number for each screen. The history is stored through DataStorage
 * as a JSON array of "millis,diff,week" strings. setWeeklyChartData reads the array, keeps the
 * smaller diff for today or appends a new entry, and saves it back. getWeeklyDataModel reads the
 * same array and splits it into parallel lists for display. Both find their storage through
 * Utility.SCREEN_DB_NAME and SCREEN_DB_RECORD_KEY_NAME, which must be set for the current screen
 * first.
 */
package techpro.solution.com.perfectmaths.utility;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import techpro.solution.com.perfectmaths.models.WeeklyDataModel;

public class WeeklyChartData {

    /**
     * Returns null when nothing is stored or the text is not a JSON array. Otherwise, entry i of
     * the array fills position i of each list in the model.
     */
    public WeeklyDataModel getWeeklyDataModel(WeakReference<Activity> objWeakReference) {
        WeeklyDataModel objWeeklyDataModel = new WeeklyDataModel();
        try {
            DataStorage objDataStorage = new DataStorage();
            String data = objDataStorage.getData(Utility.SCREEN_DB_NAME + "_ALL", Utility.SCREEN_DB_RECORD_KEY_NAME, null, objWeakReference);
            if (data != null) {
                JSONArray objJsonArray = new JSONArray(data);
                for (int index = 0; index < objJsonArray.length(); index++) {
                    System.out.println("array value " + objJsonArray.getString(index));
                    // Each entry must hold at least three comma-separated fields with a numeric
                    // first field. Only JSONException is caught here; other errors are not.
                    String[] keyvalue = objJsonArray.getString(index).split(",");
                    objWeeklyDataModel.millis.add(keyvalue[0]);
                    objWeeklyDataModel.timeDiff.add(keyvalue[1]);
                    objWeeklyDataModel.weekNo.add(keyvalue[2]);
                    // The date is not stored but derived from the saved millis.
                    objWeeklyDataModel.date.add(ConstMethods.getDateDDMMYY(Long.parseLong(keyvalue[0])));
                }
                return objWeeklyDataModel;
            }

            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public void setWeeklyChartData(long diff,WeakReference<Activity> objWeakReference) {
        try {
            DataStorage objDataStorage = new DataStorage();
            String data = objDataStorage.getData(Utility.SCREEN_DB_NAME + "_ALL", Utility.SCREEN_DB_RECORD_KEY_NAME, null, objWeakReference);

            ArrayList<String> millis = new ArrayList<>();
            ArrayList<String> timeDiff = new ArrayList<>();
            ArrayList<String> weekNo = new ArrayList<>();
            ArrayList<String> date = new ArrayList<>();
            if (data != null) {
                JSONArray objJsonArray = new JSONArray(data);
                for (int index = 0; index < objJsonArray.length(); index++) {
                    System.out.println("array value " + objJsonArray.getString(index));
                    String[] keyvalue = objJsonArray.getString(index).split(",");
                    millis.add(keyvalue[0]);
                    timeDiff.add(keyvalue[1]);
                    weekNo.add(keyvalue[2]);
                    date.add(ConstMethods.getDateDDMMYY(Long.parseLong(keyvalue[0])));
                }
                // Entries are matched by date text, which keeps one entry per day. When several
                // entries share a date, indexOf picks the first.
                if (date.contains(ConstMethods.getDateDDMMYY(ConstMethods.getTimeInMilis()))) {
                    int valueIndex = date.indexOf(ConstMethods.getDateDDMMYY(ConstMethods.getTimeInMilis()));
                    String storedDiff = timeDiff.get(valueIndex);
                    // An empty stored diff leaves the entry untouched, but the array is still
                    // saved below.
                    if (storedDiff != null && storedDiff.length() > 0) {
                        long newDiff = Long.parseLong(storedDiff);
                        String storedWeekNo = weekNo.get(valueIndex);
                        String storedMillis = millis.get(valueIndex);
                        // Keeps the smaller value. If 45000 is stored and diff is 30000, the entry
                        // becomes now, 30000 and the current week. If diff is 50000, the entry is
                        // rewritten unchanged.
                        if (Long.parseLong(storedDiff) > diff) {
                            // min value
                            newDiff = diff;
                            storedWeekNo = "" + ConstMethods.getWeekOfTheYear(ConstMethods.getTimeInMilis());
                            storedMillis = "" + ConstMethods.getTimeInMilis();
                        }
                        objJsonArray.put(valueIndex, storedMillis + "," + newDiff + "," + storedWeekNo);
                        System.out.println("MIN VALUE BY CAL " + valueIndex + ", " + storedMillis + "," + newDiff + "," + storedWeekNo);

                    }
                } else {
                    // There is no entry for today yet, so one is appended with the current time
                    // and week.
                    objJsonArray.put(objJsonArray.length(), ConstMethods.getTimeInMilis() + "," + diff + "," + ConstMethods.getWeekOfTheYear(ConstMethods.getTimeInMilis()));
                }
                objDataStorage.saveData(Utility.SCREEN_DB_NAME + "_ALL", Utility.SCREEN_DB_RECORD_KEY_NAME, objJsonArray.toString(), objWeakReference);
            } else {
                // This is the first save for this name and key, so the array starts with a single
                // entry.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, ConstMethods.getTimeInMilis() + "," + diff + "," + ConstMethods.getWeekOfTheYear(ConstMethods.getTimeInMilis()));
                objDataStorage.saveData(Utility.SCREEN_DB_NAME + "_ALL", Utility.SCREEN_DB_RECORD_KEY_NAME, jsonArray.toString(), objWeakReference);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller gets no sign that nothing was
            // saved.
            e.printStackTrace();
        }
    }

}
