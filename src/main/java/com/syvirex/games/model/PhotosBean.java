package com.syvirex.games.model;

/**
 * One picked photo as the game receives it: its file name, mime type and path.
 */
public class PhotosBean {
    public String name;
    public String type;
    public String url;
}
