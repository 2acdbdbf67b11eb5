/*
 * Plain holder of one integer score for each of the mashup, sum and sub levels and each of the mul
 * and div tables.
 */
package techpro.solution.com.perfectmaths.models;

public class AvgAndBestScore {
	
	 /**
	  * Int fields default to 0, so a value never assigned reads as 0 rather than failing.
	  */
	 public int mashup_lvl1;
	 public int mashup_lvl2;
	 public int mashup_lvl3;
	 public int sum_lvl1;
	 public int sum_lvl2;
	 public int sum_lvl3;
	 public int sub_lvl1;
	 public int sub_lvl2;
	 public int sub_lvl3;
	 public int mul_2;
	 public int mul_3;
	 public int mul_4;
	 public int mul_5;
	 public int mul_6;
	 public int mul_7;
	 public int mul_8;
	 public int mul_9;
	 public int mul_11;
	 public int mul_15;
	 public int mul_25;
	 public int mul_19;
	 public int div_2;
	 public int div_3;
	 public int div_4;
	 public int div_5;
	 public int div_6;
	 public int div_7;
	 public int div_8;
	 public int div_9;
	 public int div_15;
	 public int div_25;

}
