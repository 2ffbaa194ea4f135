/*
 * One hiscore entry: a score, a name, a cached formatted score string, and an optional time that
 * setTime treats as milliseconds and splits into minutes and seconds. compareTo orders by
 * descending score, so sorting puts the best score first. toString and fromString use a
 * "score,name" text form, and fromString returns null when the score cannot be parsed.
 */
package com.almera.cyberdefense;

import com.almera.cyberdefense.views.UIConstants;

public class HiscoreScore implements Comparable {
	private Integer score;
	private String name;
	private String scoreString;
	private Integer time;
	private int timeMinutes;
	private int timeSeconds;
	
	public HiscoreScore() {
	}
	
	public HiscoreScore(int score, String name) {
		this();
		setScore(score);
		setName(name);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
		// scoreString is only refreshed here, so it stays in step with score only when the score
		// is set through this method.
		this.scoreString = UIConstants.HISCORE_SCORE_DECIMAL_FORMAT.format(score);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		// An empty name is stored as a single space; a null name throws NullPointerException.
		if (name.length() == 0) {
			this.name = " ";
		}
	}

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
		if (time != null) {
			// For example 125900 gives 125 seconds, so 2 minutes and 5 seconds; a null time leaves
			// the previous minutes and seconds in place.
			int secs = time / 1000;
			timeMinutes = secs / 60;
			timeSeconds = secs % 60;
		}
	}
	
	public int getTimeMinutes() {
		return timeMinutes;
	}
	
	public int getTimeSeconds() {
		return timeSeconds;
	}

	public String getScoreString() {
		return scoreString;
	}
	
	public int compareTo(Object other) {
		HiscoreScore hiscoreScore = (HiscoreScore) other;
		// Compares the other score to this one, reversing natural order so higher scores sort
		// first; an entry built with the no-argument constructor has a null score and throws here.
		return hiscoreScore.score.compareTo(this.score);
	}

	public String toString() {
		return (score + "," + name);
	}

	public static HiscoreScore fromString(String s) {
		HiscoreScore hiscoreScore = null;
		try {
			// A name containing a comma keeps only its text up to the first comma, and "1500"
			// alone gets the name " ".
			String[] tokens = s.split(",");
			int newScore = Integer.parseInt(tokens[0]);
			String newName;
			if (tokens.length > 1) {
				newName = tokens[1];
			} else {
				newName = " ";
			}
			hiscoreScore = new HiscoreScore(newScore, newName);
		} catch (Exception ignored) {
		}
		return hiscoreScore;
	}
}
