/*
 * Plain holder of one level and section's achievement values, all kept as strings.
 */
package techpro.solution.com.perfectmaths.models;

public class AchievementsModel {
	
	   public String level;
	   public String sectionId;
	   public String champion;
	   public String superstar;
	   public String star;
	   public String challenger;
}
