/*
 * Response bean that adds to ErrorInfo two lists, HeReportDetail entries under datas and ScoreItem
 * entries under scores, plus a compare string, a double tscore and three ints: type, roiflag and
 * task.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.HeReportDetail;
import com.lanvonia.appclient.http.model.ScoreItem;

import java.util.List;

public class ScoreResult extends ErrorInfo {
   /**
    * datas and scores are filled independently; nothing here ties their lengths or order to each
    * other.
    */
   private List<HeReportDetail> datas;
   private List<ScoreItem> scores;
   private String compare;
   /**
    * The numeric fields are primitives, so any that are never set hold 0 or 0.0 rather than null.
    */
   private double tscore;
   private int type;
   private int roiflag;
   private int task;
   
	public int getTask() {
	return task;
}
public void setTask(int task) {
	this.task = task;
}
	public int getType() {
	   return type;
   }
   public void setType(int type) {
	   this.type = type;
   }
   public double getTscore() {
	   return tscore;
   }
   public void setTscore(double tscore) {
	   this.tscore = tscore;
   }
   public int getRoiflag() {
	   return roiflag;
   }
   public void setRoiflag(int roiflag) {
	   this.roiflag = roiflag;
   }
public String getCompare() {
	   return compare;
   }
   public void setCompare(String compare) {
	   this.compare = compare;
   }
   public List<ScoreItem> getScores() {
	   return scores;
   }
   public void setScores(List<ScoreItem> scores) {
	   this.scores = scores;
   }
   public List<HeReportDetail> getDatas() {
		return datas;
	}
	public void setDatas(List<HeReportDetail> datas) {
		this.datas = datas;
	}
}
