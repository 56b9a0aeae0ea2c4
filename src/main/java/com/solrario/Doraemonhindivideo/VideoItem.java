/*
 * Holds one catalogue entry's title, description, category and video id, set once in the
 * constructor and only read afterwards through the getters.
 */
package com.solrario.Doraemonhindivideo;

/**
 * One video of the catalogue.
 */
public class VideoItem {
    private final String title;
    private final String description;
    private final String category;
    private final String videoId;

    /**
     * Stores the arguments exactly as given, with no null or empty checks.
     */
    public VideoItem(String title, String description, String category, String videoId) {
        this.title = title;
        this.description = description;
        this.category = category;
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getVideoId() {
        return videoId;
    }
}
