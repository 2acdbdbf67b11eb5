/*
 * Holds four string lists, each created empty so callers can add entries without a null check.
 */
package techpro.solution.com.perfectmaths.models;

import java.util.ArrayList;

public class WeeklyDataModel {

	public ArrayList<String> timeDiff=new ArrayList<String>();
	public ArrayList<String> weekNo=new ArrayList<String>();
	public ArrayList<String> millis=new ArrayList<String>();
	public ArrayList<String> date=new ArrayList<String>();

}
