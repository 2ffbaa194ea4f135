/*
 * Stand-in for the ad service's request, which is not rebuilt here: it only collects keywords.
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

    private final Set<String> keywords = new HashSet<String>();

    public void addKeyword(String keyword) {
        keywords.add(keyword);
    }
}
