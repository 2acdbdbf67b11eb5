/*
 * Turns a JSON array of per-level score records into a ScoreModel that holds two parallel score
 * tables. getModel builds the model and its nested AvgAndBestScore objects first. It then walks
 * the array once and matches each record's Section text (ignoring case) and numeric Level to a
 * single field. BaseScore is copied into the best-score table and AvgScore into the average-score
 * table. Parse failures are caught and printed rather than thrown, so callers always get a model
 * back. Fields that no record reaches keep whatever value AvgAndBestScore's construction gave
 * them.
 */
package techpro.solution.com.perfectmaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techpro.solution.com.perfectmaths.models.AvgAndBestScore;
import techpro.solution.com.perfectmaths.models.AvgScore;
import techpro.solution.com.perfectmaths.models.BestScore;
import techpro.solution.com.perfectmaths.models.ScoreModel;
import techpro.solution.com.perfectmaths.utility.ConstMethods;

/**
 * Holds only the static parsing method; nothing here keeps data between calls, so each getModel
 * call starts from a new model.
 */
public class DataController {
    /**
     * Util Class
     * parsing jsonObject
     * to set as Modal class and
     * return at the end
     *
     * @param jsonData
     * @return objModel
     */
    public static ScoreModel getModel(String jsonData) {
        // The model and both nested score objects are allocated before any parsing, so the
        // returned object is never null and its tables can be assigned into without null checks,
        // even when jsonData is null or not valid JSON.
        ScoreModel objModel = new ScoreModel();
        objModel.objAvgScore = new AvgScore();
        objModel.objAvgScore.objAvgAndBestScore = new AvgAndBestScore();
        objModel.objBestScore = new BestScore();
        // Best and average scores each get their own AvgAndBestScore instance, and the same field
        // name (for example sum_lvl1) appears in both: one holds the record's BaseScore and the
        // other its AvgScore.
        objModel.objBestScore.objAvgAndBestScore = new AvgAndBestScore();
        // The raw input is logged in full before parsing; a null input is logged as the text null
        // by string concatenation.
        ConstMethods.showLog("GET SCORE" + jsonData);

        try {
            // A null input skips parsing entirely and returns the freshly built model unchanged.
            if (jsonData != null) {
                JSONArray jsonArray;
                // The input must be a top-level JSON array; a JSON object or malformed text throws
                // JSONException here, which the outer catch prints before the model is returned
                // with nothing filled.
                jsonArray = new JSONArray(jsonData);

                // Records are applied in array order, so a later record with the same Section and
                // Level overwrites an earlier one. Example: two Summation Level 1 records with
                // BaseScore 8 then 9 and AvgScore 5 then 6 leave best sum_lvl1 at 9 and average
                // sum_lvl1 at 6.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws JSONException when element i is not an object; nothing
                    // inside the loop catches it, so it reaches the outer catch and every later
                    // record is skipped while earlier assignments are kept.
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    // Summation  1 ,2,3
                    try {
                        // Each record is tested against all five section names in turn, with case
                        // ignored, so summation or SUMMATION also match. If Section is absent,
                        // getString throws; the surrounding catch prints it and the same failure
                        // repeats in each of the other four section checks, so the record fills
                        // nothing.
                        if (jsonobject.getString("Section").equalsIgnoreCase("Summation")) {
                            try {
                                // Each level test has its own try block, so a failure in one is
                                // printed and the next level test still runs; Level values outside
                                // 1 to 3 match no branch and the record is ignored.
                                if (jsonobject.getInt("Level") == 1) {
                                    // BaseScore is assigned before AvgScore is read, so a record
                                    // without AvgScore still sets this level's best score but
                                    // leaves its average at the previous value.
                                    objModel.objBestScore.objAvgAndBestScore.sum_lvl1 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.sum_lvl1 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 2) {
                                    objModel.objBestScore.objAvgAndBestScore.sum_lvl2 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.sum_lvl2 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 3) {
                                    objModel.objBestScore.objAvgAndBestScore.sum_lvl3 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.sum_lvl3 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //Substraction 1,2,3
                    try {
                        // The section text matched here is Substraction, spelled exactly so apart
                        // from case; a record using any other spelling matches none of the five
                        // blocks.
                        if (jsonobject.getString("Section").equalsIgnoreCase("Substraction")) {
                            try {
                                if (jsonobject.getInt("Level") == 1) {
                                    objModel.objBestScore.objAvgAndBestScore.sub_lvl1 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.sub_lvl1 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 2) {
                                    objModel.objBestScore.objAvgAndBestScore.sub_lvl2 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.sub_lvl2 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 3) {
                                    objModel.objBestScore.objAvgAndBestScore.sub_lvl3 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.sub_lvl3 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //Multiplication 2,3,4,5,6,7,8,9,11,15,19,25
                    try {
                        // Multiplication levels are ordinal positions, not the multiplier itself.
                        // Level n fills the n-th of mul_2 through mul_9, then mul_11, mul_15,
                        // mul_19 and mul_25. Example: Level 1 writes mul_2, Level 9 writes mul_11,
                        // Level 12 writes mul_25, and Level 13 or higher matches nothing.
                        if (jsonobject.getString("Section").equalsIgnoreCase("Multiplication")) {
                            try {
                                if (jsonobject.getInt("Level") == 1) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_2 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_2 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 2) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_3 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_3 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 3) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_4 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_4 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 4) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_5 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_5 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 5) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_6 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_6 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 6) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_7 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_7 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 7) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_8 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_8 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 8) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_9 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_9 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 9) {
                                    // Level 9 is the first multiplication level whose suffix is
                                    // not Level + 1; from here the suffix jumps to 11.
                                    objModel.objBestScore.objAvgAndBestScore.mul_11 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_11 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 10) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_15 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_15 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 11) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_19 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_19 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 12) {
                                    objModel.objBestScore.objAvgAndBestScore.mul_25 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mul_25 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Division 2,3,4,5,6,7,8,9,15,25
                    try {
                        // Division uses the same ordinal scheme but with ten levels. Levels 1 to 8
                        // fill div_2 through div_9, Level 9 fills div_15 and Level 10 fills
                        // div_25, so Levels 11 and 12, which Multiplication accepts, match nothing
                        // here.
                        if (jsonobject.getString("Section").equalsIgnoreCase("Division")) {
                            try {
                                if (jsonobject.getInt("Level") == 1) {
                                    objModel.objBestScore.objAvgAndBestScore.div_2 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_2 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 2) {
                                    objModel.objBestScore.objAvgAndBestScore.div_3 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_3 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 3) {
                                    objModel.objBestScore.objAvgAndBestScore.div_4 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_4 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 4) {
                                    objModel.objBestScore.objAvgAndBestScore.div_5 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_5 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 5) {
                                    objModel.objBestScore.objAvgAndBestScore.div_6 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_6 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 6) {
                                    objModel.objBestScore.objAvgAndBestScore.div_7 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_7 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 7) {
                                    objModel.objBestScore.objAvgAndBestScore.div_8 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_8 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 8) {
                                    objModel.objBestScore.objAvgAndBestScore.div_9 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_9 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 9) {
                                    // Level 9 writes div_15, not div_10; the suffix stops
                                    // following Level + 1 at this point.
                                    objModel.objBestScore.objAvgAndBestScore.div_15 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_15 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 10) {
                                    objModel.objBestScore.objAvgAndBestScore.div_25 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.div_25 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Mashup  1,2,3
                    try {
                        // Mashup, like Summation and Substraction, has three levels named directly
                        // by their Level number, mashup_lvl1 to mashup_lvl3.
                        if (jsonobject.getString("Section").equalsIgnoreCase("Mashup")) {
                            try {
                                if (jsonobject.getInt("Level") == 1) {
                                    objModel.objBestScore.objAvgAndBestScore.mashup_lvl1 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mashup_lvl1 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 2) {
                                    objModel.objBestScore.objAvgAndBestScore.mashup_lvl2 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mashup_lvl2 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (jsonobject.getInt("Level") == 3) {
                                    objModel.objBestScore.objAvgAndBestScore.mashup_lvl3 = jsonobject.getInt("BaseScore");
                                    objModel.objAvgScore.objAvgAndBestScore.mashup_lvl3 = jsonobject.getInt("AvgScore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always returns a non-null model; a caller cannot tell from the result whether parsing
        // failed, only which fields were left at their constructed values.
        return objModel;
    }
}
