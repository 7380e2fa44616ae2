/*
 * Holds one guide article: an integer id, a title, an image identifier and three text parts. All
 * values are set once through the constructor and read back through getters; there are no setters.
 */
package com.zenvazo.ultimateguide.model;

public class Article {
    private int id;
    private String title;
    private String img_id;
    private String part_one;
    private String part_two;
    private String part_three;

    /**
     * Stores every argument as given, without copying or checking it, so a null part stays null.
     */
    public Article(int id, String title, String img_id, String part_one, String part_two, String part_three) {
        this.id = id;
        this.title = title;
        this.img_id = img_id;
        this.part_one = part_one;
        this.part_two = part_two;
        this.part_three = part_three;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getPart_one() {
        return part_one;
    }

    public String getPart_two() {
        return part_two;
    }

    public String getPart_three() {
        return part_three;
    }
}
