/*
 * Fuzzy name matching built on Levenshtein edit distance. LD computes the distance and
 * calculateSimilarityBetweenStrings turns it into a score. contactFiltering then ranks a name list
 * against the input and keeps the closest names; appFiltering takes the same path. One shared
 * instance is reached through get().
 */
package com.selnoren.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Distance{

	/**
	 * Upper bound on 1 minus similarity that contactFiltering accepts.
	 */
	static final Double contactThres = 0.2;
	static final Double appThres = 0.2;

	private static Distance mInst = null;

	private int Minimum(int a,int b,int c){ 
		int min = (a < b) ? a : b;
		min = (min < c) ? min : c;
		return min; 
	}

	public int appFiltering(String input, String NameList[], String result[], Double similarity[], int rNum){
		return contactFiltering(input, NameList, result, similarity, rNum);
	}

	/**
	 * Writes matches from index 0 and returns how many were written, at most rNum. Spaces are
	 * stripped before scoring, but the original name is stored. The TreeMap is keyed on 1 minus
	 * similarity, so it yields the closest names first, with ties kept in input order. The loop
	 * stops at the first key above the threshold. Example: "abcde" against "abcdf" scores 0.8,
	 * giving a key of about 0.2, so it is kept; similarity[k] holds that key, and 0 means an exact
	 * match.
	 */
	public int contactFiltering(String input, String NameList[], String result[], Double similarity[], int rNum){
		TreeMap<Double, ArrayList<String>> search = new TreeMap<Double, ArrayList<String>>();

		String inputWord = new String(input);
		inputWord = inputWord.replace(" ", "");

		// create the map <similarity, Names>
		for(String name : NameList){
			String indexWord = new String(name);
			indexWord = indexWord.replace(" ", "");
			Double similarityIndex = 1 - calculateSimilarityBetweenStrings(inputWord, indexWord);

			ArrayList<String> nameList = search.get(similarityIndex);

			if(nameList == null){
				nameList = new ArrayList<String>();  
				search.put(similarityIndex, nameList);
			}
			nameList.add(name);
		}

		// filter the things with a thres, and get the nums results
		Integer i=0,k=0;
		Set set = search.entrySet();
		Iterator iter = set.iterator();

		if (result == null) result = new String [rNum];
		if (similarity == null) similarity = new Double [rNum];

		while(iter.hasNext() && k<rNum){
			Map.Entry entry = (Map.Entry)iter.next();
			if ((Double)entry.getKey()<=contactThres) {
				ArrayList<String> temp = (ArrayList<String>)entry.getValue();

				for (i = 0; i < temp.size() && k<rNum; i++,k++) {
					result[k] = temp.get(i);
					similarity[k] = (Double)entry.getKey();
				}
			}
			else break;
		}

		return k;
	}

	/**
	 * dp[i][j] is the fewest insertions, deletions and substitutions that turn the first i chars
	 * of first into the first j chars of second; "kitten" to "sitting" gives 3.
	 */
	public int LD(String first, String second) {
		int firstLen = first.length();
		int secondLen = second.length();

		if (firstLen == 0){
			return secondLen;
		}

		if (secondLen == 0){
			return firstLen;
		}

		int[][] dp = new int[firstLen + 1][secondLen + 1];

		for (int i = 0;i <= firstLen;i++) {
			dp[i][0] = i;
		}

		for (int i = 0;i <= secondLen;i++) {
			dp[0][i] = i;
		}

		for (int i = 1;i <= firstLen;i++) {
			char firstChar = first.charAt(i - 1);        
			for (int j = 1;j <= secondLen;j++) {
				char secondChar = second.charAt(j - 1);

				// Check if the characters match
				int tempDist = firstChar == secondChar ? 0 : 1;   
				dp[i][j] = Minimum(dp[i - 1][j] + 1, dp[i][j - 1] + 1,
						dp[i - 1][j - 1] + tempDist);
			}
		}

		int distance = dp[firstLen][secondLen];
		return distance;
	}

	/**
	 * Averages the score over every unordered pair; with fewer than two strings there are no pairs
	 * and the result is 0.0.
	 */
	public double calculateSimilarity(List<String> strings) {
		double totalScore = 0.0;
		int compareCount = 0;
		for (int outerIndex = 0; outerIndex < strings.size() - 1; outerIndex++) {
			String outerString = strings.get(outerIndex);
			for (int innerIndex = outerIndex + 1; innerIndex < strings.size(); ++innerIndex) {
				String innerString = strings.get(innerIndex);
				totalScore += calculateSimilarityBetweenStrings(outerString, innerString);
				compareCount++;
			}
		}

		double similarity = (compareCount > 0) ? totalScore / compareCount : 0.0;
		return similarity;
	}


	public double calculateSimilarityBetweenStrings(String a, String b) {
		int distance = LD(a, b);
		// 2 times (longer length minus distance), divided by the summed lengths: "abc" against
		// "abd" gives 2*(3-1)/6, about 0.667. Two empty strings give 0/0, which is NaN.
		double similarity = (double)(((a.length() > b.length() ? a.length() : b.length()) - distance)*2)/(a.length() + b.length());
		return similarity;
	}

	/**
	 * 构造函数.
	 */
	private Distance() {
		
	}

	/**
	 * 获取单例.
	 * 
	 * @return Distance
	 */
	public static Distance get() {
		if (mInst == null) {
			mInst = new Distance();
		}
		return mInst;		
	}

}
