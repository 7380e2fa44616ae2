/*
 * Holds the article being opened as static fields. ArticleAdapter writes them when a preview is
 * tapped and then starts ArticleActivity, which can read them through the getters.
 */
package com.zenvazo.ultimateguide.model;

public class CurrentArticle {
    /**
     * Each field keeps its last written value until it is assigned again.
     */
    public static String articleTitle = "";
    public static String articleImageId = "";
    public static String articlePartOne = "";
    public static String articlePartTwo = "";
    public static String articlePartThree = "";

    public static String getArticleTitle() {
        return articleTitle;
    }

    public static String getArticleImageId() {
        return articleImageId;
    }

    public static String getArticlePartOne() {
        return articlePartOne;
    }

    public static String getArticlePartTwo() {

        return articlePartTwo;
    }

    public static String getArticlePartThree() {

        return articlePartThree;
    }
}
