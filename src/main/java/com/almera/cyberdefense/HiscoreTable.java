/*
 * A capped, best-first list of HiscoreScore entries with a title. addScore appends, re-sorts using
 * the entries' descending order, then trims from the end so at most maxLength remain. The table
 * serializes as entries joined by ";", each in HiscoreScore's "score,name" form, and fromString
 * rebuilds it through addScore.
 */
package com.almera.cyberdefense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiscoreTable {
	private String title;
	private List<HiscoreScore> scoreList = new ArrayList<HiscoreScore>();
	private int maxLength = 10;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void addScore(int score, String name) {
		addScore(new HiscoreScore(score, name));
	}
	
	public void addScore(HiscoreScore hiscoreScore) {
		scoreList.add(hiscoreScore);
		Collections.sort(scoreList);
		// Removing at index maxLength repeatedly drops the lowest entries; with 12 entries and a
		// cap of 10, count is 2 and index 10 is removed twice.
		if (scoreList.size() > maxLength) {
			int count = scoreList.size() - maxLength;
			for (int i = 0; i < count; i++) {
				scoreList.remove(maxLength);
			}
		}
	}

	public List<HiscoreScore> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<HiscoreScore> scoreList) {
		// The given list is used as is, without sorting or trimming.
		this.scoreList = scoreList;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		// A smaller cap only takes effect on the next addScore.
		this.maxLength = maxLength;
	}
	
	public int getLowestScore() {
		// Relies on the list being sorted best-first; an empty list throws
		// IndexOutOfBoundsException.
		HiscoreScore hiscoreScore = scoreList.get(scoreList.size() - 1);
		return hiscoreScore.getScore();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < scoreList.size(); i++) {
			if (i > 0) {
				sb.append(";");
			}
			HiscoreScore score = scoreList.get(i);
			sb.append(score.toString());
		}
		return sb.toString();
	}

	public static HiscoreTable fromString(String s) {
		HiscoreTable hiscoreTable = null;
		try {
			String[] tokens = s.split(";");
			hiscoreTable = new HiscoreTable();
			for (int i = 0; i < tokens.length; i++) {
				HiscoreScore score = HiscoreScore.fromString(tokens[i]);
				// Any exception, including one from sorting against an entry that failed to parse
				// and came back null, discards the whole table.
				hiscoreTable.addScore(score);
			}
		} catch (Exception ignored) {
			hiscoreTable = null;
		}
		return hiscoreTable;
	}

	public static HiscoreTable getEmptyHiscoreTable() {
		HiscoreTable hiscoreTable = new HiscoreTable();
		// Gives ten blank-named entries from 1000 to 10000, which addScore sorts so 10000 leads
		// and 1000 is lowest.
		for (int i = 1; i <= 10; i++) {
			int score = i * 1000;
			hiscoreTable.addScore(score, " ");
		}
		return hiscoreTable;
	}
}
